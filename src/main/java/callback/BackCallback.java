package callback;

import listener.LoginType;

/** Title-bar click callback of AppUtil.initBackView. */
public interface BackCallback {
    void callback(LoginType type);
}
