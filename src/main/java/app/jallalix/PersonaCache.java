package app.jallalix;

import android.content.Context;

import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.callback.CallBackPersonaRes;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.PersonaHomePageData;

/**
 * One's own profile as PersonaHomePageData last loaded it. refresh loads it again and hands it to the
 * listener given with the last getCachedPersona; release drops that listener.
 */
public class PersonaCache {

    private static final PersonaCache instance = new PersonaCache();
    private CallBackPersonaRes listener;

    public static PersonaCache getInstance() {
        return instance;
    }

    private PersonaCache() {
    }

    public TLDCPersonaRespond getCachedPersona(Context context, CallBackPersonaRes listener) {
        this.listener = listener;
        return PersonaHomePageData.getInstance().getCachedPersona(CacheData.INSTANCE.getMUserId());
    }

    public void refresh() {
        CallBackPersonaRes l = listener;
        PersonaHomePageData.getInstance().updatePersonaHomeData(CacheData.INSTANCE.getMUserId(), res -> {
            if (l != null) l.onCallBack(res);
        });
    }

    public void release() {
        listener = null;
    }
}
