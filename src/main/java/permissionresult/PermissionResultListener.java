package permissionresult;

import java.util.List;

/** Outcome of a permission request: whether all were granted, the granted and the denied ones. */
public interface PermissionResultListener {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
