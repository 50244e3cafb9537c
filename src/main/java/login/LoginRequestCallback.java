/*
 * Callback that receives a login request as a TLDCLoginRequest.
 */
package login;

import com.jaltavel.baselibrary.bean.TLDCLoginRequest;

public interface LoginRequestCallback {
    void onLoginRequest(TLDCLoginRequest request);
}
