package app.jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TLDCImPageInfo;

import chat.ChatActions;

/** Opens the one-to-one chat page once its page info (balance, guard) has come back. */
final class ImPageNavigator {
    private ImPageNavigator() {
    }

    static void openPage(Activity activity, TLDCImPageInfo info, long userId) {
        if (activity == null || info == null || userId == 0) return;
        ChatActions.INSTANCE.openChat(userId, null);
    }
}
