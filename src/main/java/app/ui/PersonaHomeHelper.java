/*
 * Builds and wires the personal home page from one TLDCPersonaRespond. Each public show or bind
 * method looks up its views by ID on the given activity, sets their content and visibility, and
 * attaches click handlers that either open other screens or call request APIs whose callbacks
 * update the same response object and views. Most methods take an isOther flag; the branch with
 * isOther equal to 1 shows edit, add and record controls, while the other branch shows actions
 * aimed at the viewed user, many of them blocked for the same gender by AvatarPlaceholder. Shared
 * state includes personaUserId (the target of gifts, gift lists, family data and test invites),
 * dynamicInfoMap (kept for like refreshes), the voice player view and flag, nickName for gift
 * messages, and the gift views created by initGiftViews and freed by releaseGiftViews; as a
 * BackCallback it also turns gift-send results into IM gift messages.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.XRequestBack;
import chat.ChatActionHelper;
import dialog.DialogUtil2;
import app.config2.ToastUtil;
import zyxd.fish.chat.data.bean.TLDCMsgSendDealErrorEvent;
import zyxd.ycm.live.utils.AppUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import app.jallalix.AppConfig;
import app.jallalix.PersonaActionDialog;
import app.jallalix.SessionManager;
import app.jallalix.TagRepository;
import app.jallalix.VerifyNavigator;
import app.jallalix.VideoCallStarter;
import chat.ChatActions;
import com.tencent.imsdk.conversation.GuardManager;
import app.media.VoiceManager;
import com.bdxunyou.yikuo.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.to.aboomy.pager2banner.Banner;
import com.jaltavel.baselibrary.bean.TLDCCancelFollow;
import com.jaltavel.baselibrary.bean.TLDCColorData;
import com.jaltavel.baselibrary.bean.TLDCDynamicInfo;
import com.jaltavel.baselibrary.bean.TLDCEditInfoOne;
import com.jaltavel.baselibrary.bean.TLDCEditUserBaseInfo;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailInfo;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailRequest;
import com.jaltavel.baselibrary.bean.TLDCFollow;
import com.jaltavel.baselibrary.bean.TLDCGift;
import com.jaltavel.baselibrary.bean.TLDCGiftWallVOList;
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab;
import com.jaltavel.baselibrary.bean.TLDCGold;
import com.jaltavel.baselibrary.bean.TLDCMedalBean;
import com.jaltavel.baselibrary.bean.TLDCNextUserList;
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportReq;
import com.jaltavel.baselibrary.bean.TLDCUserCoReportRes;
import com.jaltavel.baselibrary.event.TLCFLikeEvent;
import com.jaltavel.baselibrary.event.TLCFUpdatePersonalEve;
import com.jaltavel.baselibrary.utils.http.RequestManagerNew;
import com.jaltavel.baselibrary.view.VoicePlayView;
import com.jaltavel.baselibrary.view.round.RoundLinearLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import avatar.AvatarPlaceholder;
import app.callback.BackCallback;
import chat.MessageCallback;
import org.greenrobot.eventbus.EventBus;
import app.adapter.MedalAdapter;
import app.adapter.PersonaBannerAdapter;
import app.adapter.PersonalBasicAdapter;
import app.config2.CommonUtil;
import app.config2.ImageLoader;
import app.config2.ImageShape;
import app.config2.ViewHelper;
import app.config2.ProfileNavigator;
import app.config2.ActivityManager2;
import app.config2.AppConfig3;
import app.config2.AnalyticsTracker;
import app.config2.DomesticLog;
import app.config2.LikeManager;
import app.config2.SvgaCallback;
import style.UiStyle;
import app.message.MessageSender;
import app.manager.LayoutManagerFactory;
import listener.OnUpdateListener;
import event.DynamicUpdateEvent;
import app.event.DynamicRefreshEvent;
import app.widget.RoundDelegateView;
import zyxd.fish.chat.gift.GiftPanel;
import zyxd.fish.chat.widget.GiftDisplayView;
import zyxd.fish.chat.widget.LevelView;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivitySignTrueLove;
import zyxd.ycm.live.ui.activity.AlbumActivity;
import zyxd.ycm.live.ui.activity.AlbumOwnActivity;
import zyxd.ycm.live.ui.activity.DynamicOtherActivity;
import zyxd.ycm.live.ui.activity.DynamicSelfActivity;
import zyxd.ycm.live.ui.activity.PersonaHomePageData;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.ui.medal.MedalListActivity;
import zyxd.ycm.live.ui.view.FamilyGiftWallPanel;
import zyxd.ycm.live.ui.view.IntroduceView;
import zyxd.ycm.live.ui.view.MyIndicatorView;
import zyxd.ycm.live.ui.view.MyLoveCharacterView;
import zyxd.ycm.live.ui.view.PersonFamilyView;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SoundPoolUtils;
import zyxd.ycm.live.web.MyWebPageTransparent;

/**
 * 请求
 */public class PersonaHomeHelper extends BackCallback {


    /**
     * Result handler for the personality-test invite sent by requestPersonalityTest. Its userId
     * field holds the string passed in, which requestPersonalityTest supplies from the test-invite
     * listener; that string is used as the message target when the dialog's positive choice fires.
     */
    class ChatRequestCallback extends XRequestBack {
        final Activity activity;
        final String userId;

        @Override
        public void onFail(String s, int i, int j) {
            super.onFail(s, i, j);
            // Failure code 1 shows a two-button tip dialog with the server text; any other failure
            // code is posted on EventBus as TLDCMsgSendDealErrorEvent for the chat side to handle.
            if (i == 1) {
                DialogUtil2.getInstance().showTipDialog(activity, s, "晚点再测", "去测试", new TestDialogCallback());
            } else {
                EventBus.getDefault().post(new TLDCMsgSendDealErrorEvent(i, s));
            }
        }

        @Override
        public void onSuccess(Object obj, String s, int i, int j) {
            super.onSuccess(obj, s, i, j);
            // Success only shows the server message as a toast.
            AppUtil.showToast(s);
        }

        ChatRequestCallback(Activity activity, String s) {
            this.activity = activity;
            this.userId = s;
        }

        // 内部类
        class TestDialogCallback implements CallbackInt {

            @Override
            public void onBack(int i) {
                if (i == 1) {
                    // Only the dialog result 1 sends, using message type 0 to the stored target
                    // with empty extra fields.
                    ChatActionHelper.sendMessage(0, userId, "", 0, "", "", 0L, false);
                }
            }
        }

    }


    /**
     * Updates the like views after a successful like request; failures only reach the base class,
     * so the views stay as they were.
     */
    class LikeRequestCallback extends XRequestBack {
        final SVGAImageView likeAnim;
        final TextView likeCount;
        final TLDCPersonaRespond respond;

        @Override
        public void onFail(String s, int i, int j) {
            super.onFail(s, i, j);
        }

        @Override
        public void onSuccess(Object obj, String s, int i, int j) {
            super.onSuccess(obj, s, i, j);
            // The toast adds the reward when there is one, for example a reward text of 10 coins
            // gives the success text followed by the reward and that text.
            ToastUtil.show(TextUtils.isEmpty(respond.getLikeReward()) ? "点赞成功" : (new StringBuilder()).append("点赞成功，奖励").append(respond.getLikeReward()).toString());
            // The response object is updated first, so the count and the selected state below read
            // the new values; the counter is selected when the page can no longer be liked.
            respond.updateHomeLikeCount();
            likeCount.setText(respond.getLikeCount());
            likeCount.setSelected(!respond.getHomepageCanLike());
            // The SVGA view is shown for the animation; the callback set in showLikeButton hides
            // it again and recomputes the reward badge when it finishes.
            likeAnim.setVisibility(View.VISIBLE);
            AppUtil.playAnimation(likeAnim);
        }

        LikeRequestCallback(TLDCPersonaRespond tldcpersonarespond, TextView textview, SVGAImageView svgaimageview) {
            respond = tldcpersonarespond;
            likeCount = textview;
            likeAnim = svgaimageview;
        }
    }

    /**
     * Set from the response each time bindBottomBar runs, even on the user's own page, and sent
     * along with gift messages in onGiftSendSuccess.
     */
    private String nickName;
    /**
     * Pixel sizes converted once in the constructor: 9 dp gap after each thumbnail, 60 dp square
     * thumbnails and a 30 dp video overlay icon, shared by the album and moments strips.
     */
    private final int dynamicMarginRight;
    private final int thumbSize;
    private final int thumbIconSize;
    /**
     * Starts at 0 and is set through setPersonaUserId; initGiftViews copies it into the gift panel
     * when called, so it must be set before that call for the panel to target the right user.
     */
    private long personaUserId;
    /**
     * Player found by the last showVoiceSign call; stopVoice and the play toggle act on this view.
     */
    private VoicePlayView voicePlayView;
    public Boolean animRunning;
    /**
     * User ID picked from the cached user list during previous/next navigation.
     */
    private long navUserId;
    /**
     * True from the moment playVoiceSign starts until stopVoicePlay, stopVoice or resetState
     * clears it.
     */
    private boolean voicePlaying;
    private GiftPanel giftPanel;
    private GiftDisplayView giftDisplayView;
    /**
     * Moments of the shown user, kept by showSelfDynamic and showOthersDynamic so
     * refreshDynamicLikes can patch like counts later.
     */
    private LinkedHashMap<TLDCDynamicInfo, TLDCPersonaDynamicRespond> dynamicInfoMap;

    public PersonaHomeHelper() {
        this.dynamicMarginRight = CommonUtil.dp(9.0F);
        this.thumbSize = CommonUtil.dp(60.0F);
        this.thumbIconSize = CommonUtil.dp(30.0F);
        this.animRunning = false;
        this.personaUserId = 0L;
    }

    /**
     * Completion callback of playVoiceSign: it always clears the flag and stops the given view's
     * animation, ignoring the boolean it receives.
     */
    private void stopVoicePlay(VoicePlayView voicePlayViewA, boolean z) {
        voicePlaying = false;
        if (voicePlayViewA != null) {
            voicePlayViewA.stopPlay();
        }
    }

    /**
     * Opens the own-album editor from the current AppCompat activity in ActivityManager2, not from
     * a passed activity.
     */
    public void openAlbumEdit() {
        DomesticLog.info("编辑页面跳转编辑相册页面--");
        CommonUtil.startActivity(ActivityManager2.getCurrentAppCompat(), AlbumOwnActivity.class, false);
    }

    /**
     * The album screen gets the user ID and sex as extras named userId and sex.
     */
    public void openAlbum(long userId, int sex) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sex", sex);
        CommonUtil.startActivityWithParams(ActivityManager2.getCurrentAppCompat(), AlbumActivity.class, map, false);
    }

    public void openMyDynamic(int from) {
        DomesticLog.info("个人预览页动态--跳转我的动态页");
        CommonUtil.startActivity(ActivityManager2.getCurrentAppCompat(), DynamicSelfActivity.class, false);
        // Only the value 0 is tracked as an add-moment click; other values just navigate.
        if (from == 0) {
            AppUtil.trackEvent(ActivityManager2.getCurrentAppCompat(), "click_AddMonmentBT_InMainStateHP");
        }
    }

    /**
     * Only the item whose dynamic ID equals the event's gets the new like count and liked flag;
     * items with an empty ID never match, and the key is unused.
     */
    private static void applyDynamicLikeState(DynamicUpdateEvent event,
                                              TLDCDynamicInfo info,
                                              TLDCPersonaDynamicRespond item) {
        String dynamicId = item.getA();
        if (!TextUtils.isEmpty(dynamicId) && dynamicId.equals(event.getDynamicId())) {
            boolean liked = event.isLiked();
            item.setH(event.getLikeCount());
            item.setN(liked);
        }
    }

    private static void onAntifraudStarClick(TLDCPersonaRespond personaRespond,
                                             ImageView antiFraudImg,
                                             Activity activity,
                                             View view) {
        DomesticLog.info("个人主页--防诈之星点击跳转H5" + personaRespond.getQ1());
        // The icon is locked for 1000 ms so a double tap cannot open two pages; the report event
        // is sent even when there is no link to open.
        CommonUtil.lockClick(antiFraudImg, 1000);
        if (activity != null && !TextUtils.isEmpty(personaRespond.getQ1())) {
            Intent intent = new Intent(activity, MyWebPageTransparent.class);
            intent.putExtra("myWebUrl", personaRespond.getQ1());
            activity.startActivity(intent);
        }
        CommonUtil.reportEvent(activity, "click_TheAntifraudStar_InMainStateHP");
    }

    private static void onTreasureClick(TLDCPersonaRespond personaRespond, Activity activity, View view) {
        // An empty link is only logged; otherwise the link opens as a web page titled with the
        // level name, and the charm handler below works the same with its own link.
        if (TextUtils.isEmpty(personaRespond.getO1())) {
            DomesticLog.info("个人主页--财富等级下发跳转的链接为空");
        } else {
            DomesticLog.info("个人主页--财富等级点击事件");
            AppUtil.jumpToMyWebPage(activity, personaRespond.getO1(), "财富等级", false);
        }
    }

    private static void onCharmClick(TLDCPersonaRespond personaRespond, Activity activity, View view) {
        if (TextUtils.isEmpty(personaRespond.getP1())) {
            DomesticLog.info("个人主页--魅力等级下发跳转的链接为空");
        } else {
            DomesticLog.info("个人主页--魅力等级点击事件");
            AppUtil.jumpToMyWebPage(activity, personaRespond.getP1(), "魅力等级", false);
        }
    }

    private static void onPaiStrikeSuccess(Activity activity, int result) {
        // Clears the config flag, and on result 1 also zeroes the two config counters, before
        // telling the home page through its callback with 0.
        AppConfig3.configFlagLowerG = false;
        if (result == 1) {
            AppConfig3.configValueLowerN = 0;
            AppConfig3.configValueLowerO = 0;
        }
        CallbackInt homeCallback = PersonaHomePageData.getInstance().getHomeCallback();
        if (homeCallback != null) {
            homeCallback.onBack(0);
        }
        // The remaining strike count is read from AppConfig3 after the dialog result, then shown
        // as x followed by the number; at zero or below the whole row is hidden, for example 0
        // gives x0 and a hidden row.
        long value = AppConfig3.configValueP0;
        TextView strikeNumTv = activity.findViewById(R.id.personaStrikeNum);
        if (strikeNumTv != null) {
            strikeNumTv.setText("x" + value);
        }
        if (value <= 0) {
            View strikeLl = activity.findViewById(R.id.personaStrikeLl);
            if (strikeLl != null) {
                strikeLl.setVisibility(View.GONE);
            }
        }
        // Unlike the dasan variant, this path also posts a personal-update event.
        EventBus.getDefault().post(new TLCFUpdatePersonalEve(0, false));
    }

    private static void onPaiStrikeClick(TLDCPersonaRespond personaRespond, Activity activity, long userId, View view) {
        // Same-gender targets are refused with a toast before any tracking or dialog; the dialog
        // call passes action values 1 and 6 and routes its result to onPaiStrikeSuccess.
        if (AvatarPlaceholder.isSameGender(personaRespond.getB())) {
            AppUtil.showToast("暂不支持对同性别用户操作");
            return;
        }
        AppUtil.trackEvent(activity, "click_SayHiBT_InHP_Male");
        PersonaActionDialog dialogUtils = new PersonaActionDialog();
        dialogUtils.showAction(activity, userId, 1, 6, type -> onPaiStrikeSuccess(activity, type));
    }

    private static void onDasanStrikeSuccess(Activity activity, int result) {
        // Result 1 triggers a vibration wave; the count refresh then matches the pai path, but no
        // update event is posted.
        AppConfig3.configFlagLowerF = false;
        if (result == 1) {
            SoundPoolUtils.getInstance(activity, false, true).startVibratorWave();
        }
        CallbackInt homeCallback = PersonaHomePageData.getInstance().getHomeCallback();
        if (homeCallback != null) {
            homeCallback.onBack(0);
        }
        long value = AppConfig3.configValueP0;
        TextView strikeNumTv = activity.findViewById(R.id.personaStrikeNum);
        if (strikeNumTv != null) {
            strikeNumTv.setText("x" + value);
        }
        if (value <= 0) {
            View strikeLl = activity.findViewById(R.id.personaStrikeLl);
            if (strikeLl != null) {
                strikeLl.setVisibility(View.GONE);
            }
        }
    }

    private static void onDasanStrikeClick(TLDCPersonaRespond personaRespond, Activity activity, long userId, View view) {
        // Same guard as the pai click; the result goes to onDasanStrikeSuccess.
        if (AvatarPlaceholder.isSameGender(personaRespond.getB())) {
            AppUtil.showToast("暂不支持对同性别用户操作");
            return;
        }
        AppUtil.trackEvent(activity, "click_PatBT_InHP_Female");
        PersonaActionDialog dialogUtils = new PersonaActionDialog();
        dialogUtils.showAction(activity, userId, 1, 6, type -> onDasanStrikeSuccess(activity, type));
    }

    private static void onChatClick(TLDCPersonaRespond personaRespond, long userId, View view) {
        if (AvatarPlaceholder.isSameGender(personaRespond.getB())) {
            AppUtil.showToast("暂不支持对同性别用户操作");
            return;
        }
        // The ID goes through a string and back through AppUtil.toLong before the chat opens with
        // the viewed user's avatar.
        String user_Id = String.valueOf(userId);
        ChatActions.INSTANCE.openChat(AppUtil.toLong(user_Id), personaRespond.getL());
        AnalyticsTracker.trackEventBasic("click_SingleChatBT_InPersonaHome");
    }

    private void onVideoButtonClick(TLDCPersonaRespond personaRespond, Activity activity, long userId, View view) {
        // After the same-gender guard the button dials a video call through startPrivateChat.
        if (AvatarPlaceholder.isSameGender(personaRespond.getB())) {
            AppUtil.showToast("暂不支持对同性别用户操作");
            return;
        }
        startPrivateChat(activity, userId);
    }

    private void addDynamicThumb(Activity activity, long userId, TLDCPersonaRespond personaRespond, LinearLayout dynamicPicContainer, TLDCDynamicInfo key, int dynamicMarginRight, int thumbSize, int thumbIconSize, ArrayList<TLDCPersonaDynamicRespond> dynamicPicList, TLDCPersonaDynamicRespond value) {
        // Each moment gets a square frame of thumbSize with dynamicMarginRight after it, added to
        // the container before its children are filled.
        FrameLayout layout = new FrameLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
        layoutParams.rightMargin = dynamicMarginRight;
        layout.setLayoutParams(layoutParams);
        dynamicPicContainer.addView(layout);

        View childView = activity.getLayoutInflater().inflate(R.layout.bdxunyou_round_image_view, null, false);
        ImageView childImg = childView.findViewById(R.id.roundImageView);

        // The cast relies on roundImageView's parent in bdxunyou_round_image_view being a
        // LinearLayout; the image is then forced to the thumbnail size.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) childImg.getLayoutParams();
        params1.width = thumbSize;
        params1.height = thumbSize;
        childImg.setLayoutParams(params1);

        layout.addView(childView);

        childView.setOnClickListener(view -> onDynamicThumbClick(personaRespond, userId, dynamicPicList, value, view));
        String urlPath = AppUtil.getUrlPath(activity, key.getB());
        // Fit mode 1 from CommonUtil chooses the fit loader; both loaders round all corners by 5.
        if (CommonUtil.getImageFitMode() == 1) {
            ImageLoader.loadCornersFit(childImg, urlPath, ImageShape.ALL, 5);
        } else {
            ImageLoader.loadCorners(childImg, urlPath, ImageShape.ALL, 5);
        }
        // An item type of 3 gets a centered play icon of thumbIconSize over the thumbnail.
        if (key.getA() == 3) {
            ImageView videoImg = new ImageView(activity);
            videoImg.setImageResource(R.mipmap.bdxunyou_app_ic_video_pause);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(thumbIconSize, thumbIconSize);
            layoutParams2.gravity = Gravity.CENTER;
            videoImg.setLayoutParams(layoutParams2);
            layout.addView(videoImg);
        }
    }

    private void onMomentsClick(Activity activity, View view) {
        // openMyDynamic(0) already tracks one event, so each tap here reports two events.
        openMyDynamic(0);
        AppUtil.trackEvent(activity, "click_Moments_InPersonalHomepage");
    }

    private void onBasicInfoClick(Activity activity, View view) {
        DomesticLog.info("PersonaCentreHelper_基本资料跳转编辑资料页--定位到指定位置");
        // Both basic-info entry points open the editor with from 1, which tracks the more-info
        // event.
        openEditProfile(activity, 1);
    }

    private void onBasicItemClick(Activity activity, BaseQuickAdapter quickAdapter, View view, int position) {
        DomesticLog.info("PersonaCentreHelper_基本资料跳转编辑资料页--定位到指定位置");
        openEditProfile(activity, 1);
    }

    private void showLocation(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null || personaRespond == null) {
            return;
        }
        // On the own-page branch the method returns before touching the location view, leaving it
        // as the layout defines it.
        if (isOther == 1) {
            return;
        }
        String location = personaRespond.getI();
        DomesticLog.info("用户的地理位置：" + location);
        LinearLayout locationBg = activity.findViewById(R.id.personaLocationBg);
        // An empty location hides the whole location background; otherwise the text is shown.
        if (TextUtils.isEmpty(location)) {
            locationBg.setVisibility(View.GONE);
        } else {
            locationBg.setVisibility(View.VISIBLE);
            TextView locationTxt = activity.findViewById(R.id.personaLocation);
            locationTxt.setText(location);
        }
    }

    private static void onCertifyCenterClick(Activity activity, View view) {
        DomesticLog.info("PersonaCentreHelper_跳转认证中心");
        CommonUtil.startActivity(activity, VerifyCentreActivity.class, false);
    }

    private void bindLevelClicks(Activity activity, TLDCPersonaRespond personaRespond) {
        View treasureButton = activity.findViewById(R.id.treasureView);
        // Bound only from showLevels when isOther is 1; the handlers read links from the response
        // captured here.
        treasureButton.setOnClickListener(view -> onTreasureClick(personaRespond, activity, view));
        View charmButton = activity.findViewById(R.id.charmView);
        charmButton.setOnClickListener(view -> onCharmClick(personaRespond, activity, view));
    }

    private static void onDynamicThumbClick(TLDCPersonaRespond personaRespond, long userId, ArrayList<TLDCPersonaDynamicRespond> dynamicPicList, TLDCPersonaDynamicRespond value, View view) {
        // The same-gender block is lifted when AvatarPlaceholder marks the viewed user ID as
        // special; the detail page opens at this item's dynamic ID.
        if (AvatarPlaceholder.isSameGender(personaRespond.getB()) && !AvatarPlaceholder.isSpecialUser(userId)) {
            AppUtil.showToast("暂不支持对同性别用户操作");
            return;
        }
        MFGT.INSTANCE.gotoDynamicDetailAt(view.getContext(), value.getA(), userId);
    }

    private void onLikeClick(int isOther, long userId, TLDCPersonaRespond personaRespond, TextView likeCountTv, SVGAImageView likeSvga, View view) {
        // Likes are sent only from the isOther 0 branch and at most once per 1000 ms; the request
        // goes from the cached own ID to the viewed user with type 1.
        if (isOther == 0) {
            if (CommonUtil.checkClickInterval(1000)) {
                long myUserId = CacheData.INSTANCE.getMUserId();
                LikeRequestCallback requestCallback = new LikeRequestCallback(personaRespond, likeCountTv, likeSvga);
                LikeManager.INSTANCE.requestLike(myUserId, userId, 1, null, requestCallback);
            }
        }
    }

    private void bindVideoButton(Activity activity, TLDCPersonaRespond personaRespond, long userId) {
        if (activity == null) {
            return;
        }
        FrameLayout btn = activity.findViewById(R.id.personaVideoButton);
        // The video button's handler captures this response and user ID, so rebinding replaces it
        // with the newest ones.
        btn.setOnClickListener(view -> onVideoButtonClick(personaRespond, activity, userId, view));
    }

    private static void onLabelEditClick(View view) {
        DomesticLog.info("PersonaCentreHelper_标签--点击--弹出");
        MFGT.INSTANCE.gotoEditActivity(view.getContext(), false);
    }

    private void onLikeBgClick(TLDCPersonaRespond personaRespond, FrameLayout likeBg, Activity activity, long userId, View view) {
        if (AvatarPlaceholder.isSameGender(personaRespond.getB())) {
            AppUtil.showToast("暂不支持对同性别用户操作");
            return;
        }
        // Lock the button for 1000 ms so a second tap cannot start a second follow request before
        // the first returns.
        CommonUtil.lockClick(likeBg, 1000);
        toggleFollow(activity, userId, personaRespond);
    }

    private void onNextUserClick(Activity activity, View view) {
        if (CommonUtil.checkClickInterval(1000)) {
            // Tear down the current page's state first: the held helper is reset and dropped, page
            // data destroyed, and the animation flag cleared.
            RequestHolder.getInstance().clearRequest();
            PersonaHomePageData.getInstance().onDestroy();
            animRunning = false;
            CacheData cacheData = CacheData.INSTANCE;
            // The CacheData index moves forward by one, but the ID is picked at the index read
            // from SharedPreferences by readUseranimNum, not from this value.
            cacheData.setUseranim_num(cacheData.getUseranim_num() + 1);
            String json = cacheData.getUseranim_msg();
            // Gson returns null for a null or empty cached string; then no page opens, although
            // the index has already changed.
            TLDCNextUserList rdu = new Gson().fromJson(json, TLDCNextUserList.class);
            if (rdu != null) {
                navUserId = (Long) rdu.getA().get(readUseranimNum(activity));
                DomesticLog.infoTagged("PersonaCentreHelper_cacacac", cacheData.getUseranim_num() + "");
                activity.finish();
                MFGT.INSTANCE.gotoUserInfoActivity(activity, navUserId);
                activity.finish();
                activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        }
        // Tracking is outside the interval check, so throttled taps are also reported.
        AppUtil.trackEvent(activity, "click_NextBT_InHP");
    }

    private void onPreviousUserClick(Activity activity, View view) {
        if (CommonUtil.checkClickInterval(1000)) {
            RequestHolder.getInstance().clearRequest();
            PersonaHomePageData.getInstance().onDestroy();
            animRunning = false;
            CacheData cacheData = CacheData.INSTANCE;
            // Mirror of the next-user path with the index moved back by one and the reverse slide
            // animation.
            cacheData.setUseranim_num(cacheData.getUseranim_num() - 1);
            String json = cacheData.getUseranim_msg();
            TLDCNextUserList rdu = new Gson().fromJson(json, TLDCNextUserList.class);
            if (rdu != null) {
                navUserId = (Long) rdu.getA().get(readUseranimNum(activity));
                activity.finish();
                MFGT.INSTANCE.gotoUserInfoActivity(activity, navUserId);
                activity.finish();
                activity.overridePendingTransition(R.anim.push_up_in2, R.anim.push_up_out2);
            }
        }
        DomesticLog.infoTagged("PersonaCentreHelper_cacacac", CacheData.INSTANCE.getUseranim_num() + "");
        AppUtil.trackEvent(activity, "click_PreviousBT_InHP");
    }

    private static void applyRemarkName(long userId, TLDCPersonaRespond personaRespond, TextView nickNameNormal, TextView nickNameRemark, Object value) {
        // On the user's own page the nickname replaces the looked-up value as the remark fallback.
        if (userId == CacheData.INSTANCE.getMUserId()) {
            value = personaRespond.getA();
        }
        String remarkName = personaRespond.getRemark();
        // Priority is the response's remark, then the looked-up value; with neither, the plain
        // nickname is shown and the remark view hidden.
        if (TextUtils.isEmpty(remarkName) && value != null) {
            remarkName = value.toString();
        }
        if (TextUtils.isEmpty(remarkName)) {
            DomesticLog.infoTagged("个人主页无备注昵称--昵称= ", personaRespond.getA());
            AppUtil.setNickName(personaRespond.getA(), nickNameNormal, personaRespond.isVip(), personaRespond.isSvip());
            nickNameRemark.setVisibility(View.GONE);
            return;
        }
        nickNameRemark.setVisibility(View.VISIBLE);
        // With a remark, the remark becomes the main name and the real nickname appears in
        // parentheses, for example remark Amy and nickname Lin show Amy and then (Lin).
        nickNameRemark.setText("(" + personaRespond.getA() + ")");
        DomesticLog.infoTagged("个人主页有备注昵称--昵称= ", personaRespond.getA() + "--备注昵称= " + remarkName);
        // Style 7 applies when the user is both SVIP and VIP, or is a super user, since && binds
        // tighter than ||.
        if (personaRespond.isSvip() && personaRespond.isVip() || personaRespond.isSuperUser()) {
            AppUtil.setNickName(remarkName, nickNameNormal, personaRespond.isVip(), personaRespond.isSvip(), 7);
        } else {
            AppUtil.setNickName(remarkName, nickNameNormal, personaRespond.isVip(), personaRespond.isSvip());
        }
    }

    private void showUserId(Activity activity, TLDCPersonaRespond personaRespond, long userId) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        TextView personalIdTv = activity.findViewById(R.id.personalId);
        // The label shows ID: and the number; tapping it copies the bare number.
        personalIdTv.setText("ID:" + userId);
        personalIdTv.setOnClickListener(view -> onCopyIdClick(activity, userId, view));
    }

    private int readUseranimNum(Activity activity) {
        SharedPreferences sharedPreferences =
                activity.getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE);
        // Reads the stored index from the private preferences file with 0 as the default, so a
        // missing entry selects the first cached user.
        return sharedPreferences.getInt("useranim_num", 0);
    }

    private void onRealPersonClick(TLDCPersonaRespond personaRespond, Activity activity, long userId, View view) {
        DomesticLog.info("真人认证点击事件--" + personaRespond.getL1());
        onRealPersonVerifyAction(activity, personaRespond, userId);
    }

    private void onRealNameClick(TLDCPersonaRespond personaRespond, Activity activity, long userId, View view) {
        DomesticLog.info("实名认证点击事件--" + personaRespond.getM1());
        onRealNameVerifyAction(activity, personaRespond, userId);
    }

    private void onPhoneCertifyClick(TLDCPersonaRespond personaRespond, Activity activity, long userId, View view) {
        DomesticLog.info("手机认证点击事件--" + personaRespond.getI1());
        onPhoneVerifyAction(activity, personaRespond, userId);
    }

    private void bindBasicTagsClick(Activity activity, long userId, PersonalBasicAdapter quickAdapter) {
        if (activity == null) {
            return;
        }
        if (quickAdapter == null) {
            return;
        }
        // Only the user's own page shows the arrow and makes the section and its items open the
        // editor; other pages hide the arrow and bind nothing.
        if (CacheData.INSTANCE.getMUserId() != userId) {
            activity.findViewById(R.id.personaBasicRight).setVisibility(View.GONE);
            return;
        }
        activity.findViewById(R.id.personaBasicRight).setVisibility(View.VISIBLE);
        View container = activity.findViewById(R.id.personaBasicLl);
        container.setOnClickListener(view -> onBasicInfoClick(activity, view));

        quickAdapter.setOnItemClickListener((adapter, view, position) -> onBasicItemClick(activity, adapter, view, position));
    }

    private static void onBlacklistClick(TLDCPersonaRespond personaRespond, Activity activity, long userId, View view) {
        // A value of 0 tracks the add-to-blacklist event, anything else the remove event; the
        // dialog then toggles the blacklist for this user.
        if (personaRespond.getY() == 0) {
            AppUtil.trackEvent(activity, "click_AddToBlacklist_InMsgPage");
        } else {
            AppUtil.trackEvent(activity, "click_RemoveBlacklist_InPersonalHomepage");
        }
        PersonaActionDialog dialogUtils = new PersonaActionDialog();
        dialogUtils.toggleBlacklist(activity, userId, personaRespond);
    }

    public void sendFollowInvite(long targetUserId, int inviteType, String successMsg) {
        ApiCalls.requestNoticeAuth(targetUserId, inviteType, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int totalCount) {
                // A non-zero code shows the server message; code 0 shows the caller's success
                // text. Request failures are left to RequestCallbackAdapter.
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                ToastUtil.show(successMsg);
            }
        });
    }

    public void openEditProfile(Activity activity, int from) {
        if (activity == null) return;
        DomesticLog.infoTagged("个人预览", "跳转编辑资料页面");
        // The session state is reset before opening the editor; from 0, 1 and 2 each track their
        // own event and other values track none.
        SessionManager.getInstance().reset();
        MFGT.INSTANCE.gotoEditActivity(activity, false);
        if (from == 0) {
            AppUtil.trackEvent(activity, "click_EditBT_InMainStateHP");
        } else if (from == 1) {
            AppUtil.trackEvent(activity, "click_MoreInfoBT_InMainStateHP");
        } else if (from == 2) {
            AppUtil.trackEvent(activity, "click_AddPhotoAlbumBT_InMainStateHP");
        }
    }

    private static void onCopyIdClick(Activity activity, long userId, View view) {
        DomesticLog.info("PersonaCentreHelper_复制昵称");
        // Copies the numeric user ID, not the nickname, and toasts that it was copied.
        AppUtil.copyData(activity, String.valueOf(userId), "已复制");
    }

    private static void onCertifyIconClick(Activity activity, View view) {
        DomesticLog.info("个人主页--认证图标点击事件--跳转我要认证页面");
        CommonUtil.startActivity(activity, VerifyCentreActivity.class, false);
    }

    private void playVoiceSign(String voice, VoicePlayView voicePlayView) {
        // The flag is set before the call, so playOrStop always receives true here; stopVoicePlay
        // is passed as the completion callback to clear it again.
        voicePlaying = true;
        String voiceUrl = AppUtil.getUrlPath(voice);
        VoiceManager.Companion.playOrStop(voiceUrl, voicePlaying, b -> stopVoicePlay(voicePlayView, b));
    }

    private static void onRecordVoiceClick(Activity activity, View view) {
        // Only marks recording on in ChatActionHelper and tracks the click; no screen is opened
        // here.
        ChatActionHelper.setRecording(true);
        AppUtil.trackEvent(activity, "click_RecordVoiceSignatureBT_InMainStateHP");
    }

    private void onRealPersonVerifyAction(Activity activity, TLDCPersonaRespond personaRespond, long userId) {
        if (activity == null || personaRespond == null) {
            return;
        }
        // A value of 1 ends here: silently on the user's own page, with a reassurance toast on
        // someone else's.
        if (personaRespond.getL1() == 1) {
            long myUserId = CacheData.INSTANCE.getMUserId();
            if (myUserId == userId) {
                return;
            }
            ToastUtil.show("对方已通过真人认证，请放心交友");
            return;
        }
        long myUserId = CacheData.INSTANCE.getMUserId();
        // Unverified on the own page: verify type 1 opens status 15, any other type status 3.
        if (myUserId == userId) {
            if (CacheData.INSTANCE.getVerifyType() == 1) {
                VerifyNavigator.navigateByVerifyStatus(activity, 15, false);
            } else {
                VerifyNavigator.navigateByVerifyStatus(activity, 3, false);
            }
            return;
        }
        // Unverified on someone else's page sends invite type 1, for example a viewed user with
        // value 0 receives a real-person invite and the caller sees the success toast.
        sendFollowInvite(userId, 1, "已成功邀请ta去真人认证");
    }

    private void onRealNameVerifyAction(Activity activity, TLDCPersonaRespond personaRespond, long userId) {
        if (activity == null || personaRespond == null) {
            return;
        }
        // Same flow as the real-person action: a value of 1 ends with at most a toast.
        if (personaRespond.getM1() == 1) {
            long myUserId = CacheData.INSTANCE.getMUserId();
            if (myUserId == userId) {
                return;
            }
            ToastUtil.show("对方已通过实名认证，请放心交友");
            return;
        }
        long myUserId = CacheData.INSTANCE.getMUserId();
        if (myUserId == userId) {
            // Verify type 1 opens the real-name page tagged with the verify-centre name; other
            // types open status 2. Other users get invite type 3.
            if (CacheData.INSTANCE.getVerifyType() == 1) {
                AppUtil.goToRealNameVerifyWoman(activity, "VerifyCentreActivity");
            } else {
                VerifyNavigator.navigateByVerifyStatus(activity, 2, false);
            }
            return;
        }
        sendFollowInvite(userId, 3, "已成功邀请ta去实名认证");
    }

    private void onLoveEditClick(Activity activity, TLDCPersonaRespond personaRespond, View view) {
        DomesticLog.info("PersonaCentreHelper_真爱编辑点击事件");
        openSignEdit(activity, personaRespond);
    }

    private void onPhoneVerifyAction(Activity activity, TLDCPersonaRespond personaRespond, long userId) {
        if (activity == null || personaRespond == null) {
            return;
        }
        // Phone flow: a value of 1 ends with at most a toast; the own page opens status 1, other
        // users get invite type 2.
        if (personaRespond.getI1() == 1) {
            long myUserId = CacheData.INSTANCE.getMUserId();
            if (myUserId == userId) {
                return;
            }
            ToastUtil.show("对方已通过手机认证，请放心交友");
            return;
        }
        long myUserId = CacheData.INSTANCE.getMUserId();
        if (myUserId == userId) {
            VerifyNavigator.navigateByVerifyStatus(activity, 1, false);
            return;
        }
        sendFollowInvite(userId, 2, "已成功邀请ta去手机认证");
    }

    public void openDynamicOther(TLDCPersonaRespond personaRespond, long userId) {
        if (AvatarPlaceholder.isSameGender(personaRespond.getB())) {
            AppUtil.showToast("暂不支持对同性别用户操作");
            return;
        }
        // The refresh event is posted before the moments screen starts; the screen gets the user
        // ID and nickname as extras.
        EventBus.getDefault().post(new DynamicRefreshEvent());
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("nickName", personaRespond.getA());
        CommonUtil.startActivityWithParams(ActivityManager2.getCurrentAppCompat(), DynamicOtherActivity.class, map, false);
    }

    public void resetState() {
        // Called from RequestHolder.clearRequest: clears navigation and playback flags, stops
        // audio and destroys the shared page data.
        navUserId = 0L;
        voicePlaying = false;
        animRunning = false;
        VoiceManager.Companion.stopAudio();
        clearPending();
        PersonaHomePageData.getInstance().onDestroy();
    }

    public void openSignEdit(Activity activity, TLDCPersonaRespond personaRespond) {
        // A null or empty text is passed as an empty string under the editSign extra.
        String basicSign = TextUtils.isEmpty(personaRespond.getT1()) ? "" : personaRespond.getT1();
        Map<String, Object> map = new HashMap<>();
        map.put("editSign", basicSign);
        DomesticLog.info("PersonaCentreHelper_跳转签名编辑页");
        CommonUtil.startActivityWithParams(activity, ActivitySignTrueLove.class, map, false);
    }

    public void showBanner(Activity activity, TLDCPersonaRespond personaRespond, boolean isVideo, List<String> dataList, List<String> smallDataList) {
        if (activity == null) {
            return;
        }
        // The thumbnail strip is hidden when there is at most one cover item.
        if (smallDataList.size() <= 1) {
            activity.findViewById(R.id.personalSmallLl).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.personalSmallLl).setVisibility(View.VISIBLE);
        }
        List<View> tagList = new ArrayList<>(dataList.size());
        List<FrameLayout> smallBannerList = new ArrayList<>(dataList.size());
        List<ImageView> smallBannerPicList = new ArrayList<>(dataList.size());
        LinearLayout linearLayout = activity.findViewById(R.id.smallBannerParent);
        Banner banner = activity.findViewById(R.id.personaBanner);
        // Views are found by name for indexes 1 to dataList.size(), for example smallBannerBg1,
        // smallBannerParent1 and smallBannerPic1, so the layout needs that many thumbnail slots; a
        // missing ID adds null to the lists.
        for (int i = 1; i < dataList.size() + 1; i++) {
            tagList.add(linearLayout.findViewById(AppUtil.getResourceId(activity, "smallBannerBg" + i)));
            smallBannerList.add(linearLayout.findViewById(AppUtil.getResourceId(
                    activity, "smallBannerParent" + i)));
            smallBannerPicList.add(linearLayout.findViewById(AppUtil.getResourceId(
                    activity, "smallBannerPic" + i)));
        }

        // A thumbnail tap rebuilds the banner adapter starting at the tapped index, read from the
        // view tag set in updateBannerIndicators, then moves the highlight without reloading
        // thumbnails.
        View.OnClickListener bannerClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                PersonaBannerAdapter adapter = new PersonaBannerAdapter(
                        R.layout.bdxunyou_persona_home_banner_view,
                        dataList, isVideo, CacheData.INSTANCE.getMSex(), PersonaHomeHelper.this, personaRespond);
                banner.setAdapter(adapter, index);

                updateBannerIndicators(tagList, smallBannerList, smallBannerPicList, isVideo,
                        smallDataList, index, this, false);
            }
        };
        // The transparent indicator is used only for its page-change callback, which keeps the
        // thumbnail highlight in step with swipes and auto-turning.
        OnUpdateListener updateListener = new OnUpdateListener() {
            @Override
            public void onUpdate(int index) {
                refreshBanner(tagList, smallBannerList,
                        smallBannerPicList, isVideo, smallDataList, bannerClick, index);
            }
        };

        long time = 3000L;
        MyIndicatorView indicatorView = (MyIndicatorView)
                new MyIndicatorView(activity, updateListener).setIndicatorColor(Color.TRANSPARENT)
                        .setIndicatorSelectorColor(Color.TRANSPARENT);
        // Video covers do not auto-play; picture-only covers turn every 3000 ms.
        if (isVideo) {
            banner.setAutoPlay(false);
        } else {
            banner.setAutoPlay(true);
            banner.setAutoTurningTime(time);
        }
        banner.setIndicator(indicatorView);

        PersonaBannerAdapter adapter = new PersonaBannerAdapter(R.layout.bdxunyou_persona_home_banner_view,
                dataList, isVideo, CacheData.INSTANCE.getMSex(), PersonaHomeHelper.this, personaRespond);
        banner.setAdapter(adapter, 0);

        // The first pass with isOnce true loads the thumbnails, tags them with their index and
        // binds the tap handler; dataList and smallDataList come from showCoverMedia in step with
        // each other.
        updateBannerIndicators(tagList, smallBannerList,
                smallBannerPicList, isVideo, smallDataList, 0, bannerClick, true);
    }

    public void showAlbum(Activity activity, TLDCPersonaRespond personaRespond, long userId, int isPreview) {
        if (activity == null || personaRespond == null) {
            return;
        }
        // Preview mode 1 shows the editable album with its add button; any other value shows the
        // read-only section.
        if (isPreview == 1) {
            showPreviewAlbum(activity, personaRespond);
        } else {
            showAlbumSection(activity, personaRespond, userId);
        }
    }

    public void stopVoice() {
        voicePlaying = false;
        // Stops every sound in the voice manager, not just the signature, then the current
        // player's animation.
        VoiceManager.Companion.getManager().stopAll();
        if (voicePlayView != null) {
            voicePlayView.stopPlay();
        }
    }

    public void showAlbumThumbs(Activity activity, List<String> photoData) {
        LinearLayout ll = activity.findViewById(R.id.dynamicAlbumContainer);

        int count = ll.getChildCount();
        // Thumbnails are built only into an empty container; a second call keeps the existing ones
        // even if the photo list changed.
        if (count > 0) {
            return;
        }

        ll.removeAllViews();

        for (String item : photoData) {
            // Empty URLs are skipped; all remaining photos are shown, unlike the cover banner,
            // which takes at most 5.
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            View childView = activity.getLayoutInflater().inflate(R.layout.bdxunyou_round_image_view, null, false);
            ImageView iv = childView.findViewById(R.id.roundImageView);
            String url = AppUtil.getUrlPath(activity, item);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv.getLayoutParams();
            params.rightMargin = dynamicMarginRight;
            // Each thumbnail uses the shared 60 dp size and 9 dp gap, and corners are rounded by
            // 6.
            params.width = params.height = thumbSize;
            iv.setLayoutParams(params);

            ll.addView(childView);
            DomesticLog.info("相册的url：" + url);
            if (CommonUtil.getImageFitMode() == 1) {
                ImageLoader.loadCornersFit(iv, url, ImageShape.ALL, 6);
            } else {
                ImageLoader.loadCorners(iv, url, ImageShape.ALL, 6);
            }
        }
    }

    public void startPrivateChat(Activity activity, long userId) {
        // The debounce runs before the null check, so even a rejected call counts toward the 1000
        // ms interval.
        if (!CommonUtil.passDebounce(1000)) {
            return;
        }
        if (activity == null) {
            return;
        }
        // The call mode value 2 is set in AppConfig3 before dialing; the cast requires the
        // activity to be an AppCompatActivity.
        AppConfig3.configValueM0 = 2;
        VideoCallStarter starter = new VideoCallStarter();
        starter.dialVideoCall((AppCompatActivity) activity, userId);
    }

    public void showAntifraudStar(Activity activity, TLDCPersonaRespond personaRespond, long userId, int isOther) {
        ImageView antiFraudImg = activity.findViewById(R.id.personalAntiFraudImg);
        // The isOther 1 branch always shows the icon: with getR1() false it shows the normal icon
        // and opens the link on tap, with true it shows the other icon and ignores taps.
        if (isOther == 1) {
            // 自己
            antiFraudImg.setVisibility(View.VISIBLE);
            if (!personaRespond.getR1()) {
                DomesticLog.info("个人主页--防诈骗之星--自己--显示");
                antiFraudImg.setImageResource(R.mipmap.bdxunyou_lib_person_antifraud_icon_normal);
                antiFraudImg.setClickable(true);
                bindAntifraudClick(activity, personaRespond, antiFraudImg);
            } else {
                antiFraudImg.setImageResource(R.mipmap.bdxunyou_lib_person_antifraud_icon);
                antiFraudImg.setClickable(false);
            }
        } else {
            // On others' pages the icon is never clickable and shows only when getR1() is true.
            antiFraudImg.setClickable(false);
            // 他人
            if (personaRespond.getR1()) {
                DomesticLog.info("个人主页--防诈骗之星--他人--显示");
                antiFraudImg.setVisibility(View.VISIBLE);
                antiFraudImg.setImageResource(R.mipmap.bdxunyou_lib_person_antifraud_icon);
            } else {
                antiFraudImg.setVisibility(View.GONE);
            }
        }
    }

    public void refreshStrikeCount(Activity activity) {
        if (activity == null) {
            return;
        }
        View strikeLl = activity.findViewById(R.id.personaStrikeLl);
        TextView strikeTxt = activity.findViewById(R.id.personaStrikeNum);
        if (strikeLl == null || strikeTxt == null) {
            return;
        }
        // The row is visible only for a positive count in AppConfig3; the text is updated either
        // way, for example 3 gives x3.
        boolean paiNum = AppConfig3.configValueP0 > 0;
        ViewHelper.INSTANCE.setVisible(strikeLl, paiNum);
        String txt = "x" + AppConfig3.configValueP0;
        strikeTxt.setText(txt);
    }

    public void showCoverMedia(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null || personaRespond == null) {
            return;
        }
        ImageView picIv = activity.findViewById(R.id.coverMedalIv);
        // The cover icon view is shown only when the response has a cover icon URL.
        ImageLoader.loadUrl(picIv, personaRespond.getUserCoverIcon());
        boolean coverPic = !TextUtils.isEmpty(personaRespond.getUserCoverIcon());
        ViewHelper.INSTANCE.setVisible(picIv, coverPic);
        List<String> realData = new ArrayList<>();
        List<String> thumbData = new ArrayList<>();
        boolean isVideo = false;
        // The avatar URL and page user ID are also stored in ProfileNavigator's static fields for
        // other screens.
        ProfileNavigator.avatarUrl = personaRespond.getL();
        ProfileNavigator.userId = myId;
        //判断是否有视频封面
        if (!TextUtils.isEmpty(personaRespond.getVideoCover())) {
            realData.add(personaRespond.getVideoCover());
            String thumb = CommonUtil.resolveUrl(personaRespond.getVideoCoverThumb());
            DomesticLog.flow("个人主页视频封面：" + thumb);
            thumbData.add(thumb);
            isVideo = true;
        }
        if (!TextUtils.isEmpty(personaRespond.getL())) {
            realData.add(personaRespond.getL());
            thumbData.add(personaRespond.getL());
        }
        int pos = 0;
        if (personaRespond.getP().size() > 0) {
            for (String item : personaRespond.getP()) {
                // At most 5 album photos are added after the video cover and avatar, for example 7
                // photos with a video and avatar give 7 banner items.
                if (++pos > 5) {
                    break;
                }
                String url = AppUtil.getUrlPath(activity, item);
                realData.add(url);
                thumbData.add(url);
            }
        }
        showBanner(activity, personaRespond, isVideo, realData, thumbData);
    }

    public void refreshDynamicLikes(DynamicUpdateEvent event) {
        if (dynamicInfoMap != null) {
            // Patches the stored moments in place; views already built are not redrawn here.
            dynamicInfoMap.forEach((key, value) -> applyDynamicLikeState(event, key, value));
        }
    }

    public void showBasicInfo(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null || personaRespond == null) {
            return;
        }
        LinearLayout basicLl = activity.findViewById(R.id.personaBasicLl);
        TextView basicTxt = activity.findViewById(R.id.personaBasicTitle);
        RecyclerView basicRl = activity.findViewById(R.id.personaBasicRl);
        // With no basic-info items, the isOther 1 branch still shows the section without its list,
        // and the other branch hides it.
        if (!(personaRespond.getS1() != null && personaRespond.getS1().size() > 0)) {
            if (isOther == 1) {
                basicLl.setVisibility(View.VISIBLE);
                basicRl.setVisibility(View.GONE);
            } else {
                basicLl.setVisibility(View.GONE);
            }
        } else {
            // A same-gender page hides the love-character view unless the viewed ID is marked
            // special.
            if (AvatarPlaceholder.isSameGender(personaRespond.getB())) {
                if (!AvatarPlaceholder.isSpecialUser(myId)) {
                    MyLoveCharacterView loveCharacterView = activity.findViewById(R.id.myLoveCharacterView);
                    ViewHelper.INSTANCE.hide(loveCharacterView);
                }
            }
            basicLl.setVisibility(View.VISIBLE);
            basicRl.setVisibility(View.VISIBLE);
            basicTxt.setText(R.string.personal_info_title);
            FlexboxLayoutManager manager = new FlexboxLayoutManager(activity);
            PersonalBasicAdapter quickAdapter = new PersonalBasicAdapter(personaRespond.getS1());
            basicRl.setAdapter(quickAdapter);
            basicRl.setNestedScrollingEnabled(true);
            basicRl.setLayoutManager(manager);
            basicRl.setHasFixedSize(true);
            // The page user ID is passed, so item taps open the editor only on the user's own
            // page.
            bindBasicTagsClick(activity, myId, quickAdapter);

            //勋章
            View medalLl = activity.findViewById(R.id.personaMedalLl);
            RecyclerView medalRl = activity.findViewById(R.id.personaMedalRl);
            TextView medalCountTv = activity.findViewById(R.id.medalCountTv);

            final Bundle mBundle = new Bundle();
            mBundle.putLong("key_user_id", myId);
            medalCountTv.setOnClickListener(v -> onMedalClick(mBundle, v));

            MedalAdapter medalAdapter = new MedalAdapter();
            medalRl.setLayoutManager(LayoutManagerFactory.create(activity));
            medalRl.setAdapter(medalAdapter);
            medalAdapter.setOnItemClickListener((adapter, view, position) ->
                    onMedalItemClick(mBundle, adapter, view, position));

            List<TLDCMedalBean> medalList = personaRespond.getMedalList();
            if (medalList != null) {
                // Up to 8 medals are listed, but the count covers every medal with status 1, for
                // example 10 medals with 6 owned list 8 and show 6.
                if (medalList.size() > 8) {
                    medalAdapter.setList(medalList.subList(0, 8));
                } else {
                    medalAdapter.setList(medalList);
                }
                long count = medalList.stream().filter(tldcMedalBean -> isMedalOwned(tldcMedalBean)).count();
                medalCountTv.setText(count + "枚");
            }

            // Medal section visibility is set only on the isOther 0 branch, hidden when the
            // adapter is empty.
            if (isOther == 0) {
                ViewHelper.INSTANCE.setVisible(medalLl, !medalAdapter.getData().isEmpty());
            }
        }
    }

    public void toggleFollow(Activity activity, long userId, TLDCPersonaRespond personaRespond) {
        if (activity == null) {
            return;
        }
        DomesticLog.info("关注状态,之前:" + personaRespond.getZ());
        // The status is read once before any request, so only one branch runs per tap; values
        // other than 0, 1 or 2 do nothing.
        int followStatus = personaRespond.getZ();

        if ((followStatus == 1 || followStatus == 2)) {
            //取关
            ApiCalls.cancelFollow2(activity, new TLDCCancelFollow(CacheData.INSTANCE.getMUserId(),
                    userId), 0, new RequestCallbackAdapter() {
                @Override
                public void onFail(String msg, int code, int seq) {
                    super.onFail(msg, code, seq);
                    DomesticLog.info("关注状态,之前 onFail:" + msg + code + seq);
                }

                @Override
                public void onSuccess(Object data, String msg, int code, int seq) {
                    super.onSuccess(data, msg, code, seq);

                    DomesticLog.info("关注状态,之前 onSuccess:" + msg + code + seq + data);
                    // After a successful unfollow the status becomes 0, the button is redrawn and
                    // an event with 0 is posted; failures are only logged.
                    personaRespond.setZ(0);
                    PersonaHomeHelper.this.showFollowButton(activity, userId, personaRespond);
                    EventBus.getDefault().post(new TLCFLikeEvent(0, userId));
                }
            });
        }
        if (followStatus == 0) {
            //关注
            List<Long> followList = new ArrayList<>();
            followList.add(userId);
            TLDCFollow follow = new TLDCFollow(CacheData.INSTANCE.getMUserId(), followList, "");
            ApiCalls.followUser(activity, follow, 0, new RequestCallbackAdapter() {
                @Override
                public void onFail(String msg, int code, int seq) {
                    super.onFail(msg, code, seq);
                    DomesticLog.info("关注状态,之前 onFail1:" + msg + code + seq);
                }

                @Override
                public void onSuccess(Object data, String msg, int code, int seq) {
                    super.onSuccess(data, msg, code, seq);
                    DomesticLog.info("关注状态,之前 onSuccess1:" + msg + code + seq + data);
                    // After a successful follow the status becomes 1, the button is redrawn and an
                    // event with 1 is posted.
                    personaRespond.setZ(1);
                    PersonaHomeHelper.this.showFollowButton(activity, userId, personaRespond);
                    EventBus.getDefault().post(new TLCFLikeEvent(1, userId));
                }
            });
        }
    }

    public void bindBottomBar(Activity activity, TLDCPersonaRespond personaRespond,
                              long myUserId) {
        if (activity == null || personaRespond == null) {
            return;
        }

        // Stored before the own-page check, so gift messages carry the viewed user's nickname.
        nickName = personaRespond.getA();
        View buttonLl = activity.findViewById(R.id.personChatView);
        long userId = CacheData.INSTANCE.getMUserId();
        // Here myUserId is the viewed user's ID; when it equals the cached own ID the whole action
        // bar is hidden and nothing is bound.
        if (userId == myUserId) {
            buttonLl.setVisibility(View.GONE);
            DomesticLog.flow("PersonaCentreHelper_当前用户为自己，不显示底部按钮View");
            return;
        }

        bindVideoButton(activity, personaRespond, myUserId);
        bindChatButton(activity, personaRespond, myUserId);

        // Own sex 0 binds onDasanStrikeClick to the strike button; other values bind
        // onPaiStrikeClick.
        if (CacheData.INSTANCE.getMSex() == 0) {
            bindDasanButton(activity, personaRespond, myUserId);
        } else {
            bindPaiButton(activity, personaRespond, myUserId);
        }

        buttonLl.setVisibility(View.VISIBLE);
        TextView strikeTxt = activity.findViewById(R.id.personaStrikeTxt);
        ImageView paiImg = activity.findViewById(R.id.personaPaiImg);
        ImageView danSvg = activity.findViewById(R.id.personaDanSvg);
        // Own sex 0 gets the pai label and image; other values get the dasan label, the SVGA view
        // and a hidden counter row.
        if (CacheData.INSTANCE.getMSex() == 0) {
            strikeTxt.setText(R.string.personal_btn_pai);
            paiImg.setVisibility(View.VISIBLE);
            danSvg.setVisibility(View.GONE);
        } else {
            strikeTxt.setText(R.string.personal_btn_dasan);
            paiImg.setVisibility(View.GONE);
            danSvg.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.personaStrikeLl).setVisibility(View.GONE);
        }
        // A positive count from the response shows the row and is also stored in AppConfig3, where
        // the strike success handlers read it back.
        if (personaRespond.getH1() > 0) {
            activity.findViewById(R.id.personaStrikeLl).setVisibility(View.VISIBLE);
            TextView strikeNum = activity.findViewById(R.id.personaStrikeNum);
            AppConfig3.configValueP0 = personaRespond.getH1();
            strikeNum.setText("x" + personaRespond.getH1());
        }
    }

    public void updateBannerIndicators(List<View> tagList, List<FrameLayout> smallBannerList,
                                       List<ImageView> smallBannerPicList, boolean isVideo,
                                       List<String> dataList, int curIndex, View.OnClickListener clickListener,
                                       boolean isOnce) {
        try {
            // Loops over dataList, so tagList and the two thumbnail lists must hold at least as
            // many entries.
            for (int j = 0; j < dataList.size(); j++) {
                View tag = tagList.get(j);
                if (tag != null) {
                    if (curIndex == j) {
                        tag.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps each highlight's space, so thumbnails
                        // do not shift as the highlight moves.
                        tag.setVisibility(View.INVISIBLE);
                    }
                }
                // 仅首次绑定时加载小图并设置点击
                if (isOnce) {
                    String url = dataList.get(j);
                    FrameLayout smallBg = smallBannerList.get(j);
                    // The index tag is what the thumbnail click handler casts back to pick the
                    // banner start position.
                    smallBg.setTag(j);
                    smallBg.setVisibility(View.VISIBLE);
                    smallBg.setOnClickListener(clickListener);
                    DomesticLog.flow("加载的小图标：" + url);
                    ImageLoader.loadCorners(smallBannerPicList.get(j), url, ImageShape.ALL, 4);
                    // Only thumbnail 0 can carry the video icon, matching showCoverMedia, which
                    // puts the video cover first.
                    if (j == 0 && isVideo) {
                        View videoIcon = smallBg.findViewById(R.id.smallVideo);
                        videoIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showUserInfo(Activity activity, TLDCPersonaRespond personaRespond, long userId, int isOther) {
        if (activity == null || personaRespond == null) {
            return;
        }
        DomesticLog.info("个人主页信息用户ID：" + userId + "--myid--" + CacheData.INSTANCE.getMUserId() + "--用户信息--" + personaRespond);
        // Name, online state and badges, then gender, age, star sign, location and ID, each filled
        // by its own method.
        showNickName(activity, personaRespond, userId, isOther);
        showOnlineAndBadges(activity, personaRespond, userId, isOther);
        showGenderAgeStar(activity, personaRespond, userId, isOther);
    }

    public void updateTopBar(Activity activity, int curAlpha) {
        if (activity == null) {
            return;
        }
        LinearLayout topView = activity.findViewById(R.id.personaTopView);
        ImageView backImg = activity.findViewById(R.id.personaBackImg);
        TextView nameTxt = activity.findViewById(R.id.personaName);
        ImageView moreImg = activity.findViewById(R.id.personaMore);
        ImageView editImg = activity.findViewById(R.id.personaEdit);

        // Above an alpha of 100 the bar turns white with dark icons and shows the name; at 100 or
        // below it uses the top gradient, light icons and no name.
        if (curAlpha > 100) {
            topView.setBackgroundResource(R.color.white);
            backImg.setBackgroundResource(R.mipmap.bdxunyou_lib_persona_home_back_black);
            moreImg.setBackgroundResource(R.mipmap.bdxunyou_lib_persona_home_more_black);
            editImg.setBackgroundResource(R.mipmap.bdxunyou_lib_person_home_edit_black);
            nameTxt.setVisibility(View.VISIBLE);
        } else {
            topView.setBackgroundResource(R.drawable.bdxunyou_bg_personal_top);
            backImg.setBackgroundResource(R.mipmap.bdxunyou_lib_persona_home_back);
            moreImg.setBackgroundResource(R.mipmap.bdxunyou_lib_persona_home_more);
            editImg.setBackgroundResource(R.mipmap.bdxunyou_lib_person_home_edit);
            nameTxt.setVisibility(View.GONE);
        }
        DomesticLog.flow("个人主页ScrollView滑动 透明度：" + curAlpha);
        // The value is applied as the background drawable's alpha, where 255 is opaque, for
        // example 150 gives a white bar about 59 percent opaque.
        topView.getBackground().setAlpha(curAlpha);
    }

    public void showGenderAgeStar(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null || personaRespond == null) {
            return;
        }
        TextView genderTxt = activity.findViewById(R.id.personaGender);
        // A value of 0 shows the female label; any other value shows the male label.
        if (personaRespond.getB() == 0) {
            genderTxt.setText("女");
        } else {
            genderTxt.setText("男");
        }
        TextView ageTxt = activity.findViewById(R.id.personaAge);
        // Negative ages hide the age label; 0 and above are shown with the year suffix.
        if (personaRespond.getC() < 0) {
            ageTxt.setVisibility(View.GONE);
        } else {
            ageTxt.setVisibility(View.VISIBLE);
            ageTxt.setText(personaRespond.getC() + "岁");
        }
        String star = personaRespond.getBase().getH();
        LinearLayout starBg = activity.findViewById(R.id.personaStarBg);
        if (TextUtils.isEmpty(star)) {
            starBg.setVisibility(View.GONE);
        } else {
            starBg.setVisibility(View.VISIBLE);
            TextView starTxt = activity.findViewById(R.id.personaStar);
            starTxt.setText(star);
        }
        // Location and the copyable ID are filled last; the ID shown is the one passed in.
        showLocation(activity, personaRespond, myId, isOther);
        showUserId(activity, personaRespond, myId);
    }

    public void showCertifications(Activity activity, TLDCPersonaRespond personaRespond, long myId) {
        // Each certification view is filled by its own method; the edit arrow comes last.
        showPhone(activity, personaRespond, myId);
        showRealPerson(activity, personaRespond, myId);
        showRealName(activity, personaRespond, myId);
        showCertifyEdit(activity, personaRespond, myId);
    }

    public void showCertifyEdit(Activity activity, TLDCPersonaRespond personaRespond, long myId) {
        if (activity == null) {
            return;
        }
        FrameLayout personaCertifyEditLl = activity.findViewById(R.id.personaCertifyEditLl);
        ImageView personaCertifyEdit = activity.findViewById(R.id.personaCertifyEdit);

        long userId = CacheData.INSTANCE.getMUserId();
        // The arrow and its click to the verify centre exist only on the user's own page.
        if (userId != myId) {
            personaCertifyEditLl.setClickable(false);
            personaCertifyEdit.setVisibility(View.GONE);
        } else {
            personaCertifyEditLl.setClickable(true);
            personaCertifyEdit.setVisibility(View.VISIBLE);
            personaCertifyEditLl.setOnClickListener(view -> onCertifyCenterClick(activity, view));
        }
    }

    public void showPersonalityTest(Activity activity, TLDCUserCoReportRes info) {
        MyLoveCharacterView loveCharacterView = activity.findViewById(R.id.myLoveCharacterView);
        loveCharacterView.setReport(info);
        // The test-invite listener sends an invite request for personaUserId with the string it
        // receives.
        loveCharacterView.setOnTestInviteListener(url -> requestPersonalityTest(activity, url));
    }

    public void showDynamic(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        // The isOther 1 branch shows the user's own moments with add controls; the other branch
        // shows the viewed user's moments.
        if (isOther == 1) {
            //自己
            showSelfDynamic(activity, personaRespond, myId, isOther);
        } else {
            //他人
            showOthersDynamic(activity, personaRespond, myId, isOther);
        }
    }

    public void showDynamicPics(Activity activity, long myId, TLDCPersonaRespond personaRespond,
                                HashMap<TLDCDynamicInfo, TLDCPersonaDynamicRespond> dynamicInfo) {
        LinearLayout dynamicPicContainer = activity.findViewById(R.id.dynamicPicContainer);
        dynamicPicContainer.removeAllViews();
        ArrayList<TLDCPersonaDynamicRespond> dynamicPicList = new ArrayList<>();
        // Two passes: the first collects every moment into a list, the second adds one thumbnail
        // per entry in map order.
        dynamicInfo.forEach((key, value) -> collectDynamicPic(dynamicPicList, key, value));

        dynamicInfo.forEach((key, value) -> showDynamicPic(activity, myId, personaRespond,
                dynamicPicContainer, dynamicPicList, key, value));
    }

    public void showFamily(Activity activity, TLDCPersonaRespond personaRespond) {
        PersonFamilyView personFamilyView = activity.findViewById(R.id.familyLayout);
        if (personFamilyView != null) {
            // Uses personaUserId rather than a passed ID, so it must be set before this call.
            personFamilyView.setData(personaUserId, personaRespond.getMyFamilyGroup());
        }
    }

    public void showGiftWall(Activity activity, long myId, String giftWallCount,
                             List<TLDCGiftWallVOList> giftWallVOList) {
        FamilyGiftWallPanel giftWallPanel = activity.findViewById(R.id.giftWallPanel);
        giftWallPanel.setData(giftWallVOList, myId, giftWallCount);
    }

    @SuppressLint("SetTextI18n")
    public void showLikeButton(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null) {
            return;
        }
        // On others' pages the like control is skipped entirely for the same gender.
        if (isOther == 0 && AvatarPlaceholder.isSameGender(personaRespond.getB())) {
            return;
        }

        View likeView = activity.findViewById(R.id.personLike);
        TextView likeDiamondTV = activity.findViewById(R.id.rtv_like_diamond);
        Group likeBg = activity.findViewById(R.id.group_like_bg);
        TextView likeCountTv = activity.findViewById(R.id.rtv_like_count);
        // The reward badge shows only while the page can still be liked and a reward text exists.
        int likeVisible = personaRespond.getHomepageCanLike() && !TextUtils.isEmpty(personaRespond.getLikeReward()) ? View.VISIBLE : View.INVISIBLE;
        likeBg.setVisibility(likeVisible);
        //显示点赞钻石和点赞数量
        if (CacheData.INSTANCE.getMSex() == 0) {
            likeDiamondTV.setText("+" + personaRespond.getLikeReward().replaceAll("钻石", ""));
            ViewHelper.INSTANCE.setTextDrawable(likeDiamondTV, R.mipmap.bdxunyou_app_ic_like_diamond, 1);
        } else {
            likeDiamondTV.setText("+" + personaRespond.getLikeReward().replaceAll("金币", ""));
            ViewHelper.INSTANCE.setTextDrawable(likeDiamondTV, R.mipmap.bdxunyou_app_ic_like_coin, 1);
        }
        likeCountTv.setText(personaRespond.getLikeCount());
        likeCountTv.setSelected(!personaRespond.getHomepageCanLike());
        SVGAImageView likeSvga = activity.findViewById(R.id.like_svg);
        // When the like animation ends the SVGA view is hidden and the badge visibility is
        // recomputed from the updated response.
        likeSvga.setCallback(new SvgaCallback() {
            @Override
            public void onFinished() {
                likeSvga.setVisibility(View.INVISIBLE);
                int likeVisible = personaRespond.getHomepageCanLike() && !TextUtils.isEmpty(personaRespond.getLikeReward()) ? View.VISIBLE : View.INVISIBLE;
                likeBg.setVisibility(likeVisible);
            }
        });

        likeView.setVisibility(View.VISIBLE);
        // The like handler receives the passed ID as the user to like.
        likeView.setOnClickListener(view -> onLikeClick(isOther, myId, personaRespond, likeCountTv, likeSvga, view));
    }

    public void showTags(Activity activity, String title, FlexboxLayout tagContainer, LinearLayout root,
                         String normalColor, String textColor) {
        DomesticLog.info("PersonaCentreHelper_标签--参数= " + title);
        tagContainer.removeAllViews();

        // The container is cleared first, so an empty title leaves both views hidden with no stale
        // tags.
        if (activity == null || TextUtils.isEmpty(title)) {
            tagContainer.setVisibility(View.GONE);
            root.setVisibility(View.GONE);
            return;
        }
        tagContainer.setVisibility(View.VISIBLE);
        root.setVisibility(View.VISIBLE);

        List<TLDCColorData> colorList = buildColorList(normalColor, textColor);

        List<String> labelList = new ArrayList<>();
        // A title without # is one tag; otherwise it is split on #, for example two words joined
        // by # make two tags.
        if (!title.contains("#")) {
            labelList.add(title);
        } else {
            String[] split = CommonUtil.splitString(title, "#");
            if (split.length > 0) {
                labelList.addAll(Arrays.asList(split));
            }
        }

        int index = 0;
        // Every tag uses the single color pair from buildColorList: color1 as fill and stroke,
        // color2 as text color.
        String texColor = colorList.get(index).getColor1();
        String fontColor = colorList.get(index).getColor2();
        if (labelList.size() > 0) {
            for (String item : labelList) {
                View tagView = View.inflate(activity, R.layout.bdxunyou_tag_view, null);
                TextView tagTv = tagView.findViewById(R.id.tagTv);
                tagTv.setText(item);
                tagTv.setTextColor(Color.parseColor(fontColor));
                CommonUtil.setRoundBackground(tagTv, texColor, texColor, AppUtil.dip2px(activity, 10));
                tagContainer.addView(tagView);
            }
        }
    }

    public void showEditTags(Activity activity, String title, FlexboxLayout tagContainer, LinearLayout root,
                             TextView complete, TLDCEditUserDetailInfo info, int type,
                             String normalColor, String textColor) {
        DomesticLog.info("PersonaCentreHelper_标签--参数= " + title);
        tagContainer.removeAllViews();

        List<TLDCEditInfoOne> dataList;
        // Type 1 takes the G option list from the edit info, any other type the F list; the chosen
        // list is saved to TagRepository.
        if (type == 1) {
            dataList = info.getG();
        } else {
            dataList = info.getF();
        }

        tagContainer.setVisibility(View.VISIBLE);
        root.setVisibility(View.VISIBLE);

        List<TLDCColorData> colorList = buildColorList(normalColor, textColor);

        List<String> labelList = new ArrayList<>();
        if (!TextUtils.isEmpty(title) && !title.contains("#")) {
            labelList.add(title);
        } else {
            List<String> split = Arrays.asList(CommonUtil.splitString(title, "#"));
            if (split != null && split.size() > 0) {
                DomesticLog.info("得到的标签个数= 添加前2= 标签_data为空_"
                        + split + "_List_" + split.size());
                for (int i = 0; i < split.size(); i++) {
                    // Empty segments from the split are dropped, so repeated # separators add no
                    // blank tags.
                    if (!TextUtils.isEmpty(split.get(i))) {
                        labelList.add(split.get(i));
                    }
                }
            }
        }
        DomesticLog.info("PersonaCentreHelper_得到的标签个数= " + labelList.size() + "--列表= " + labelList);
        List<String> editLabelList = new ArrayList<>(9);

        TagRepository.getInstance().save(dataList);
        int index = 0;
        String texColor = colorList.get(index).getColor1();
        String fontColor = colorList.get(index).getColor2();
        if (labelList.size() > 0) {
            complete.setText("");
            for (String item : labelList) {
                editLabelList.add(item);
                View tagView = View.inflate(activity, R.layout.bdxunyou_tag_view, null);
                TextView tagTv = tagView.findViewById(R.id.tagTv);
                tagTv.setText(item);
                tagTv.setTextColor(Color.parseColor(fontColor));
                CommonUtil.setRoundBackground(tagTv, texColor, texColor, AppUtil.dip2px(activity, 10));
                tagContainer.addView(tagView);
            }
        } else {
            complete.setText(activity.getString(R.string.personal_complete));
        }
        // Tapping anywhere on the root opens the profile editor.
        root.setOnClickListener(view -> onLabelEditClick(view));
    }

    public void showIntroduce(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null) {
            return;
        }
        IntroduceView introduceView = activity.findViewById(R.id.mIntroduceView);
        if (introduceView != null) {
            // The last flag tells the introduce view whether this is the isOther 1 branch.
            introduceView.setData(personaRespond.getIc(), personaRespond.getIm(), false, isOther == 1);
        }
        // The isOther 1 branch fetches the edit details before drawing tags; the other branch
        // draws them straight from the response.
        if (isOther == 1) {
            loadEditDetail(activity, personaRespond);
        } else {
            showCharacterAndHobby(activity, personaRespond);
        }
    }

    public void showFollowButton(Activity activity, long userId, TLDCPersonaRespond result) {
        int followStatus = result.getZ();

        TextView likeButton = activity.findViewById(R.id.personaLikeButton);
        // Statuses 1 and 2 both use the followed style; the dark theme picks the main color for
        // its text.
        if (followStatus == 1 || followStatus == 2) {
            Drawable drawable = activity.getDrawable(R.mipmap.bdxunyou_personal_button_liked);

            likeButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            likeButton.setText(R.string.personal_btn_liked);
            if (UiStyle.isDarkTheme()) {
                likeButton.setTextColor(activity.getColor(R.color.main_color));
            } else {
                likeButton.setTextColor(activity.getColor(R.color.dynamic_main_color));
            }
        } else {
            Drawable drawable = activity.getDrawable(R.mipmap.bdxunyou_lib_personal_button_like);

            likeButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            likeButton.setText(R.string.personal_btn_like);
            likeButton.setTextColor(activity.getColor(R.color.color_4A4A4D));
        }

        FrameLayout likeBg = (FrameLayout) activity.findViewById(R.id.personaLikeBg);
        // The handler captures this response, so toggleFollow reads the status updated by the last
        // request.
        likeBg.setOnClickListener(view -> onLikeBgClick(result, likeBg, activity, userId, view));
    }

    public void showLove(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null || personaRespond == null) {
            return;
        }
        // The isOther 1 branch shows the editable text with a completion hint; the other branch
        // shows only non-empty text.
        if (isOther == 1) {
            showLoveEdit(activity, personaRespond);
        } else {
            showLoveText(activity, personaRespond);
        }
    }

    public void showOnlineAndBadges(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        String online = personaRespond.getF();
        LinearLayout onlineLl = activity.findViewById(R.id.personaOnlineBg);
        TextView onlineTxt = activity.findViewById(R.id.personaOnlineDesc);
        // The online badge shows only for the exact online text from the response; any other value
        // hides it.
        if (TextUtils.isEmpty(online) || !"在线".equals(online)) {
            onlineLl.setVisibility(View.GONE);
        } else {
            onlineLl.setVisibility(View.VISIBLE);
            onlineLl.setBackgroundResource(R.drawable.bdxunyou_bg_personal_online);
            onlineTxt.setText(activity.getString(R.string.personal_online));
        }

        ImageView newPersonIcon = activity.findViewById(R.id.personaNewPersonIcon);
        if (personaRespond.getNewTag() == 1) {
            newPersonIcon.setVisibility(View.VISIBLE);
            newPersonIcon.setImageResource(R.mipmap.bdxunyou_app_new_person_icon);
        } else {
            newPersonIcon.setVisibility(View.GONE);
        }

        showVerifyIcon(activity, personaRespond, myId, isOther);
        showLevels(activity, personaRespond, myId, isOther);
        showAntifraudStar(activity, personaRespond, myId, isOther);
        // Guard and intimacy medals are shown only when the passed ID is not the user's own.
        if (CacheData.INSTANCE.getMUserId() != myId) {
            showGuardMedal(activity, personaRespond);
            showIntimacyMedal(activity, personaRespond);
        }
    }

    public void showAlbumSection(Activity activity, TLDCPersonaRespond personaRespond, long userId) {
        if (activity == null) {
            return;
        }

        if (personaRespond == null) {
            return;
        }
        LinearLayout albumLl = activity.findViewById(R.id.personaAlbumContainer);
        ImageView albumAdd = activity.findViewById(R.id.dynamicAlbumAdd);

        // The add button is always hidden on this read-only section.
        albumAdd.setVisibility(View.GONE);
        List<String> photoData = personaRespond.getP();

        if (photoData != null && photoData.size() > 0) {
            albumLl.setVisibility(View.VISIBLE);
            DomesticLog.info("相册图片：" + photoData.size());
            TextView albumTitle = activity.findViewById(R.id.personaAlbumTitle);
            albumTitle.setText("个人相册(" + photoData.size() + ")");
            showAlbumThumbs(activity, photoData);
            // The section and its thumbnail strip both open the album with the page user's ID and
            // sex.
            albumLl.setOnClickListener(view -> onAlbumClickSelf(userId, personaRespond, view));
            activity.findViewById(R.id.dynamicAlbumContainer).setOnClickListener(
                    view -> onAlbumClickOther(userId, personaRespond, view));
        } else {
            albumLl.setVisibility(View.GONE);
        }
    }

    public void showGuardMedal(Activity activity, TLDCPersonaRespond personaRespond) {
        // Only shows the icon for a positive guard count; it is never hidden here.
        if (personaRespond.getGuardNum() > 0) {
            ImageView medalIcon = activity.findViewById(R.id.personaMedalIconGuard);
            medalIcon.setVisibility(View.VISIBLE);
        }
    }

    public void showPreviewAlbum(Activity activity, TLDCPersonaRespond personaRespond) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        DomesticLog.info("个人预览相册数据：" + personaRespond.getP());
        List<String> photoData = personaRespond.getP();
        LinearLayout albumLl = activity.findViewById(R.id.personaAlbumContainer);
        ImageView albumAdd = activity.findViewById(R.id.dynamicAlbumAdd);
        LinearLayout albumContainer = activity.findViewById(R.id.dynamicAlbumContainer);
        TextView albumTitle = activity.findViewById(R.id.personaAlbumTitle);
        albumLl.setVisibility(View.VISIBLE);
        // The preview always shows the section and the add button, even with no photos.
        albumAdd.setVisibility(View.VISIBLE);
        if (photoData != null && photoData.size() > 0) {
            DomesticLog.info("相册图片：" + photoData.size());
            albumTitle.setText("个人相册(" + photoData.size() + ")");
            albumContainer.setVisibility(View.VISIBLE);
            showAlbumThumbs(activity, photoData);
        } else {
            albumTitle.setText("个人相册");
            albumContainer.setVisibility(View.GONE);
        }
        // The section, the add button and the thumbnails all open the album editor.
        albumLl.setOnClickListener(view -> onAlbumAddClick(view));
        albumAdd.setOnClickListener(view -> onAlbumAddClickOther(view));
        albumContainer.setOnClickListener(view -> onAlbumPicClick(view));
    }

    public void showIntimacyMedal(Activity activity, TLDCPersonaRespond personaRespond) {
        int resId = GuardManager.getIntimacyIcon(personaRespond.getIntimacyLev());

        // A resource ID of 0 from GuardManager means no icon for this level, and the view is left
        // untouched.
        if (resId != 0) {
            ImageView medalIcon = activity.findViewById(R.id.personaMedalIconIntimacy);
            medalIcon.setVisibility(View.VISIBLE);
            medalIcon.setBackgroundResource(resId);
        }
    }

    public void showLevels(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        int isHiding = personaRespond.getHideLev();
        LevelView treasureView = activity.findViewById(R.id.treasureView);
        LevelView charmView = activity.findViewById(R.id.charmView);
        // Levels show only when the hide value is 0; any other value hides both.
        if (isHiding == 0) {
            treasureView.setVisibility(View.VISIBLE);
            charmView.setVisibility(View.VISIBLE);
            boolean isMale = personaRespond.getB() == 1;
            boolean isMe = myId == CacheData.INSTANCE.getMUserId();
            int level = personaRespond.getV();
            treasureView.setLevel(level, 0, isMe, isMale, false);
            // On others' pages a level of 0 or below hides that view; the user's own page shows it
            // even at 0.
            if (!isMe && level <= 0) {
                treasureView.setVisibility(View.GONE);
            }
            int levelCharm = personaRespond.getCharmLev();
            charmView.setLevel(levelCharm, 1, isMe, isMale, false);
            if (!isMe && levelCharm <= 0) {
                charmView.setVisibility(View.GONE);
            }
        } else {
            treasureView.setVisibility(View.GONE);
            charmView.setVisibility(View.GONE);
        }
        // Level clicks to the web pages are bound only on the isOther 1 branch.
        if (isOther == 1) {
            bindLevelClicks(activity, personaRespond);
        }
    }

    public void showUpDownButtons(Activity activity, long personaUserId, int isOther) {
        if (activity == null) {
            return;
        }
        TextView upUserTxt = activity.findViewById(R.id.up_user);
        TextView nextUserTxt = activity.findViewById(R.id.next_user);
        long myId = CacheData.INSTANCE.getMUserId();
        // The arrows are hidden on the user's own page and whenever the own sex is 0.
        if (myId == personaUserId || CacheData.INSTANCE.getMSex() == 0) {
            upUserTxt.setVisibility(View.GONE);
            nextUserTxt.setVisibility(View.GONE);
        } else {
            upUserTxt.setVisibility(View.VISIBLE);
            nextUserTxt.setVisibility(View.VISIBLE);
            DomesticLog.info("PersonaCentreHelper_显示" + CacheData.INSTANCE.getUseranim_num());
            // The previous arrow needs an index of at least 1; the next arrow is hidden from the
            // last index up, for example with 10 cached users index 0 shows only next and index 9
            // only previous.
            if (CacheData.INSTANCE.getUseranim_num() < 1) {
                upUserTxt.setVisibility(View.GONE);
            } else {
                upUserTxt.setVisibility(View.VISIBLE);
            }
            if (CacheData.INSTANCE.getUseranim_num() >= CacheData.INSTANCE.getUseranim_page() - 1) {
                nextUserTxt.setVisibility(View.GONE);
            } else {
                nextUserTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    public void bindUpDownButtons(Activity activity, long myId, int isOther) {
        if (activity == null) {
            return;
        }
        View nextUserTxt = activity.findViewById(R.id.next_user);
        // Both arrows run the navigation in onNextUserClick and onPreviousUserClick.
        nextUserTxt.setOnClickListener(view -> onNextUserClick(activity, view));
        View upUserTxt = activity.findViewById(R.id.up_user);
        upUserTxt.setOnClickListener(view -> onPreviousUserClick(activity, view));
    }

    public void showNickName(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        TextView nickNameNormal = activity.findViewById(R.id.personaNickName);
        TextView nickNameRemark = activity.findViewById(R.id.personaNickName_remark);
        // ip属地
        TextView ipAddressTV = activity.findViewById(R.id.ipAddressTv);
        ipAddressTV.setText("IP属地:" + personaRespond.getIpLocation());
        // The IP line is shown only when the response has an IP location.
        ViewHelper.INSTANCE.setVisible(ipAddressTV, !TextUtils.isEmpty(personaRespond.getIpLocation()));

        // On the own-page branch, or when the passed ID is the own ID, the plain nickname is
        // shown; otherwise the remark is looked up asynchronously and applied by applyRemarkName.
        if (isOther == 1 || CacheData.INSTANCE.getMUserId() == myId) {
            nickNameRemark.setVisibility(View.GONE);
            AppUtil.setNickName(personaRespond.getA(), nickNameNormal, personaRespond.isVip(), personaRespond.isSvip());
        } else {
            AppUtil.getRemarkName(myId, personaRespond.getA(),
                    it -> applyRemarkName(myId, personaRespond, nickNameNormal, nickNameRemark, it));
        }
        if (personaRespond.isSuperUser()) {
            ImageView excellentIcon = activity.findViewById(R.id.personaExcellentIcon);
            if (excellentIcon != null) {
                excellentIcon.setVisibility(View.VISIBLE);
            }
        }
        showVipIcon(activity, personaRespond);
    }

    public void showOfficialTip(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        TextView officialTV = activity.findViewById(R.id.officialTip);
        if (officialTV == null) {
            return;
        }
        DomesticLog.flow("个人主页官方提示文案= " + personaRespond.getN1());
        // The tip appears only on the isOther 0 branch and only with a non-empty text.
        if (isOther == 1 || TextUtils.isEmpty(personaRespond.getN1())) {
            officialTV.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(personaRespond.getN1())) {
                officialTV.setVisibility(View.VISIBLE);
                officialTV.setText(personaRespond.getN1());
            }
        }
    }

    public void showRealPerson(Activity activity, TLDCPersonaRespond personaRespond, long myId) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        TextView realMan = activity.findViewById(R.id.personalRealMan);
        Drawable realManDrawable;
        // A value of 1 uses the highlighted icon and the verified text; taps go to
        // onRealPersonVerifyAction.
        if (personaRespond.getL1() == 1) {
            realManDrawable = activity.getResources().getDrawable(R.mipmap.bdxunyou_lib_personal_real_man);
            realMan.setText(R.string.personal_certify_man_true);
        } else {
            realManDrawable = activity.getResources().getDrawable(R.mipmap.bdxunyou_lib_personal_real_man_normal);
            realMan.setText(R.string.personal_certify_man);
        }
        realMan.setCompoundDrawablesWithIntrinsicBounds(realManDrawable, null, null, null);
        realMan.setOnClickListener(view -> onRealPersonClick(personaRespond, activity, myId, view));
    }

    public List<TLDCColorData> buildColorList(String normalColor, String textColor) {
        // Always a single pair; showTags and showEditTags read only index 0.
        List<TLDCColorData> colorList = new ArrayList<>();
        colorList.add(new TLDCColorData(normalColor, textColor));
        return colorList;
    }

    public void showRealName(Activity activity, TLDCPersonaRespond personaRespond, long myId) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        TextView realName = activity.findViewById(R.id.personalRealName);
        Drawable realNameDrawable;
        // Same pattern as the real-person entry, driven by getM1() and routed to
        // onRealNameVerifyAction.
        if (personaRespond.getM1() == 1) {
            realNameDrawable = activity.getResources().getDrawable(R.mipmap.bdxunyou_lib_personal_real_name);
            realName.setText(R.string.personal_certify_name_true);
        } else {
            realNameDrawable = activity.getResources().getDrawable(R.mipmap.bdxunyou_lib_personal_real_name_normal);
            realName.setText(R.string.personal_certify_name);
        }
        realName.setCompoundDrawablesWithIntrinsicBounds(realNameDrawable, null, null, null);
        realName.setOnClickListener(view -> onRealNameClick(personaRespond, activity, myId, view));
    }

    public void showOthersDynamic(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        dynamicInfoMap = personaRespond.getDynamicInfo();

        LinearLayout dynamicLl = activity.findViewById(R.id.personaDynamicContainer);
        TextView dynamicTitle = activity.findViewById(R.id.personaDynamicTitle);
        ImageView dynamicAdd = activity.findViewById(R.id.dynamicPicAdd);

        dynamicAdd.setVisibility(View.GONE);
        // The section is hidden when there are no moments or getBlocked() is not 0.
        boolean noDynamic = dynamicInfoMap.size() == 0 || personaRespond.getBlocked() != 0;
        if (noDynamic) {
            dynamicLl.setVisibility(View.GONE);
        } else {
            dynamicLl.setVisibility(View.VISIBLE);
            // The title count comes from getV1(), not from the map size.
            dynamicTitle.setText("最新动态(" + personaRespond.getV1() + ")");
            LinearLayout dynamicContainer = activity.findViewById(R.id.dynamicPicContainer);
            dynamicContainer.removeAllViews();
            ArrayList<TLDCPersonaDynamicRespond> dynamicPicList = new ArrayList<>();
            dynamicInfoMap.forEach((key, value) -> collectDynamicRespond(dynamicPicList, key, value));
            dynamicInfoMap.forEach((key, value) -> showDynamicItem(activity, myId, personaRespond, dynamicContainer, dynamicPicList, key, value));

            // 点击事件，跳转
            dynamicLl.setOnClickListener(view -> onDynamicClick(personaRespond, myId, view));
            dynamicContainer.setOnClickListener(view -> onDynamicPicClick(personaRespond, myId,
                    view));
        }
    }

    public void showPhone(Activity activity, TLDCPersonaRespond personaRespond, long myId) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        TextView phone = activity.findViewById(R.id.personalPhone);
        // The phone entry is hidden only when the channel check and the server-check flag in
        // CacheData are both true.
        if (AppConfig.isHuaweiChannelOrFalse() && CacheData.INSTANCE.isCheckServer()) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setVisibility(View.VISIBLE);
            Drawable phoneDrawable;
            if (personaRespond.getI1() == 1) {
                phoneDrawable = activity.getResources().getDrawable(R.mipmap.bdxunyou_lib_personal_phone);
                phone.setText(R.string.personal_certify_phone_true);
            } else {
                phoneDrawable = activity.getResources().getDrawable(R.mipmap.bdxunyou_lib_personal_phone_normal);
                phone.setText(R.string.personal_certify_phone);
            }
            phone.setCompoundDrawablesWithIntrinsicBounds(phoneDrawable, null, null, null);
            phone.setOnClickListener(view -> onPhoneCertifyClick(personaRespond, activity, myId,
                    view));
        }
    }

    public void showSelfDynamic(Activity activity, TLDCPersonaRespond personaRespond,
                                long myId, int isOther) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        dynamicInfoMap = personaRespond.getDynamicInfo();

        LinearLayout dynamicLl = activity.findViewById(R.id.personaDynamicContainer);
        LinearLayout dynamicContainer = activity.findViewById(R.id.dynamicPicContainer);
        ImageView dynamicAdd = activity.findViewById(R.id.dynamicPicAdd);
        TextView dynamicTitle = activity.findViewById(R.id.personaDynamicTitle);
        FrameLayout dynamicMy = activity.findViewById(R.id.personaDynamicMy);

        dynamicLl.setVisibility(View.VISIBLE);
        dynamicAdd.setVisibility(View.VISIBLE);
        // The section and its add button always show; the thumbnail strip appears only when there
        // are moments.
        boolean isSelfShow = dynamicInfoMap != null && dynamicInfoMap.size() > 0;
        if (isSelfShow) {
            dynamicTitle.setText("最新动态(" + personaRespond.getV1() + ")");
            dynamicContainer.setVisibility(View.VISIBLE);
            showDynamicPics(activity, myId, personaRespond, dynamicInfoMap);
        } else {
            dynamicTitle.setText("最新动态");
            dynamicContainer.setVisibility(View.GONE);
        }

        // 添加动态与查看动态，跳转
        dynamicLl.setOnClickListener(view -> onMomentsClick(activity, view));
        dynamicMy.setOnClickListener(view -> onDynamicAddClick(view));
        dynamicAdd.setOnClickListener(view -> onDynamicAddClickOther(view));
    }

    public void showMoreEditButtons(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null) {
            return;
        }
        ImageView more = activity.findViewById(R.id.personaMore);
        ImageView edit = activity.findViewById(R.id.personaEdit);
        // 顶部昵称
        TextView name = activity.findViewById(R.id.personaName);
        name.setText(personaRespond.getA());

        // The isOther 1 branch shows the edit button; the other branch shows the more button,
        // which runs the blacklist toggle.
        if (isOther == 1) {
            more.setVisibility(View.GONE);
            edit.setVisibility(View.VISIBLE);
            edit.setOnClickListener(view -> onEditClick(activity, view));
        } else {
            more.setVisibility(View.VISIBLE);
            edit.setVisibility(View.GONE);
            more.setOnClickListener(view -> onBlacklistClick(personaRespond, activity, myId,
                    view));
        }
    }

    public int getLayoutRes() {
        // UI styles B and G share one layout, style T uses another, and every other style the
        // default.
        if (UiStyle.isUiStyleB() || UiStyle.isUiStyleG()) {
            return R.layout.bdxunyou_persona_home_layout_ui7;
        } else if (UiStyle.isUiStyleT()) {
            return R.layout.bdxunyou_persona_home_layout_ui8;
        } else {
            return R.layout.bdxunyou_persona_home_layout;
        }
    }

    public void showVerifyIcon(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        ImageView verifyIcon = activity.findViewById(R.id.personaVerifyIcon);
        // The verified icon shows only for a value of 1; the click to the verify centre is bound
        // only on the isOther 1 branch.
        if (personaRespond.getL1() == 1) {
            verifyIcon.setVisibility(View.VISIBLE);
            verifyIcon.setImageResource(R.mipmap.bdxunyou_my_icon_true);
        } else {
            verifyIcon.setVisibility(View.GONE);
        }
        if (isOther == 1) {
            verifyIcon.setOnClickListener(view -> onCertifyIconClick(activity, view));
        }
    }

    public void showVideoPhoto(Activity activity, TLDCPersonaRespond personaRespond, long myId, int isOther) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        LinearLayout videoPhotoView = activity.findViewById(R.id.personVideoPhotoView);

        // Only a RoundDelegateView gets the style's background color; a plain layout keeps its
        // own.
        if (videoPhotoView instanceof RoundDelegateView) {
            ((RoundDelegateView) videoPhotoView).getDelegate().setBackgroundColor(UiStyle.getUiValue());
        }
        // The video-cover entry shows only on the isOther 1 branch with own sex 0.
        if (isOther == 1 && CacheData.INSTANCE.getMSex() == 0) {
            videoPhotoView.setVisibility(View.VISIBLE);
            videoPhotoView.setOnClickListener(view -> onVideoCoverClick(activity, view));
        } else {
            videoPhotoView.setVisibility(View.GONE);
        }
    }

    public void showVipIcon(Activity activity, TLDCPersonaRespond personaRespond) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        ImageView vipImg = activity.findViewById(R.id.personaVipIcon);

        // SVIP takes precedence over VIP; neither hides the icon.
        if (personaRespond.isSvip()) {
            DomesticLog.info("PersonaCentreHelper_主页我是-isSvip--" + personaRespond.isSvip());
            vipImg.setVisibility(View.VISIBLE);
            vipImg.setImageResource(R.mipmap.bdxunyou_lib_svip_small_icon);
        } else if (personaRespond.isVip()) {
            DomesticLog.info("主页我是--isVip--" + personaRespond.isVip());
            vipImg.setVisibility(View.VISIBLE);
            vipImg.setImageResource(R.mipmap.bdxunyou_lib_vip_small_icon);
        } else {
            vipImg.setVisibility(View.GONE);
        }
    }

    private void loadGiftList() {
        // Fetches gifts for personaUserId; the panel is filled and shown only if initGiftViews
        // found one.
        ApiCalls.getGiftList(personaUserId, null, 0, 0L, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int seq) {
                super.onSuccess(data, msg, code, seq);
                if (giftPanel != null) {
                    giftPanel.setGiftData((TLDCGiftWithTab) data);
                    giftPanel.refresh();
                    giftPanel.show();
                }
            }
        });
    }

    private void bindAntifraudClick(Activity activity, TLDCPersonaRespond personaRespond,
                                    ImageView antiFraudImg) {
        antiFraudImg.setOnClickListener(view -> onAntifraudStarClick(personaRespond, antiFraudImg, activity, view));
    }

    private void bindPaiButton(Activity activity, TLDCPersonaRespond personaRespond, long userId) {
        if (activity == null || personaRespond == null) {
            return;
        }
        View paiBtn = activity.findViewById(R.id.personaStrikeButton);
        // Both strike binders target the same button, so whichever bindBottomBar calls last wins.
        paiBtn.setOnClickListener(view -> onPaiStrikeClick(personaRespond, activity, userId, view));
    }

    private void bindDasanButton(Activity activity, TLDCPersonaRespond personaRespond, long userId) {
        if (activity == null || personaRespond == null) {
            return;
        }
        View dasanBtn = activity.findViewById(R.id.personaStrikeButton);
        dasanBtn.setOnClickListener(view -> onDasanStrikeClick(personaRespond, activity, userId, view));
    }

    private void bindChatButton(Activity activity, TLDCPersonaRespond personaRespond, long myId) {
        if (activity == null || personaRespond == null) {
            return;
        }
        View chatBtn = activity.findViewById(R.id.personaChatButton);
        // The ID passed here is the viewed user's, used to open the chat.
        chatBtn.setOnClickListener(view -> onChatClick(personaRespond, myId, view));
    }

    public void initGiftViews(Activity activity) {
        giftPanel = activity.findViewById(R.id.mGiftPanel);
        giftDisplayView = activity.findViewById(R.id.mGiftDisplayView);
        if (giftDisplayView != null) {
            // Display and panel are optional in the layout; the panel gets the current
            // personaUserId and this helper as its handler.
            giftDisplayView.init();
        }
        if (giftPanel != null) {
            giftPanel.setTargetUserId(personaUserId);
            giftPanel.setOnIChatHandle(this);
        }
        View giftBtn = activity.findViewById(R.id.personaGiftButton);
        // The gift button is shown and bound only in UI style E.
        if (giftBtn != null && UiStyle.isUiStyleE()) {
            ViewHelper.INSTANCE.show(giftBtn);
            giftBtn.setOnClickListener(view -> onGiftButtonClick(view));
        }
    }

    private void clearPending() {
    }

    // 语音签名
    public void showVoiceSign(Activity activity, TLDCPersonaRespond personaRespond,
                              long myId, int isOther) {
        if (activity == null) {
            return;
        }
        if (personaRespond == null) {
            return;
        }
        String voice = personaRespond.getVoiceSign();
        int voiceSize = personaRespond.getVoiceTime();
        // The player found here is kept in the field so stopVoice and the play toggle act on it.
        voicePlayView = activity.findViewById(R.id.voicePlayView);
        voicePlayView.setVoiceTime(voiceSize, 0);
        RoundLinearLayout recordLl = activity.findViewById(R.id.personRecordVoiceView);
        // No voice hides the player; only the isOther 1 branch then shows the record entry.
        if (TextUtils.isEmpty(voice)) {
            voicePlayView.setVisibility(View.GONE);
            if (isOther == 1) {
                recordLl.setVisibility(View.VISIBLE);
                recordLl.setOnClickListener(view -> onRecordVoiceClick(activity, view));
            }
        } else {
            voicePlayView.setVisibility(View.VISIBLE);
            recordLl.setVisibility(View.GONE);
            voicePlayView.setOnPlayClickListener(playing -> onVoicePlayToggle(voice, playing));
            // A play flag of 1 starts the animation and the audio at once.
            if (personaRespond.getVoicePlay() == 1) {
                voicePlayView.startPlay();
                playVoiceSign(voice, voicePlayView);
            }
            voicePlayView.bindUser(personaRespond, myId);
        }
    }

    public void showLoveText(Activity activity, TLDCPersonaRespond personaRespond) {
        if (activity == null || personaRespond == null) {
            return;
        }
        LinearLayout loveLl = activity.findViewById(R.id.personaLoveLl);
        TextView loveEdit = activity.findViewById(R.id.personaLoveEdit);
        TextView loveTxt = activity.findViewById(R.id.personaLoveTxt);

        // The edit hint is always hidden; the section shows only with non-empty text.
        loveEdit.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(personaRespond.getT1())) {
            loveLl.setVisibility(View.VISIBLE);
            loveTxt.setText(personaRespond.getT1());
        } else {
            loveLl.setVisibility(View.GONE);
        }
    }

    public void showCharacterAndHobby(Activity activity, TLDCPersonaRespond personaRespond) {
        if (activity == null) {
            return;
        }

        TextView characterEdit = activity.findViewById(R.id.personaCharacterEdit);
        // Edit hints are hidden; tags come straight from the response base, pink for character and
        // purple for hobbies.
        characterEdit.setVisibility(View.GONE);
        TextView hobbyEdit = activity.findViewById(R.id.personaInterestEdit);
        hobbyEdit.setVisibility(View.GONE);

        //其他的是直接赋值
        TLDCEditUserBaseInfo persCharacterBean = personaRespond.getBase();

        // 性格
        LinearLayout characterRoot = activity.findViewById(R.id.personaCharacterParent);
        FlexboxLayout characterContainer = activity.findViewById(R.id.personaCharacterContainer);
        showTags(activity, persCharacterBean.getF(), characterContainer,
                characterRoot, "#FFE5EF",
                "#FF5596");

        //兴趣
        LinearLayout hobbyRoot = activity.findViewById(R.id.personaHobbyParent);
        FlexboxLayout hobbyContainer = activity.findViewById(R.id.personaHobbyContainer);
        showTags(activity, persCharacterBean.getG(), hobbyContainer,
                hobbyRoot, "#E9E4FF",
                "#7A60FF");
    }

    public void showLoveEdit(Activity activity, TLDCPersonaRespond personaRespond) {
        if (activity == null || personaRespond == null) {
            return;
        }
        LinearLayout loveLl = activity.findViewById(R.id.personaLoveLl);
        // 真爱
        TextView loveEdit = activity.findViewById(R.id.personaLoveEdit);
        TextView loveTxt = activity.findViewById(R.id.personaLoveTxt);

        loveLl.setVisibility(View.VISIBLE);
        loveEdit.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(personaRespond.getT1())) {
            loveTxt.setVisibility(View.VISIBLE);
            loveTxt.setText(personaRespond.getT1());
            loveEdit.setText("");
        } else {
            loveTxt.setVisibility(View.GONE);
            loveEdit.setText(activity.getString(R.string.personal_complete));
        }
        loveLl.setOnClickListener(view -> onLoveEditClick(activity, personaRespond, view));
        activity.findViewById(R.id.personaLoveFl).setOnClickListener(view -> onLoveFieldClick(
                activity, personaRespond, view));
    }

    public void loadEditDetail(Activity activity, TLDCPersonaRespond personaRespond) {
        if (activity == null) {
            return;
        }

        TextView characterEdit = activity.findViewById(R.id.personaCharacterEdit);
        characterEdit.setVisibility(View.VISIBLE);
        TextView hobbyEdit = activity.findViewById(R.id.personaInterestEdit);
        hobbyEdit.setVisibility(View.VISIBLE);
        //性格、兴趣需要通过编辑资料接口获取下来再赋值
        ApiCalls.getEditUserDetail(new TLDCEditUserDetailRequest(CacheData.INSTANCE.getMUserId()), null, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int seq) {
                super.onSuccess(data, msg, code, seq);
                DomesticLog.info("编辑资料接口获取成功--object= " + data + "--code= " + code);
                if (data instanceof TLDCEditUserDetailInfo) {
                    TLDCEditUserDetailInfo info = (TLDCEditUserDetailInfo) data;
                    // 更新
                    TLDCEditUserBaseInfo persCharacterBean = personaRespond.getBase();

                    // 性格
                    LinearLayout characterRoot = activity.findViewById(R.id.personaCharacterParent);
                    TextView characterEdit = activity.findViewById(R.id.personaCharacterEdit);
                    FlexboxLayout characterContainer = activity.findViewById(R.id.personaCharacterContainer);
                    // Tag text comes from the response base, while type 0 and type 1 pick the
                    // option lists F and G from the fetched info.
                    showEditTags(activity, persCharacterBean.getF(), characterContainer,
                            characterRoot, characterEdit, info, 0, "#FFE5EF",
                            "#FF5596");

                    //兴趣
                    LinearLayout hobbyRoot = activity.findViewById(R.id.personaHobbyParent);
                    TextView hobbyEdit = activity.findViewById(R.id.personaInterestEdit);
                    FlexboxLayout hobbyContainer = activity.findViewById(R.id.personaHobbyContainer);
                    showEditTags(activity, persCharacterBean.getG(), hobbyContainer,
                            hobbyRoot, hobbyEdit, info, 1, "#E9E4FF",
                            "#7A60FF");
                }
            }
        });
    }

    private void requestPersonalityTest(Activity activity, String content) {
        long myId = CacheData.INSTANCE.getMUserId();
        // Invites personaUserId from the own ID; the listener's string goes to
        // ChatRequestCallback.
        RequestManagerNew.personalityTestInvite(new TLDCUserCoReportReq(myId, personaUserId),
                new ChatRequestCallback(activity, content));
    }

    public void releaseGiftViews() {
        // Either view may be absent; each present one is released.
        if (giftDisplayView != null) {
            giftDisplayView.release();
        }
        if (giftPanel != null) {
            giftPanel.release();
        }
    }

    public long getPersonaUserId() {
        return personaUserId;
    }

    public boolean isVoicePlaying() {
        return voicePlaying;
    }

    public void setPersonaUserId(long userId) {
        personaUserId = userId;
    }

    @Override
    public void onGiftSendSuccess(TLDCGold gold, TLDCGift gift, int count) {
        // Sends the gift as an IM message to personaUserId with the stored nickname; on success
        // props and gifts use different displays, and failures are ignored.
        MessageSender.INSTANCE.sendGift(gold, gift, count, String.valueOf(personaUserId), "", nickName, new MessageCallback() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                if (giftDisplayView != null) {
                    if (gift != null && gift.isProp()) {
                        giftDisplayView.showPropMessage(message);
                    } else {
                        giftDisplayView.showGiftMessage(message);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void refreshBanner(List tagList,
                               List smallBannerList,
                               List smallBannerPicList,
                               boolean isVideo,
                               List dataList,
                               View.OnClickListener bannerClick,
                               int index) {
        // Page-change path: only the highlight moves, since isOnce is false.
        updateBannerIndicators(tagList, smallBannerList,
                smallBannerPicList, isVideo, dataList, index, bannerClick, false);
    }

    private void onAlbumClickSelf(long userId, TLDCPersonaRespond personaRespond, View view) {
        // Both album handlers open the album with the page user's ID and sex.
        openAlbum(userId, personaRespond.getB());
    }

    private void onAlbumClickOther(long userId,
                                   TLDCPersonaRespond personaRespond,
                                   View view) {
        openAlbum(userId, personaRespond.getB());
    }

    private void onAlbumAddClick(View view) {
        openAlbumEdit();
    }

    private void onAlbumAddClickOther(View view) {
        openAlbumEdit();
    }

    private void onAlbumPicClick(View view) {
        openAlbumEdit();
    }

    private static void collectDynamicRespond(ArrayList<TLDCPersonaDynamicRespond> dynamicRespondList,
                                              TLDCDynamicInfo key,
                                              TLDCPersonaDynamicRespond value) {
        // Collects moments in map iteration order; the key is unused.
        dynamicRespondList.add(value);
    }

    private void showDynamicItem(Activity activity,
                                 long userId,
                                 TLDCPersonaRespond personaRespond,
                                 LinearLayout dynamicContainer,
                                 ArrayList dynamicRespondList,
                                 TLDCDynamicInfo key,
                                 TLDCPersonaDynamicRespond value) {
        // Uses the shared thumbnail sizes from the constructor.
        addDynamicThumb(activity, userId, personaRespond, dynamicContainer,
                key, dynamicMarginRight, thumbSize, thumbIconSize, dynamicRespondList, value);
    }

    private void onDynamicClick(TLDCPersonaRespond personaRespond, long userId, View view) {
        // Both handlers open the viewed user's moments list with the same guard.
        openDynamicOther(personaRespond, userId);
    }

    private void onDynamicPicClick(TLDCPersonaRespond personaRespond,
                                   long userId,
                                   View view) {
        openDynamicOther(personaRespond, userId);
    }

    private void onDynamicAddClick(View view) {
        openMyDynamic(0);
    }

    private void onDynamicAddClickOther(View view) {
        openMyDynamic(0);
    }

    private void onGiftButtonClick(View view) {
        // The gift panel appears only after the gift list request succeeds.
        loadGiftList();
    }

    private static void onMedalClick(Bundle mBundle, View v) {
        ActivityUtils.startActivity(mBundle, MedalListActivity.class);
    }

    private static void onMedalItemClick(Bundle mBundle,
                                         BaseQuickAdapter adapter,
                                         View view,
                                         int position) {
        // Each medal tap opens the full medal list, not the tapped medal.
        ActivityUtils.startActivity(mBundle, MedalListActivity.class);
    }

    private static boolean isMedalOwned(TLDCMedalBean tldcMedalBean) {
        // A status of 1 counts as owned in the medal count.
        return tldcMedalBean.getStatus() == 1;
    }

    private static void collectDynamicPic(ArrayList<TLDCPersonaDynamicRespond> dynamicPicList,
                                          TLDCDynamicInfo key,
                                          TLDCPersonaDynamicRespond value) {
        dynamicPicList.add(value);
    }

    private void showDynamicPic(Activity activity,
                                long userId,
                                TLDCPersonaRespond personaRespond,
                                LinearLayout dynamicPicContainer,
                                ArrayList dynamicPicList,
                                TLDCDynamicInfo key,
                                TLDCPersonaDynamicRespond value) {
        addDynamicThumb(activity, userId, personaRespond, dynamicPicContainer,
                key, dynamicMarginRight, thumbSize, thumbIconSize, dynamicPicList, value);
    }

    private void onEditClick(Activity activity, View view) {
        openEditProfile(activity, 0);
    }

    private static void onVideoCoverClick(Activity activity, View view) {
        AppUtil.jumpToVideoCoverPage(activity);
    }

    private void onVoicePlayToggle(String voice, boolean isPlaying) {
        // Only a start request plays; stopping is left to the view and the completion callback.
        if (isPlaying) {
            playVoiceSign(voice, voicePlayView);
        }
    }

    private void onLoveFieldClick(Activity activity, TLDCPersonaRespond personaRespond, View view) {
        openSignEdit(activity, personaRespond);
    }
}
