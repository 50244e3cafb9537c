/*
 * Wraps RxPermissions to ask for runtime permissions and passes the outcome to a CallBackObj as
 * one Boolean; the camera overload turns that Boolean into a TLCFEventPermission posted on
 * EventBus.
 */
package app.manager;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;

import com.jaltavel.baselibrary.eventbus.TLCFEventPermission;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jaltavel.baselibrary.callback.CallBackObj;

import org.greenrobot.eventbus.EventBus;

public class PermissionRequester {

    //请求权限模板
    @SuppressLint("CheckResult")
    public static void requestPermissions(AppCompatActivity activity, CallBackObj callBackObj, String... permissionList) {
        RxPermissions mRxPermission = new RxPermissions(activity);
        // requestEachCombined emits a single Permission whose granted flag is true only if every
        // listed permission was granted.
        mRxPermission.requestEachCombined(permissionList)
                .subscribe(p ->notifyPermissionResult(callBackObj,p));
    }

    /** The login page's camera request; the answer goes out as TLCFEventPermission type 0 (result 1 granted, 0 not). */
    public static void requestPermissions(AppCompatActivity activity) {
        requestPermissions(activity, granted -> EventBus.getDefault().post(
                new TLCFEventPermission(0, Boolean.TRUE.equals(granted) ? 1 : 0)), Manifest.permission.CAMERA);
    }

    /**
     * With a null callback, the result goes nowhere.
     */
    private static void notifyPermissionResult(CallBackObj callBackObj, Permission p) throws Exception {
        if (callBackObj!=null){
            callBackObj.onBack(p.granted);
        }
    }


}
