/*
 * Requests Android runtime permissions and reports through a CallbackInt, where 1 means granted
 * and 0 means not. On most channels a request first passes through
 * PermissionTracker.confirmBeforeRequest, then PermissionRequestBuilder. A denial can then lead to
 * a dialog that opens the app's settings page. When ChannelUtils.isToutiao() is true,
 * requestGrouped instead splits the permissions into a location group, a storage group and the
 * rest, and handles them in that order, each group as rationale dialog, then request, then the
 * next group. PermissionTracker.showTip appears before a group request and is hidden by each
 * result handler.
 */
package app.config2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import androidx.core.content.ContextCompat;
import permissionrequest.PermissionRequestBuilder;
import permissionresult.PermissionResultListener;
import rationale.RationaleDialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionHelper {

    /**
     * Membership here decides which permissions requestGrouped puts in the storage group.
     */
    private static final List<String> STORAGE_PERMISSIONS = Arrays.asList(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    );

    /**
     * Membership here decides which permissions requestGrouped puts in the location group.
     */
    private static final List<String> LOCATION_PERMISSIONS = Arrays.asList(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    );

    /**
     * Handler for the settings dialog's negative button; a failure to dismiss is printed and
     * swallowed.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            try {
                dialogInterface.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Result handler for requestPermissionsWithTopCheck. It passes 1 when the library reports
     * every permission accepted and 0 otherwise, and it never shows the settings dialog.
     */
    private static void onPermissionResult(CallbackInt result, boolean accept, List<String> autoPermissionList, List<String> list) {
        PermissionTracker.hideTip();
        if (result != null) {
            if (accept) {
                DomesticLog.flow("获取权限信息--申请--allGranted= true");
                result.onBack(1);
            } else {
                DomesticLog.flow("获取权限信息--申请--allGranted= false");
                result.onBack(0);
            }
        }
    }

    /**
     * res comes from confirmBeforeRequest: any positive value starts the system request, and zero
     * or negative reports 0 at once. result must be non-null here, since the refusal branch calls
     * it directly.
     */
    private static void requestAfterCheck(FragmentActivity fragmentActivity, String[] permissions, PermissionResultListener permissionCallback, CallbackInt result, int res) {
        if (res > 0) {
            PermissionRequestBuilder.with(fragmentActivity)
                    .permissions(permissions)
                    .request(permissionCallback);
        } else {
            result.onBack(0);
        }
    }

    /**
     * Final step of the grouped flow, run for the ungrouped permissions. With nothing denied, it
     * re-checks every permission in permissions and reports 1 or 0. With denials, it only shows
     * the settings dialog, and only when both the flag captured earlier and the current flag for
     * the first denied permission are false; callback is not called on that branch.
     */
    private static void handleRationaleResult(Activity activity, boolean permissionFlag, CallbackInt result, List<String> permissions, boolean allGranted, List<String> autoPermissionList, List<String> list) {
        PermissionTracker.hideTip();
        if (list.size() <= 0) {
            checkAllGranted(activity, result, permissions);
            return;
        }
        // shouldShowRequestPermissionRationale returns false both before the first request and
        // after the user chose not to be asked again. When the flag captured before the request is
        // also false, the second case is assumed.
        boolean isShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, list.get(0));
        if (!permissionFlag && !isShow) {
            showSettingsDialog((FragmentActivity) activity, list);
        }
    }

    /**
     * Whatever the location outcome, the flow moves on to the storage group; the denied list is
     * not inspected.
     */
    private static void onLocationGroupResult(Activity activity, CallbackInt permissionRequestListener, HashMap<String, List<String>> hashMap, List<String> noGroupPermissionList, List<String> permissions, boolean accept, List<String> autoPermissionList, List<String> list) {
        PermissionTracker.hideTip();
        requestStorageGroup(activity, permissionRequestListener, hashMap, noGroupPermissionList, permissions);
    }

    /**
     * If storage was denied and the rationale flag is false both before and after the request, the
     * settings dialog replaces the rest of the chain and callback is not called. Otherwise the
     * ungrouped permissions are requested next.
     */
    private static void onStorageResult(Activity activity, boolean permissionFlag, CallbackInt permissionRequestListener, List<String> noGroupPermissionList, List<String> permissions, boolean accept, List<String> autoPermissionList, List<String> list) {
        PermissionTracker.hideTip();
        if (list.size() > 0) {
            boolean isShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, list.get(0));
            if (!permissionFlag && !isShow) {
                showSettingsDialog((FragmentActivity) activity, list);
                return;
            }
        }
        requestGroupPermissions(activity, permissionRequestListener, noGroupPermissionList, permissions, permissionFlag, PermissionTracker.PermissionGroup.STORAGE);
    }

    /**
     * Same entry as requestPermissions, except that on non-grouped channels denials are reported
     * as 0 without the settings dialog.
     */
    public static void requestPermissionsWithTopCheck(FragmentActivity fragmentActivity, CallbackInt callback, String... permissions) {
        if (ChannelUtils.isToutiao()) {
            DomesticLog.flow("获取权限信息--申请--头条处理");
            requestGrouped(fragmentActivity, callback, permissions);
            return;
        }
        PermissionResultListener permissionCallback = (accept, autoPermissionList, list) -> onPermissionResult(callback, accept, autoPermissionList, list);
        PermissionTracker.confirmBeforeRequest(permissions, res -> requestAfterCheck(fragmentActivity, permissions, permissionCallback, callback, res));
    }

    /**
     * A null or empty list skips the request and reports the state of allPermissions instead. A
     * grouped call whose permissions all fell into groups therefore still ends with 1 or 0.
     */
    private static void requestGroupPermissions(Activity activity, CallbackInt callback, List<String> permissionsToRequest, List<String> allPermissions, boolean shouldShowRationale, PermissionTracker.PermissionGroup groupType) {
        if (permissionsToRequest == null || permissionsToRequest.size() == 0) {
            if (callback != null) {
                checkAllGranted(activity, callback, allPermissions);
            }
            return;
        }
        PermissionResultListener listener = (allGranted, autoList, denied) -> 
            handleRationaleResult(activity, shouldShowRationale, callback, allPermissions, allGranted, autoList, denied);
        PermissionTracker.showTip(groupType);
        PermissionRequestBuilder.with((FragmentActivity) activity)
                .permissionList(permissionsToRequest)
                .request(listener);
    }

    private static void requestLocationGroup(Activity activity, CallbackInt callback, HashMap<String, List<String>> groups, 
                                            List<String> noGroupPermissionList, List<String> permissions) {
        // Group lists are keyed by their rationale text, so this exact literal must match the one
        // used in requestGrouped and passed to showRationale.
        List<String> locationPermissions = groups.get("\u4e3a\u4e86\u57fa\u4e8e\u5730\u7406\u4f4d\u7f6e\u5411\u4f60\u63a8\u8350\u7528\u6237\uff0c\u8bf7\u6388\u6743\u6211\u4eec\u83b7\u53d6\u4f4d\u7f6e\u6743\u9650\u3002");
        if (locationPermissions != null && locationPermissions.size() != 0) {
            // The rationale appears at most once, for the first location permission not yet held,
            // and then the whole location list is requested. If all are held, the group is
            // skipped.
            for (String permission : locationPermissions) {
                if (!isPermissionGranted(activity, permission)) {
                    RationaleDialogs.getInstance().showRationale(activity, 
                        "\u4e3a\u4e86\u57fa\u4e8e\u5730\u7406\u4f4d\u7f6e\u5411\u4f60\u63a8\u8350\u7528\u6237\uff0c\u8bf7\u6388\u6743\u6211\u4eec\u83b7\u53d6\u4f4d\u7f6e\u6743\u9650\u3002",
                        res -> onLocationRationale(activity, callback, groups, noGroupPermissionList, permissions, locationPermissions, res));
                    return;
                }
            }
        }
        requestStorageGroup(activity, callback, groups, noGroupPermissionList, permissions);
    }

    private static void requestStorageGroup(Activity activity, CallbackInt callback, HashMap<String, List<String>> groups,
                                           List<String> noGroupPermissionList, List<String> permissions) {
        // Same keying rule as the location group: the literal must equal the storage key written
        // by requestGrouped.
        List<String> storagePermissions = groups.get("\u4e3a\u4e86\u4fbf\u4e8e\u4fdd\u5b58\u4f60\u5728\u672c\u5e73\u53f0\u7684\u7167\u7247\u3001\u8bed\u97f3\u3001\u89c6\u9891\u7b49\u5185\u5bb9\uff0c\u8bf7\u6388\u6743\u6211\u4eec\u5f00\u542f\u5b58\u50a8\u6743\u9650\u3002");
        if (storagePermissions != null && storagePermissions.size() != 0) {
            for (String permission : storagePermissions) {
                if (!isPermissionGranted(activity, permission)) {
                    // Captured before the system request so that onStorageResult can compare it
                    // with the value after the user answers.
                    boolean isShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                    DomesticLog.flow("申请存储权限，shouldShowRequestPermissionRationale：" + ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
                    RationaleDialogs.getInstance().showRationale(activity,
                        "\u4e3a\u4e86\u4fbf\u4e8e\u4fdd\u5b58\u4f60\u5728\u672c\u5e73\u53f0\u7684\u7167\u7247\u3001\u8bed\u97f3\u3001\u89c6\u9891\u7b49\u5185\u5bb9\uff0c\u8bf7\u6388\u6743\u6211\u4eec\u5f00\u542f\u5b58\u50a8\u6743\u9650\u3002",
                        res -> onStorageRationale(activity, callback, groups, noGroupPermissionList, permissions, storagePermissions, isShow, res));
                    return;
                }
            }
        }
        // Read for the first of all requested permissions before the ungrouped request, so
        // permissions must be non-empty here.
        boolean isShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions.get(0));
        requestGroupPermissions(activity, callback, noGroupPermissionList, permissions, isShow, PermissionTracker.PermissionGroup.LOCATION);
    }

    /**
     * Example: WRITE_EXTERNAL_STORAGE, CAMERA and ACCESS_FINE_LOCATION give a storage list of one
     * and a location list of one, with CAMERA in otherPermissions. Location is then handled first,
     * storage second, and CAMERA last.
     */
    private static void requestGrouped(Activity activity, CallbackInt callback, String... permissions) {
        List<String> otherPermissions = new ArrayList<>();
        List<String> allPermissions = Arrays.asList(permissions);
        HashMap<String, List<String>> groupedPermissions = new HashMap<>();
        
        for (String permission : permissions) {
            if (STORAGE_PERMISSIONS.contains(permission)) {
                List<String> storageList = groupedPermissions.get("\u4e3a\u4e86\u4fbf\u4e8e\u4fdd\u5b58\u4f60\u5728\u672c\u5e73\u53f0\u7684\u7167\u7247\u3001\u8bed\u97f3\u3001\u89c6\u9891\u7b49\u5185\u5bb9\uff0c\u8bf7\u6388\u6743\u6211\u4eec\u5f00\u542f\u5b58\u50a8\u6743\u9650\u3002");
                if (storageList == null) {
                    storageList = new ArrayList<>();
                }
                storageList.add(permission);
                groupedPermissions.put("\u4e3a\u4e86\u4fbf\u4e8e\u4fdd\u5b58\u4f60\u5728\u672c\u5e73\u53f0\u7684\u7167\u7247\u3001\u8bed\u97f3\u3001\u89c6\u9891\u7b49\u5185\u5bb9\uff0c\u8bf7\u6388\u6743\u6211\u4eec\u5f00\u542f\u5b58\u50a8\u6743\u9650\u3002", storageList);
            } else if (LOCATION_PERMISSIONS.contains(permission)) {
                List<String> locationList = groupedPermissions.get("\u4e3a\u4e86\u57fa\u4e8e\u5730\u7406\u4f4d\u7f6e\u5411\u4f60\u63a8\u8350\u7528\u6237\uff0c\u8bf7\u6388\u6743\u6211\u4eec\u83b7\u53d6\u4f4d\u7f6e\u6743\u9650\u3002");
                if (locationList == null) {
                    locationList = new ArrayList<>();
                }
                locationList.add(permission);
                groupedPermissions.put("\u4e3a\u4e86\u57fa\u4e8e\u5730\u7406\u4f4d\u7f6e\u5411\u4f60\u63a8\u8350\u7528\u6237\uff0c\u8bf7\u6388\u6743\u6211\u4eec\u83b7\u53d6\u4f4d\u7f6e\u6743\u9650\u3002", locationList);
            } else {
                otherPermissions.add(permission);
            }
        }
        requestLocationGroup(activity, callback, groupedPermissions, otherPermissions, allPermissions);
    }

    /**
     * callback is only passed along here; the location result itself never reaches it.
     */
    private static void requestLocationPermissions(Activity activity, CallbackInt callback, HashMap<String, List<String>> groups,
                                                   List<String> noGroupPermissionList, List<String> permissions, List<String> permissionsToRequest) {
        PermissionResultListener listener = (allGranted, autoList, denied) -> 
            onLocationGroupResult(activity, callback, groups, noGroupPermissionList, permissions, allGranted, autoList, denied);
        PermissionTracker.showTip(PermissionTracker.PermissionGroup.LOCATION);
        PermissionRequestBuilder.with((FragmentActivity) activity)
                .permissionList(permissionsToRequest)
                .request(listener);
    }

    private static void requestStoragePermissions(Activity activity, CallbackInt callback, HashMap<String, List<String>> groups,
                                                  List<String> noGroupPermissionList, List<String> permissions, List<String> permissionsToRequest, boolean shouldShowRationale) {
        PermissionResultListener listener = (allGranted, autoList, denied) -> 
            onStorageResult(activity, shouldShowRationale, callback, noGroupPermissionList, permissions, allGranted, autoList, denied);
        PermissionTracker.showTip(PermissionTracker.PermissionGroup.STORAGE);
        PermissionRequestBuilder.with((FragmentActivity) activity)
                .permissionList(permissionsToRequest)
                .request(listener);
    }

    /**
     * Reports 0 at the first permission not held, and 1 only when every one is held; an empty list
     * reports 1.
     */
    public static void checkAllGranted(Context context, CallbackInt callback, List<String> permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                if (callback != null) {
                    callback.onBack(0);
                }
                return;
            }
        }
        if (callback != null) {
            callback.onBack(1);
        }
    }

    /**
     * Default entry. On non-grouped channels any denied permission opens the settings dialog, and
     * callback is then not called. Only a result with no denials reaches callbackResult.
     */
    public static void requestPermissions(FragmentActivity activity, CallbackInt callback, String... permissions) {
        if (ChannelUtils.isToutiao()) {
            requestGrouped(activity, callback, permissions);
            return;
        }
        PermissionResultListener listener = (accept, autoList, denied) -> 
            onSettingsResult(activity, callback, accept, autoList, denied);
        // confirmBeforeRequest decides, through res, whether the system request happens at all.
        PermissionTracker.confirmBeforeRequest(permissions, res -> requestAfterRationale(activity, permissions, listener, callback, res));
    }

    /**
     * Requests only when something is missing. If every permission is already held, it reports 1
     * with no confirmation or dialog. Otherwise the rationale flag is read for the first missing
     * permission before the request, while the confirmation and the request use the full
     * permissions array.
     */
    public static void requestMissingPermissions(FragmentActivity activity, CallbackInt callback, String... permissions) {
        if (CommonUtil.isActivityInvalid(activity)) {
            return;
        }
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(activity, permission)) {
                deniedList.add(permission);
            }
        }
        if (deniedList.size() > 0) {
            boolean isShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedList.get(0));
            DomesticLog.flow("当前的权限申请 1:" + isShowRationale);
            PermissionResultListener listener = (accept, autoList, denied) -> 
                onRequestResult(activity, deniedList, isShowRationale, callback, accept, autoList, denied);
            PermissionTracker.confirmBeforeRequest(permissions, res -> requestSecondary(activity, permissions, listener, callback, res));
        } else {
            if (callback != null) {
                callback.onBack(1);
            }
        }
    }

    /**
     * The dialog ignores back presses and outside touches, so the user must choose one of its two
     * buttons. Failures while creating or showing it are printed and ignored.
     */
    private static void showSettingsDialog(FragmentActivity activity, List<String> deniedPermissions) {
        if (activity == null) {
            return;
        }
        DomesticLog.flow("展示权限申请");
        String message = buildDeniedMessage(deniedPermissions);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("去开启", (dialog, which) -> openAppSettings(activity, dialog, which));
        builder.setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which));
        try {
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the library's accept flag to the 1/0 codes used by every callback in this class; a null
     * callback is ignored.
     */
    private static void callbackResult(boolean accept, CallbackInt result) {
        if (result == null) {
            return;
        }
        if (accept) {
            result.onBack(1);
        } else {
            result.onBack(0);
        }
    }

    /**
     * Labels are deduplicated through a map, so READ and WRITE storage give one label. HashMap
     * iteration order sets the order of labels, and permissions without a label are left out. If
     * none match, the joined label text is empty.
     */
    private static String buildDeniedMessage(List<String> permissions) {
        Map<String, String> permissionLabels = new HashMap<>();
        permissionLabels.put(Manifest.permission.READ_PHONE_STATE, "电话");
        permissionLabels.put(Manifest.permission.CAMERA, "相机");
        permissionLabels.put(Manifest.permission.RECORD_AUDIO, "麦克风");
        permissionLabels.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
        permissionLabels.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
        permissionLabels.put(Manifest.permission.ACCESS_FINE_LOCATION, "地理位置");
        permissionLabels.put(Manifest.permission.ACCESS_COARSE_LOCATION, "地理位置");

        Map<String, String> uniqueLabels = new HashMap<>();
        for (String permission : permissions) {
            if (permissionLabels.containsKey(permission)) {
                String label = permissionLabels.get(permission);
                uniqueLabels.put(label, label);
            }
        }

        String combinedLabels = "";
        for (String label : uniqueLabels.keySet()) {
            if (TextUtils.isEmpty(combinedLabels)) {
                combinedLabels = label;
            } else {
                combinedLabels = combinedLabels + "、" + label;
            }
        }
        return "使用此功能，需要开启" + combinedLabels + "权限，请先开启";
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED; any exception counts as not granted.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context, permission) == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any denied permission shows the settings dialog regardless of its rationale state, and
     * callback is not called in that case.
     */
    private static void onSettingsResult(FragmentActivity activity, CallbackInt callback, boolean accept, List<String> autoPermissionList, List<String> list) {
        PermissionTracker.hideTip();
        if (list.size() > 0) {
            showSettingsDialog(activity, list);
        } else {
            callbackResult(accept, callback);
        }
    }

    /**
     * Same gate as requestAfterCheck: a positive res starts the request, and otherwise result,
     * which must be non-null, gets 0.
     */
    private static void requestAfterRationale(FragmentActivity activity, String[] permissions, PermissionResultListener permissionCallback, CallbackInt result, int res) {
        if (res > 0) {
            PermissionRequestBuilder.with(activity)
                    .permissions(permissions)
                    .request(permissionCallback);
        } else {
            result.onBack(0);
        }
    }

    /**
     * deniedList was built before the request, isShowRationale belongs to its first element, and
     * isShow to the first permission denied now. The settings dialog appears only when both flags
     * are false. On any denial nothing is reported to callback.
     */
    private static void onRequestResult(FragmentActivity activity, List<String> deniedList, boolean isShowRationale, CallbackInt callback, boolean accept, List<String> autoPermissionList, List<String> list) {
        PermissionTracker.hideTip();
        if (list.size() > 0) {
            DomesticLog.flow("当前的权限申请 3:denied");
            boolean isShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, list.get(0));
            DomesticLog.flow("当前的权限申请 3:isShowForbidAsk:" + isShow);
            if (deniedList.size() > 0) {
                if (!isShowRationale && !isShow) {
                    showSettingsDialog(activity, list);
                }
            } else {
                DomesticLog.flow("当前的权限申请 3:noPermissionList 0");
            }
        } else {
            DomesticLog.flow("当前的权限申请 2:all");
            callbackResult(accept, callback);
        }
    }

    /**
     * Gate for requestMissingPermissions; like the other gates, result must be non-null when res
     * is not positive.
     */
    private static void requestSecondary(FragmentActivity activity, String[] permissions, PermissionResultListener permissionCallback, CallbackInt result, int res) {
        if (res > 0) {
            PermissionRequestBuilder.with(activity)
                    .permissions(permissions)
                    .request(permissionCallback);
        } else {
            result.onBack(0);
        }
    }

    /**
     * Dismisses the dialog, then opens the system details page for this app's package through the
     * APPLICATION_DETAILS_SETTINGS action with a package: URI. Exceptions are printed.
     */
    private static void openAppSettings(FragmentActivity activity, DialogInterface dialog, int which) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            Uri packageUri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only 1 from the rationale dialog continues; any other value stops the grouped chain and
     * leaves callback uncalled.
     */
    private static void onLocationRationale(Activity activity, CallbackInt callback, HashMap<String, List<String>> groups,
                                            List<String> noGroupPermissionList, List<String> permissions, List<String> permissionsToRequest, int positive) {
        if (positive == 1) {
            requestLocationPermissions(activity, callback, groups, noGroupPermissionList, permissions, permissionsToRequest);
        }
    }

    /**
     * Only 1 continues to the storage request; shouldShowRationale is the flag captured before
     * this dialog was shown.
     */
    private static void onStorageRationale(Activity activity, CallbackInt callback, HashMap<String, List<String>> groups,
                                           List<String> noGroupPermissionList, List<String> permissions, List<String> permissionsToRequest, boolean shouldShowRationale, int positive) {
        if (positive == 1) {
            requestStoragePermissions(activity, callback, groups, noGroupPermissionList, permissions, permissionsToRequest, shouldShowRationale);
        }
    }

    /**
     * Runs onGranted once all of permissions are held (through requestPermissions).
     */
    public static void request(FragmentActivity activity, Runnable onGranted, String... permissions) {
        // Codes other than 1 are ignored, so the caller gets no signal on denial.
        requestPermissions(activity, res -> {
            if (res == 1) onGranted.run();
        }, permissions);
    }

    /**
     * Plain delegate; it behaves exactly like requestPermissions.
     */
    public static void requestPermissionsSimple(FragmentActivity activity, CallbackInt callback, String... permissions) {
        requestPermissions(activity, callback, permissions);
    }
}
