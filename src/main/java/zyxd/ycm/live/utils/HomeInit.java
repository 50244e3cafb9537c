/*
 * Loads a server switch configuration, caches it as JSON in AppConfig, and answers feature-switch
 * queries from that cache. startInitConfig posts the parsed result on EventBus, copies several
 * fields into global holders, stores the JSON, then runs the love-story and banner-preload steps;
 * a user-auth request is sent alongside it. Each query method re-parses the cached JSON through
 * getInitInfo and falls back to a fixed default when nothing is cached. hasInit and showReply live
 * only in this instance and are set only by a successful fetch.
 */
package zyxd.ycm.live.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCBannerBean;
import com.jaltavel.baselibrary.bean.TLDCConfigPage;
import com.jaltavel.baselibrary.bean.TLDCSwitchConfigRes;
import com.jaltavel.baselibrary.bean.TLDCUserAuthInfoRespond;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.RequestCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import org.greenrobot.eventbus.EventBus;

import app.config2.AppConfig;
import app.config2.AppConfig3;
import app.config2.AppPrefs;
import app.config2.ActivityManager2;
import app.config2.AvatarBackgroundPicker;
import app.config2.DomesticLog;
import app.config2.ImageLoader;
import app.config2.JsonUtils;

import style.UiStyle;
import style.UiStyle2;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.LoveStoryEnterData;

public class HomeInit implements HomeInitImpl {

    public static final int INIT_SUCCESS = 1;
    public static final int INIT_FAIL = 0;
    private static final String TAG = "HomeInit_";
    /**
     * Created on the first getInstance call; setHasInit nulls it, so the next getInstance builds a
     * fresh instance with hasInit false and showIndex 0.
     */
    private static HomeInit ourInstance;
    private boolean hasInit = false; //是否初始化成功
    private boolean showReply = false;
    private int showIndex = 0;
    /**
     * Static and shared by all instances; it collects the switch request's Disposable and is
     * recreated in startInitConfig after setHasInit has cleared it.
     */
    private static CompositeDisposable disposable;

    /**
     * The instance and the disposable are created together under the class lock, so the first
     * caller always gets both.
     */
    public static HomeInit getInstance() {
        if (ourInstance == null) {
            synchronized (HomeInit.class) {
                if (ourInstance == null) {
                    ourInstance = new HomeInit();
                    disposable = new CompositeDisposable();
                }
            }
        }

        return ourInstance;
    }

    private HomeInit() {
    }

