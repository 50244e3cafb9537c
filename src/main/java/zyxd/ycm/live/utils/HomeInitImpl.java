/*
 * Home page settings read as booleans, a state number, a path and config or banner objects.
 * updateHomeConfig reports through a RequestCallback. initLoveStoryEnter and
 * preloadAdvertisementBg each act on a TLDCSwitchConfigRes handed to them.
 */
package zyxd.ycm.live.utils;

import com.jaltavel.baselibrary.bean.TLDCBannerBean;
import com.jaltavel.baselibrary.bean.TLDCSwitchConfigRes;
import com.jaltavel.baselibrary.callback.RequestCallback;

/**
 * Home page switches and configuration (HomeInit).
 */
public interface HomeInitImpl {
    TLDCSwitchConfigRes getInitInfo();

    boolean showQuickHello();

    boolean showNewComerGift();

    boolean isVerifyPhone();

    boolean isVerifyRealName();

    boolean isVerifyRealPerson();

    boolean showUnReply();

    boolean showOnlineNotify();

    void updateHomeConfig(RequestCallback callback);

    void initLoveStoryEnter(TLDCSwitchConfigRes res);

    TLDCBannerBean getAdvertisement();

    boolean showQuickCallVideo();

    boolean showTopicEnter();

    boolean showLoveStory();

    int getShowNewRewardState();

    boolean isShowRewardStepDialog();

    String getNewComerRewardsGiftPath();

    boolean isShowWindowFloat();

    void preloadAdvertisementBg(TLDCSwitchConfigRes res);

    boolean showNextUnreadOnChat();
}

