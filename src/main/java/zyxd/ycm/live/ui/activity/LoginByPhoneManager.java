/*
 * A single shared instance, created on first use, that implements the phone-login contract by
 * passing each verification-code request straight to ApiCalls.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.TLDCPhoneCodeRequest;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

/**
 * 登录管理
 */
public class LoginByPhoneManager implements LoginByPhoneImpl {
    
    private static LoginByPhoneManager ourInstance;
    
    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static LoginByPhoneManager getInstance() {
        if (ourInstance == null) {
            synchronized (LoginByPhoneManager.class) {
                ourInstance = new LoginByPhoneManager();
            }
        }
        return ourInstance;
    }
    
    private LoginByPhoneManager() {
    }
    
    @Override
    public void getTelCode(TLDCPhoneCodeRequest requestBody, RequestCallbackAdapter requestCallbackAdapter) {
        // No checks or changes are made here: the request and the adapter go through as given.
        ApiCalls.getTelCode(requestBody, requestCallbackAdapter);
    }
}