    @Override
    public TLDCSwitchConfigRes getInitInfo() {
        String config2 = AppConfig.INSTANCE.getHomeInitConfig();
        DomesticLog.info("开关接口缓存的内容= " + config2);
        TLDCSwitchConfigRes res = null;
        if (TextUtils.isEmpty(config2))
            return null;

        try {
            res = new Gson().fromJson(config2, TLDCSwitchConfigRes.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Without a callback, a failed switch request retries init() every 5000 ms until a request
     * succeeds; with a callback, the callback gets INIT_FAIL once and no retry is made.
     */
    private void startInitConfig(CallbackInt callback) {
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        // 获取开关接口
        Disposable task = ApiCalls.getSwitchConfig(null, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object result, String msg, int code, int flag) {
                super.onSuccess(result, msg, code, flag);
                // The cast assumes the adapter delivers a TLDCSwitchConfigRes on success; any
                // other type throws ClassCastException here.
                TLDCSwitchConfigRes res = (TLDCSwitchConfigRes) result;
                // 发送开关接口通知
                EventBus.getDefault().post(res);
                // The post runs before the JSON is cached below, so a subscriber that calls
                // getInitInfo synchronously while handling it still reads the previous config.
                AvatarBackgroundPicker.isCircleBackground = res.weChatPayGone();

                AvatarBackgroundPicker.bgPagesA = res.getPageEntry();

                CacheData.INSTANCE.setShowFamily(res.showFamily());
                AppConfig3.showDynamicEnergyTag = res.getI();

                //存好全局的
                String homeInitInfo = new Gson().toJson(res);

                AppConfig.INSTANCE.setShowDynamicEnergyTag(res.getI());
                AppConfig.INSTANCE.setHomeInitConfig(homeInitInfo);
                AppConfig.INSTANCE.setReply(res.getP());
                // Until this line runs in the current instance, showUnReply returns false whatever
                // the cached config says.
                hasInit = true;
                showReply = res.getP();
                AppConfig.INSTANCE.setShowNextUnreadOnChat(res.getM());
                // The caller hears INIT_SUCCESS before the love-story init and the banner preload
                // have started.
                if (callback != null)
                    callback.onBack(INIT_SUCCESS);

                initLoveStoryEnter(res);
                preloadAdvertisementBg(res);
                List<TLDCConfigPage> pages = res.getMyPageConfigs();
                // The menu cache is written only for a non-empty list, so a missing or empty list
                // leaves the earlier menu config in place.
                if (pages != null && !pages.isEmpty()) {
                    CacheData.INSTANCE.setMinePageMenuConfig(JsonUtils.INSTANCE.toJson(pages));
                }
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                DomesticLog.flow("初始化失败");
                if (callback == null) {
                    ActivityManager2.mainHandler.postDelayed(() -> {
                        DomesticLog.flow("初始化失败 重试");
                        // The retry calls init() on this instance, not on a new one from
                        // getInstance.
                        init();
                    }, 5000);

                } else {
                    callback.onBack(INIT_FAIL);
                }
            }
        });
        // A null task is skipped, so only real subscriptions enter the composite.
        if (task != null) {
            disposable.add(task);
        }

        // The auth request does not depend on the switch result, and its outcome is never passed
        // to the init callback; onFail is left to the adapter.
        ApiCalls.getUserAuth(new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object result, String msg, int code, int flag) {
                super.onSuccess(result, msg, code, flag);
                if (result instanceof TLDCUserAuthInfoRespond) {
                    TLDCUserAuthInfoRespond respond = (TLDCUserAuthInfoRespond) result;
                    AppPrefs.INSTANCE.saveAuthSwitches(respond.getAuthPageEntrance());
                }
            }
        });
    }

    @Override
    public boolean showQuickHello() {
        TLDCSwitchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getK();
        }
        return false;
    }

    @Override
    public boolean showNewComerGift() {
        TLDCSwitchConfigRes res = getInitInfo();

        if (res != null) {
            return res.getB();
        }

        return false;
    }

    @Override
    public boolean isVerifyPhone() {
        TLDCSwitchConfigRes res = getInitInfo();

        if (res != null) {
            return res.getF();
        }
        // With no cached config the verification checks default to true, while the display
        // switches default to false.
        return true;
    }

    @Override
    public boolean isVerifyRealName() {
        TLDCSwitchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getG();
        }
        return true;
    }

    @Override
    public boolean isVerifyRealPerson() {
        TLDCSwitchConfigRes res = getInitInfo();
        if (res != null) {
            DomesticLog.flow("真人认证弹框--老版本--接口数据返回= " + res.getE());
            // Each call also writes this flag into CacheData, so reading it changes cached state.
            CacheData.INSTANCE.setShowVerifyGirlDialog(res.getE());
            return res.getE();
        }
        return true;
    }

    @Override
    public boolean showUnReply() {
        if (hasInit) {
            return showReply;
        }
        return false;
    }

    @Override
    public boolean showOnlineNotify() {
        TLDCSwitchConfigRes res = getInitInfo();
        boolean notMeiai = !UiStyle.isUiStyle(UiStyle2.UI_MEIAI);
        boolean specialUi = UiStyle.isSpecialUi();

        // True only when a config is cached, the UI style is not UI_MEIAI, the UI is not special,
        // and getL is true.
        return res != null
                && notMeiai
                && !specialUi
                && res.getL();
    }

    /**
     * The current object keeps the value passed in, but the singleton and disposable are cleared,
     * so the next getInstance returns a new object; code still holding this reference keeps using
     * it.
     */
    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
        ourInstance = null;
        disposable = null;
    }

    @Override
    public void updateHomeConfig(RequestCallback callback) {
        // Delegates entirely to MyUserInfoInit, which starts the fetch on a new thread.
        MyUserInfoInit.getInstance().updateHomeConfig(callback);
    }

    @Override
    public void initLoveStoryEnter(TLDCSwitchConfigRes res) {
        // res must not be null; the only call shown passes the result of a successful fetch.
        if (res.getJ()) {
            LoveStoryEnterData.getInstance().init();
        }
    }

    @Override
    public TLDCBannerBean getAdvertisement() {
        TLDCSwitchConfigRes res = getInitInfo();
        if (res != null) {
            List<TLDCBannerBean> bannerBeans = res.getH();
            if (bannerBeans != null && !bannerBeans.isEmpty()) {
                // showIndex is not wrapped: with two banners, index 0 or 1 returns a banner and
                // index 2 returns null.
                if (showIndex < bannerBeans.size()) {
                    return bannerBeans.get(showIndex);
                }
            }
        }
        return null;
    }

    @Override
    public boolean showQuickCallVideo() {
        TLDCSwitchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getN();
        }
        return false;
    }

    @Override
    public boolean showTopicEnter() {
        TLDCSwitchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getO();
        }
        return false;
    }
    @Override
    public boolean showLoveStory(){
        return false;
    }

    public void setShowIndex() {
        // Grows by one per call with no bound; reset it through setShowIndex(int).
        showIndex++;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public void init(CallbackInt ci) {
        DomesticLog.flow("初始化");
        startInitConfig(ci);
    }

    public void init() {
        DomesticLog.flow("初始化");
        startInitConfig(null);
    }

    public boolean isHasInit() {
        return hasInit;
    }

    public int getLoveStoryTextLengthLess() {
        int result = 0;
        TLDCSwitchConfigRes res = getInitInfo();
        if (res != null) {
            result = res.getLoveStoryTextLengthLess();
        }

        // Both a missing config and a configured 0 give 200; any other value, negative ones
        // included, is returned as it is.
        if (result == 0) {
            return 200;
        }
        return result;
    }

    public int loveStoryPicNumLess() {
        int result = 0;
        TLDCSwitchConfigRes res = getInitInfo();
        if (res != null) {
            result =  res.getLoveStoryPicNumLess();
        }

        // Same rule as getLoveStoryTextLengthLess, with a default of 3.
        if (result == 0) {
            return 3;
        }
        return result;
    }

    @Override
    public int getShowNewRewardState() {

        TLDCSwitchConfigRes res = getInitInfo();
        if (res != null && res.getC() != null) {
            DomesticLog.flow("当前认证可见后：" + res.getC());
            return res.getC().getA();
        } else {
            return -1;
        }
    }
    @Override
    public boolean isShowRewardStepDialog() {

        TLDCSwitchConfigRes res = getInitInfo();
        if (res != null && res.getC() != null) {
            DomesticLog.flow("当前认证可见后：" + res.getC());
            // True only when getA is exactly 2, so -1 from a missing config can never show the
            // dialog.
            return res.getC().getA() == 2 ;
        } else {
            return false;
        }
    }

    @Override
    public String getNewComerRewardsGiftPath() {

        // The parsed config is thrown away; the method returns an empty string in every case.
        getInitInfo();
        return "";
    }

    @Override
    public boolean isShowWindowFloat() {
        TLDCSwitchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getD();
        }
        return false;
    }

    @Override
    public void preloadAdvertisementBg(TLDCSwitchConfigRes res) {
        // 提前加载好广告图
        if (res != null) {
            List<TLDCBannerBean> bannerBeans = res.getH();
            if (bannerBeans != null && !bannerBeans.isEmpty()) {
                bannerBeans.forEach(banner -> {
                    String img = banner.getImg();
                    if (!TextUtils.isEmpty(img)) {
                        new Thread(() -> ImageLoader.preloadUrl(img)).start();
                    }
                });
            }
        }
    }

    @Override
    public boolean showNextUnreadOnChat() {
        TLDCSwitchConfigRes res = getInitInfo();
        if (res != null) {
            return res.getM();
        }
        return false;
    }
}
