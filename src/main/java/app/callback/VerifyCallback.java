/*
 * Single-method callback that hands a LoginType back to its caller.
 */
package app.callback;

import login.LoginType;

public interface VerifyCallback {
    void callback(LoginType type);
}
