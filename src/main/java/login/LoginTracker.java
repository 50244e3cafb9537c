package login;

import com.jaltavel.baselibrary.trakerpoint.TrackerPoint;

/** Reports the outcome of a login to the app's tracker: the user state the server answered (5 = known user). */
public class LoginTracker {
    public static void onLogin(int loginType) {
        TrackerPoint.Companion.getInstance().track(loginType == 5 ? "login_success" : "login_register", String.valueOf(loginType));
    }
}
