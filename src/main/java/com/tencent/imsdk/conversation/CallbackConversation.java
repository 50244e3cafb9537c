package com.tencent.imsdk.conversation;

import com.jaltavel.baselibrary.bean.UserInfoBase;

/** Told when a tapped conversation's peer turns out to have closed the account. */
public interface CallbackConversation {
    void onCallBack(UserInfoBase userInfo, IMConversation conversation);
}
