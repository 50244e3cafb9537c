/*
 * Declares the persona home page data operations. Each takes a user id with a result callback and
 * either refreshes or fetches that user's home data or fetches their base info. One more operation
 * caches a single online user's info.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.TLDCOnlineUserInfo;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallBackPersonaRes;

/**
 * Persona home page data (PersonaHomePageData).
 */
public interface PersonaHomePageDataImpl {
    void updatePersonaHomeData(long userId, CallBackPersonaRes callback);

    void getPersonaHomeData(long userId, CallBackPersonaRes callback);

    void getUserInfoBase(long userId, CallBackObj callback);

    void cacheOnlineUserInfo(TLDCOnlineUserInfo item);
}

