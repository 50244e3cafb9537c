package app.manager;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jaltavel.baselibrary.callback.CallBackObj;

public class PermissionRequester {

    //请求权限模板
    @SuppressLint("CheckResult")
    public static void requestPermissions(AppCompatActivity activity, CallBackObj callBackObj, String... permissionList) {
        // requestEachCombined emits a single Permission, and its granted flag is true only when
        // every requested permission was granted.
        RxPermissions mRxPermission = new RxPermissions(activity);
        mRxPermission.requestEachCombined(permissionList)
                .subscribe(p ->notifyPermissionResult(callBackObj,p));
    }

    private static void notifyPermissionResult(CallBackObj callBackObj, Permission p) throws Exception {
        if (callBackObj!=null){
            // The callback receives a Boolean, and callers cast it as such.
            callBackObj.onBack(p.granted);
        }
    }


}
