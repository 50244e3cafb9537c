/*
 * with() wraps the activity, permissions and permissionList append names, and request checks each
 * name against the activity. When none is missing, the listener hears at once on the calling
 * thread. Otherwise a RequestFragment is committed, asks for the whole list with request code 1,
 * and answers from onRequestPermissionsResult after removing itself. The fragment receives the
 * names and the listener through package fields that are set before it is added.
 */
package permissionrequest;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permissionresult.PermissionResultListener;

/**
 * Asks the system for a set of runtime permissions through a headless fragment and reports all
 * granted / granted list / denied list. Permissions already held are reported without a prompt.
 */
public class PermissionRequestBuilder {
    private static final String TAG = "PermissionRequestFragment";
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequestBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequestBuilder with(FragmentActivity activity) {
        return new PermissionRequestBuilder(activity);
    }

    public PermissionRequestBuilder permissions(String... list) {
        // Names are appended as given; duplicates are kept and the list is never cleared.
        permissions.addAll(Arrays.asList(list));
        return this;
    }

    public PermissionRequestBuilder permissionList(List<String> list) {
        permissions.addAll(list);
        return this;
    }

    public void request(PermissionResultListener listener) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // An empty list also lands here: allGranted is true, every name counts as granted, and
        // denied is empty.
        if (missing.isEmpty()) {
            listener.onResult(true, new ArrayList<>(permissions), new ArrayList<>());
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // The whole list is asked for, not only the missing names, so the result reports every
        // name.
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.listener = listener;
        // commitNow attaches the fragment at once, which requestPermissions on the next line
        // needs.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(fragment.permissions, 1);
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionResultListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
            }
            // Empty arrays: the request was interrupted, so none of them was granted.
            if (names.length == 0 && permissions != null) denied.addAll(Arrays.asList(permissions));
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // allGranted holds only when denied is empty; two granted and one denied give false.
            if (listener != null) listener.onResult(denied.isEmpty(), granted, denied);
        }
    }
}
