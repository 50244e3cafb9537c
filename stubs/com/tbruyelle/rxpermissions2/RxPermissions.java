// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): requestEachCombined emits one
// Permission, granted only when the activity already holds every permission asked for. It reads the real
// permission state and shows no system dialog.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) { this.activity = activity; }

    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.fromCallable(() -> {
            boolean granted = true;
            for (String p : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            return new Permission(TextUtils.join(", ", permissions), granted);
        });
    }
}
