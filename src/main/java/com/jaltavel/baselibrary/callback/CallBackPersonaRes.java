/*
 * Single-method listener that receives one TLDCPersonaRespond instance.
 */
package com.jaltavel.baselibrary.callback;

import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;

public interface CallBackPersonaRes {
    void onCallBack(TLDCPersonaRespond respond);
}
