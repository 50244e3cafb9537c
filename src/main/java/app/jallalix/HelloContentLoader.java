/*
 * Fetches the current user's greeting setup from the server and keeps the parsed result for
 * getConfig. Until a call to myHelloContentCfg succeeds, which its callback reports with 1,
 * getConfig returns null, or the result of an earlier successful call.
 */
package app.jallalix;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCHelloCfgReq;
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import app.config2.DomesticLog;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;

/**
 * Loads one's approved greetings (voice c1, text b1, photo a1) from myHelloContentCfg; the callback gets
 * 1 when they are loaded, 0 when the request fails.
 */
public class HelloContentLoader {
    private TLDCMyHelloContentCfg config;

    public void myHelloContentCfg(CallbackInt callback) {
        RetrofitHelper.INSTANCE.service().myHelloContentCfg(new TLDCHelloCfgReq(CacheData.INSTANCE.getMUserId(), 1))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(result -> {
                    if (result.getCode() == 0 && result.getData() != null) {
                        Gson gson = new Gson();
                        // The response data is written back to JSON and read again to get the
                        // typed config. A failed request or a nonzero code leaves the earlier
                        // config in place.
                        config = gson.fromJson(gson.toJson(result.getData()), TLDCMyHelloContentCfg.class);
                        if (callback != null) callback.onBack(config != null ? 1 : 0);
                    } else if (callback != null) {
                        callback.onBack(0);
                    }
                }, error -> {
                    DomesticLog.info("自定义招呼列表 失败：" + error.getMessage());
                    if (callback != null) callback.onBack(0);
                });
    }

    public TLDCMyHelloContentCfg getConfig() {
        return config;
    }
}
