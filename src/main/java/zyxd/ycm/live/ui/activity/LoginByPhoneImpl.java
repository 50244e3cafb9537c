/*
 * Contract for phone login: request a verification code, with the result delivered to the given
 * adapter.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.TLDCPhoneCodeRequest;

import app.request.RequestCallbackAdapter;

public interface LoginByPhoneImpl {
    
    // 获取验证码
    void getTelCode(TLDCPhoneCodeRequest requestBody, RequestCallbackAdapter requestCallbackAdapter);
}
