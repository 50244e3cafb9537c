package app.callback;

import com.jaltavel.baselibrary.bean.TLDCGift;
import com.jaltavel.baselibrary.bean.TLDCGold;

/** Handler of the gift panel on a persona page (PersonaHomeHelper): told when a gift was sent. */
public abstract class BackCallback {
    public abstract void onGiftSendSuccess(TLDCGold gold, TLDCGift gift, int count);
}
