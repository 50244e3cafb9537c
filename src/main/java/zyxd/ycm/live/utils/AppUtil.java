/*
 * Collects static helpers shared across the app: opening pages (login, register, home, web, chat
 * and call screens), filling the shared title bar, styling nicknames, tolerant string-to-number
 * parsing, completing relative resource paths against the source domain, playing voice, looping
 * muted video and SVGA animations, date checks, JSON parsing of system and gift messages, and the
 * steps that follow a login. Most methods act only on their arguments, but several share static
 * caches that are filled on first use and then reused, such as status bar height, title bar
 * height, design canvas size, user id and gender, OSS prefix and the home float offsets. Call
 * handling reads and writes shared flags in AppConfig3 and IMAgent, so restartAnswerActivity,
 * restartCallPage and startAnswerActivity depend on the order in which other code sets those
 * flags. The web navigation overloads all narrow to one map of extras handed to
 * CommonUtil.startActivityWithParams.
 */
package zyxd.ycm.live.utils;

import com.danikula.videocache.HttpProxyCacheServer;
import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.jallalix.AppConfig;
import app.jallalix.PicManager;
import app.jallalix.VerifyNavigator;

import com.bdxunyou.yikuo.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.conversation.CallComing;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.jaltavel.baselibrary.bean.TLCFGiftInfoBean;
import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;
import com.jaltavel.baselibrary.bean.TLDCKeepPopupData;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResult;
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResultList;
import com.jaltavel.baselibrary.bean.TLDCRelation;
import com.jaltavel.baselibrary.bean.TLDCSystemMsg;
import com.jaltavel.baselibrary.bean.TLDCTipsHrefListBean;
import com.jaltavel.baselibrary.bean.TLDCVipTag;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.track.TrackAgent;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import io.reactivex.disposables.Disposable;

import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dialog.CommonDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.manager.ActivityStateTracker;
import app.manager.CallRingPlayer;
import app.manager.VideoPlayerManager;

import dialog.ConfirmDialog;

import app.track.TrackEvent;

import callback.BackCallback;
import callback.CompressCallback;
import listener.LoginType;
import listener.OnUpdateListener;

import videocall.VideoCallManager;

import app.config2.ActivityManager2;
import app.config2.AnalyticsTracker;
import app.config2.AppConfig2;
import app.config2.AppConfig3;
import app.config2.AppPrefs;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ToastUtil;
import app.config2.UserConfig;
import app.config2.VideoDurationGuard;

import chat.ChatActionHelper;
import chat.ChatActions;

import login.LoginTracker;

import app.config2.PermissionHelper;

import event.CallActionEvent;
import events.HomeEvent;

import zyxd.ycm.live.App;
import zyxd.ycm.live.bean.NewSystemMsg;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.data.IntimateBean;
import zyxd.ycm.live.imlib.base.ChatInfo;
import zyxd.ycm.live.page.YoungModeClosePage;
import zyxd.ycm.live.register.RegisterPageStyle2;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.AnswerActivity;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.activity.RealNameVerifyWomanActivity;
import zyxd.ycm.live.ui.activity.SplashActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.ui.videoshow.VideoShowActivity;
import zyxd.ycm.live.ui.view.RetentionDialog;
import zyxd.ycm.live.view.MyRoundImageView;
import zyxd.ycm.live.web.CustomerWeb;
import zyxd.ycm.live.web.MyRealPersonVerifyWebView;
import zyxd.ycm.live.web.MyWebPage;

/**
 * Every member is static except addPushInfo, which needs an instance to be called.
 */
public class AppUtil {
    /**
     * Player used only by getVoiceDuration; it is reused across calls through reset() rather than
     * recreated, and this class never releases it.
     */
    private static MediaPlayer voicePlayer;

    /**
     * Returns true and opens YoungModeClosePage when a key is stored in app.config2.AppConfig, so
     * the caller can stop its own action; with no key (null or empty) it returns false and starts
     * nothing.
     */
    public static boolean checkYoungModel(Activity activity) {
        String key = app.config2.AppConfig.INSTANCE.getYoungModelKey();
        DomesticLog.flow("点击确认密码 checkYoungModel:" + key);
        if (!TextUtils.isEmpty(key)) {
            Intent intent = new Intent(activity, YoungModeClosePage.class);
            DomesticLog.flow("点击确认密码 checkYoungModel 启动" );
            activity.startActivity(intent);
            return true;
        }
        return false;
    }


    /**
     * Player for voice clips, owned by playVoice and stopVoice; at most one exists at a time
     * because playVoice always stops the previous one before creating a new one.
     */
    private static MediaPlayer player;

    /**
     * Scale that div truncates to; it is public and mutable, so changing it alters every amount
     * div formats, e.g. a value of 2 turns 1234 into 1.23 instead of 1.234.
     */
    public static int DECIMAL_POINT_NUMBER = 3;

    /**
     * Filled lazily by getFontSize; zero means not yet computed, and once set the values stay
     * fixed for the life of the process even if the screen changes.
     */
    private static float screenScale, fontScale;
    /**
     * Resources kept from the first activity passed to getResourceId and reused for every later
     * lookup.
     */
    private static Resources resources;
    /**
     * Design canvas size in pixels (375 by 812 dp converted with the device density), filled by
     * initViewSize when either getter first finds zero.
     */
    private static int viewHeight;
    /**
     * Cached status bar height; only a successful system lookup is stored, while the fallback of
     * 90 is returned without caching, so the lookup is tried again next time.
     */
    private static int barHeight;
    /**
     * Cached by getTopHeight as the 50 dp title bar plus the status bar height.
     */
    private static int topHeight;
    //默认距离顶部距离
    private static int outTopY;
    /**
     * Shared by both getHomeBottomOutY overloads; zero means not yet computed.
     */
    private static int outBottomY;

    private static final String TAG = "AppUtil";
    private static int viewWidth;

    /**
     * OSS prefix read once from CacheData by getCompleteUrl.
     */
    private static String ossPath;
    /**
     * Title bar height shared by all initBackView overloads, set once to 50 dp on first use so
     * every title bar gets the same height.
     */
    private static int titleBarH;

    /**
     * Builds a centred, cancelable dialog from the refuse layout and shows the given text with a
     * single button that only dismisses it. It is reached only through showRefuseDialog, which
     * picks a usable activity first.
     */
    private static void startShowRefuseDialog(final Activity activity, String content) {

        final CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.bdxunyou_refuse_remind_view)
                .setCancelOutside(true)
                .setCenter()
                .setCancelable(true)
                .build();
        TextView contentView = (TextView) dialog.findView(R.id.refuseDialogContent);
        // content must not be null; surrounding whitespace is trimmed before display.
        contentView.setText(content.trim());

        TextView textView = (TextView) dialog.findView(R.id.refuseDialogIKnow);
        textView.setOnClickListener(v -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // show() can throw when the activity window is already gone; the failure is printed and no
        // dialog appears.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the IM init flag before recycling IMAgent, so code that checks AppConfig3.isImInit
     * sees the IM layer as uninitialized until it is set up again.
     */
    public static void recycleOnLoginPage() {
        AppConfig3.isImInit = false;
        IMAgent.recycle();
    }


    /**
     * Opens the verify web view with the given address, falling back to the cached auth address
     * when the argument is empty; when both are empty nothing is opened. The caller activity is
     * not finished.
     */
    public static void gotoMyRealPersonVerifyWebView(Activity activity, String authUrl) {
        HashMap<String, Object> hashMap = new HashMap<>(1);
        if (TextUtils.isEmpty(authUrl)) {
            authUrl = CacheData.INSTANCE.getAuthUrl();
        }
        if (TextUtils.isEmpty(authUrl)) return;
        hashMap.put("myWebUrl", authUrl);
        CommonUtil.startActivityWithParams(activity, MyRealPersonVerifyWebView.class, hashMap, false);
    }

    /**
     * The source tag is passed to the page under fromActivity and may be empty, as loginAfterLogic
     * passes; a null activity is ignored and the caller is not finished.
     */
    public static void goToRealNameVerifyWoman(Activity activity, String from) {
        if (activity == null) return;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("fromActivity", from);
        CommonUtil.startActivityWithParams(activity, RealNameVerifyWomanActivity.class, hashMap, false);

    }


    /**
     * FLAG_SECURE excludes the window content from screenshots and screen recording; it is applied
     * only while AppConfig.netEnabled is true and is never cleared here.
     */
    public static void forbidVideoPage(Activity activity) {
        if (AppConfig.netEnabled) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Brings the app's task to the front: it scans running tasks for one whose top activity
     * belongs to this package, moves it to the front at once and then repeats the move on a timer,
     * stopping at the first match. Since API 21 getRunningTasks returns only the caller's own
     * tasks, which is the only task this looks for.
     */
    public static void moveAppToFront(Context context) {
        final ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : taskList) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                // intervalRange(1, 5, 0, 1, SECONDS) emits five values, the first immediately and
                // then one per second, so together with the direct call the task is moved to the
                // front six times over about four seconds.
                disposable =
                        Observable.intervalRange(1,
                                5, 0, 1, TimeUnit.SECONDS)
                                .subscribe(integer ->
                                        activityManager.moveTaskToFront(runningTaskInfo.id, 0));
                return;
            }
        }
    }

    /**
     * Holds the timer started by moveAppToFront; each call overwrites it, so only the latest timer
     * can be disposed through this field.
     */
    public static Disposable disposable;

    /**
     * 不重新拉起接听页面的页面
     */
    private static final List<String> filterPageList = Arrays.asList("AnswerActivity", "CustomerWeb",
            "MyWebPageTwo");

    /**
     * Relaunches the incoming-call page after the user left it, but only while not already in a
     * call, while AppConfig3.answerPageOpen and IMAgent.isCalling are both true, and when the top
     * activity name is known and matches none of the filtered pages.
     */
    public static void restartAnswerActivity(Activity activity) {
        if (activity == null) return;
        if (ActivityStateTracker.isInCall()) return;
        DomesticLog.flow("重启电话接听页面:" + AppConfig3.answerPageOpen + "_" + IMAgent.isCalling);
        if (AppConfig3.answerPageOpen && IMAgent.isCalling) {
            String activityName = CommonUtil.getTopActivityName(activity);
            if (TextUtils.isEmpty(activityName)) {
                return;
            }
            // Matching uses contains on the activity name, so any name that merely includes a
            // filtered entry, such as one containing AnswerActivity, also suppresses the relaunch.
            for (String s : filterPageList) {
                if (activityName.contains(s)) {
                    return;
                }
            }
            // The flag is cleared before relaunching, so repeated calls relaunch at most once
            // until answerPageOpen is set true again; relaunch failures are only printed.
            AppConfig3.answerPageOpen = false;
            DomesticLog.flow("启动AnswerActivity 7" );
            DomesticLog.flow("重启电话接听页面");
            try {
                VideoCallManager.relaunchCallPage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Icon ids addressed by position from tagListVip; reordering this list changes which icon each
     * tag shows, for example index 3 is shared by both contact-exchange rows and index 8 by both
     * sign-in rows.
     */
    private static List<Integer> imageId = Arrays.asList(R.mipmap.bdxunyou_app_ic_vip_member_tab_crown,
            R.mipmap.bdxunyou_app_ic_vip_member_tab_nickname, R.mipmap.bdxunyou_app_ic_vip_member_tab_gold,
            R.mipmap.bdxunyou_app_ic_vip_member_tab_wechat, R.mipmap.bdxunyou_app_ic_vip_member_tab_head,
            R.mipmap.bdxunyou_app_ic_vip_member_tab_chat, R.mipmap.bdxunyou_app_ic_vip_member_tab_change,
            R.mipmap.bdxunyou_app_bg_vip_member_tab_chat, R.mipmap.bdxunyou_app_ic_vip_member_tab_sign,
            R.mipmap.bdxunyou_app_ic_vip_member_tab_video, R.mipmap.bdxunyou_app_ic_vip_member_tab_disturb,
            R.mipmap.bdxunyou_lib_vip_member_tab_hide);

    /**
     * Grey icon set for the four rows of tagListNormal, in the same order as that list.
     */
    private static List<Integer> vipImgIdNormal = Arrays.asList(R.mipmap.bdxunyou_app_ic_vip_member_tab_change_normal,
            R.mipmap.bdxunyou_app_bg_vip_member_tab_chat_normal,
            R.mipmap.bdxunyou_app_ic_vip_member_tab_video_normal,
            R.mipmap.bdxunyou_app_ic_vip_member_tab_disturb_normal);

    /**
     * Perk rows for members, each built from title, subtitle and an icon taken from imageId.
     * Arrays.asList gives a fixed-size list, so callers can replace entries but adding or removing
     * throws UnsupportedOperationException.
     */
    public static List<TLDCVipTag> tagListVip = Arrays.asList(new TLDCVipTag("VIP身份标识",
                    "在人群中更出众", imageId.get(0)),
            new TLDCVipTag("炫彩昵称",
                    "在人群中更出众", imageId.get(1)),
            new TLDCVipTag("赠送金币",
                    "开会员就送金币", imageId.get(2)),
            new TLDCVipTag("交换联系方式",
                    "和男嘉宾交换联系方式", imageId.get(3)),
            new TLDCVipTag("交换联系方式",
                    "和优质女嘉宾交换联系方式", imageId.get(3)),
            new TLDCVipTag("头像挂件",
                    "个性头像挂件", imageId.get(4)),
            new TLDCVipTag("聊天气泡",
                    "个性聊天气泡", imageId.get(5)),
            new TLDCVipTag("语音转文字",
                    "语音转文字功能", imageId.get(6)),
            new TLDCVipTag("聊天背景",
                    "个性聊天背景", imageId.get(7)),
            new TLDCVipTag("每日签到",
                    "签到期内每日多领10金币", imageId.get(8)),
            new TLDCVipTag("每日签到",
                    "签到期内每日多领20金币", imageId.get(8)),
            new TLDCVipTag("每日免费视频1分钟",
                    "", imageId.get(9)),
            new TLDCVipTag("勿扰模式",
                    "不会收到视频骚扰", imageId.get(10)),
            new TLDCVipTag("在线隐身",
                    "在线对ta隐身", imageId.get(11)));

    /**
     * Four of the same perk titles as tagListVip, paired with the grey icons from vipImgIdNormal;
     * also fixed-size.
     */
    public static List<TLDCVipTag> tagListNormal = Arrays.asList(new TLDCVipTag("语音转文字",
                    "语音转文字功能", vipImgIdNormal.get(0)),
            new TLDCVipTag("聊天背景",
                    "个性聊天背景", vipImgIdNormal.get(1)),
            new TLDCVipTag("每日免费视频1分钟",
                    "", vipImgIdNormal.get(2)),
            new TLDCVipTag("勿扰模式",
                    "不会收到视频骚扰", vipImgIdNormal.get(3)));

    /**
     * Trims the cached accost history to the newest users that have at least one message. The
     * cache is a run of JSON objects each followed by a comma; it is wrapped into an object with
     * array a, parsed with Gson, scanned newest first, and once more than 50 users are kept it
     * writes those users back and stops. When 50 or fewer qualify the cache is left untouched; any
     * parse failure is printed and ignored.
     */
    public static void getAccostAide50Data() {
        try {
            if (TextUtils.isEmpty(CacheData.INSTANCE.getAccost_msg())) {
                return;
            }
            //得到用户的历史聊天List<user>
            String listData = "{\"a\":[" + CacheData.INSTANCE.getAccost_msg().substring(0,
                    CacheData.INSTANCE.getAccost_msg().length() - 1) + "]}";


            DomesticLog.infoTagged("搭讪助手--女--AppUtil--getQuickAccostUser", "数据=    " + listData);
            TLDCQuickAccostUserResultList userList = new Gson().fromJson(listData, TLDCQuickAccostUserResultList.class);
            if (userList == null || userList.getA() == null) {
                return;
            }
            List<TLDCQuickAccostUserResult> mRelationUsers = new ArrayList<>();
            // 反转list
            Collections.reverse(userList.getA());
            for (TLDCQuickAccostUserResult user : userList.getA()) {
                // Users whose list from getC is null or empty are skipped and are therefore also
                // dropped from the cache if a write-back happens.
                if (user.getC() != null && user.getC().size() > 0) { // 一条消息也没有的用户不显示
                    mRelationUsers.add(user);
                    //超过50条则将后的数据保存到本地
                    if (mRelationUsers.size() > 50) {
                        String userListNext = new Gson().toJson(mRelationUsers);
                        Collections.reverse(mRelationUsers);
                        String userListReserve = new Gson().toJson(mRelationUsers);
                        // The list is reversed back to oldest first to match the append order, the
                        // surrounding brackets of the JSON array are cut off, and a trailing comma
                        // restores the cache format read above. Both JSON strings hold the same
                        // elements, so their lengths are equal and either bounds the substring.
                        CacheData.INSTANCE.setAccost_msg(userListReserve.substring(1, userListNext.length() - 1) + ",");
                        DomesticLog.info("搭讪助手--女--AppUtil--mRelationUsers.size>50 = " + mRelationUsers.size());
                        return;
                    } else {
                        DomesticLog.info("搭讪助手--女--AppUtil--mRelationUsers.size= " + mRelationUsers.size());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when d1 is at least one whole day later than d2, both in epoch milliseconds.
     * Each value is formatted and parsed back at whole-second precision, which drops the
     * milliseconds before subtracting; a parse failure returns false.
     */
    public static boolean isExpired(long d1, long d2) {
        DomesticLog.info("判断消息是否过期：d1=" + d1 + "_d2=" + d2);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long days = -1;
        try {
            String time = df.format(d1);
            String time1 = df.format(d2);
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(time);
            Date date2 = sdf.parse(time1);
            long diff = date.getTime() - date2.getTime();//得到的是毫秒数
            // Integer division truncates toward zero: a gap of 36 hours gives 1 and returns true,
            // 23 hours gives 0, and any d1 earlier than d2 gives zero or less, so the result is
            // false.
            days = diff / (1000 * 60 * 60 * 24);
            DomesticLog.info("判断消息是否过期：diff=" + diff + "_days=" + days);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return days > 0;
    }

    /**
     * Reads the gender from CacheData only while the cached value is the -1 sentinel; after that
     * it returns the cached value until resetUserId runs, even if CacheData changes.
     */
    public static long getUserGender() {
        if (userGender == -1) {
            userGender = CacheData.INSTANCE.getMSex();
        }
        return userGender;
    }

    /**
     * 0 and -1 mark not yet loaded; a stored user id of 0 is therefore re-read from CacheData on
     * every call.
     */
    private static long userId = 0L, userGender = -1;

    public static long getUserId() {
        if (userId == 0L) {
            userId = CacheData.INSTANCE.getMUserId();
        }
        return userId;
    }


    /**
     * Restores both sentinels so the next getUserId and getUserGender read fresh values from
     * CacheData; this has to run whenever the logged-in account changes, or the old cached values
     * keep being returned.
     */
    public static void resetUserId() {
        AppUtil.userId = 0L;
        userGender = -1;
    }


    /**
     * Looks up the one-to-one conversation with user s through the IM SDK, whose c2c conversation
     * ids are the user id prefixed with c2c_; the result, including the unread count, is only
     * logged and nothing is returned.
     */
    public static void getConversation(String s) {
        DomesticLog.flow("获取会话消息 美女的消息未读数 id：" + s);
        V2TIMManager.getConversationManager().getConversation("c2c_" + s, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onError(int code, String desc) {
                DomesticLog.flow("获取会话消息 美女的消息未读数：error:" + desc);
            }

            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                DomesticLog.flow("获取会话消息 美女的消息未读数 确认：" + v2TIMConversation.getUnreadCount());
            }
        });
    }

    public static String getWebUrl(String u) {

        if (u == null) {
            return "";
        }
        String url = u;
        // An address containing this marker is replaced entirely by a fixed page address carrying
        // the current user id, before the scheme check runs.
        if (!TextUtils.isEmpty(url) && url.contains("2022NewYear")) {
            url = "https://h5.app.example/oneForone/2022NewYear.html?userId=" +
                    CacheData.INSTANCE.getMUserId();
        }
        // Local files skip all later rewriting, including the extra parameters.
        if (url.startsWith("file://")) {
            return url;
        }
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "https://" + url;
        }
        int height = getStatusBarHeight(Utils.getApp());
        // Parameters are added only for addresses containing one of these substrings; all others
        // are returned right after the scheme fix.
        boolean needParam =
                url.contains("leliao") || url.contains("yidui") || url.contains("aiyuan");
        if (height > 0 && needParam) {
            String appVersionName = AppUtils.getAppVersionName();
            // The separator depends on whether a query already exists: for an address without ?
            // and a bar height of 96 this appends ?h=96&ver= followed by the version name.
            if (url.contains("?")) {
                url += "&h=" + height + "&ver=" + appVersionName;
            } else {
                url += "?h=" + height + "&ver=" + appVersionName;
            }
        }
        // These appends use & and skip keys already present by substring, so an address that
        // already mentions userId anywhere is not given a second one; tagUserId is added only when
        // AppConfig3.targetUserId is set.
        if (needParam) {
            long userId = CacheData.INSTANCE.getMUserId();
            if (!url.contains("userId")) {
                url += "&userId=" + userId;
            }
            if (!TextUtils.isEmpty(AppConfig3.targetUserId) && !url.contains("tagUserId")) {
                url += "&tagUserId=" + AppConfig3.targetUserId;
            }
        }
        DomesticLog.flow("加载的url链接:" + url);
        return url;
    }

    //返回列表页面
    public static void startExistHomePage(Activity activity, Intent intent) {
        // With the message-notify setting on, posts HomeEvent and restarts MainActivity in a
        // cleared task; otherwise starts the intent normally and finishes the caller. A null
        // intent falls back to MainActivity on both paths.
        if (UserConfig.INSTANCE.isOpenMsgNotify2()) {
            EventBus.getDefault().post(new HomeEvent());
            openHomePage(activity, intent);
        } else {
            startPage(activity, intent, true);
        }
    }

    /**
     * Does nothing for an invalid activity. Both branches finish the caller after starting, and
     * start or finish failures are printed rather than thrown.
     */
    private static void openHomePage(Activity activity, Intent intent) {
        if (CommonUtil.isActivityInvalid(activity)) {
            return;
        }
        try {
            if (intent != null) {
                // 设置程序打开时的Flags。创建新任务。没有此参数时，跳转会失败
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // NEW_TASK with CLEAR_TASK removes every activity in the task before MainActivity
                // starts, so back from MainActivity leaves the app instead of returning to earlier
                // pages.
                Intent intentMain = new Intent(activity, MainActivity.class);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intentMain);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts intent, or MainActivity when it is null, and finishes the caller when finish is true;
     * a null or finishing caller is ignored. finish is a boxed Boolean, so null unboxes to a
     * NullPointerException that the catch prints, leaving the caller open after the start.
     */
    public static void startPage(Activity activity, Intent intent, Boolean finish) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (intent == null) {
            intent = new Intent(activity, MainActivity.class);
        }
        try {
            activity.startActivity(intent);
            if (finish) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //启动注册页面
    public static void startRegisterActivity(Activity activity, boolean kill, int entrance) {
        // Opens RegisterPageStyle2; entrance is only logged, and kill finishes the caller after
        // the start. Failures, including a null activity, are printed.
        try {
            DomesticLog.flow("当前的入口，注册" + entrance);
            Intent login = new Intent(activity, RegisterPageStyle2.class);
            activity.startActivity(login);
            if (kill) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //启动登录页面
    public static void startLoginActivity(Activity activity, Intent intent, boolean kill, int entrance) {
        // A supplied intent is retargeted to LoginActivityNew, so its extras and flags are kept;
        // with none a plain intent is used. entrance is only logged, and kill finishes the caller
        // after the start.
        if (activity == null) {
            return;
        }
        try {
            DomesticLog.flow("当前的入口 登录：" + entrance);
            if (intent == null) {
                intent = new Intent(activity, LoginActivityNew.class);
            } else {
                intent.setClass(activity, LoginActivityNew.class);
            }
            activity.startActivity(intent);
            if (kill) {
                DomesticLog.flow("结束当前页面：" + activity.getClass().getSimpleName());
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //启动首页页面
    public static void startHomeFromNotify(Activity activity, boolean kill) {
        // Opens MainActivity with the extra fromPage set to notify; kill finishes the caller, and
        // failures are printed.
        try {
            Intent i = new Intent(activity, MainActivity.class);
            i.putExtra("fromPage", "notify");
            activity.startActivity(i);
            if (kill) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //启动首页页面
    public static void startHomeActivity(Activity activity, Intent intent, boolean kill, int entrance) {
        // A supplied intent is started as given, keeping its own target; only a null intent is
        // replaced by one for MainActivity. entrance is only logged.
        try {
            DomesticLog.flow("当前的入口 首页：" + entrance);
            if (intent == null) {
                intent = new Intent(activity, MainActivity.class);
                intent.setClass(activity, MainActivity.class);
            }
            activity.startActivity(intent);
            if (kill) {
                DomesticLog.flow("结束当前页面：" + activity.getClass().getSimpleName());
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示Toast
     *
     * @param content
     */

    public static void showToast(String content) {
        // copyData and hasFile route their messages through here to ToastUtil.
        ToastUtil.showToastInfo(content);
    }


    //复制指定文件到指定文件夹
    //路径为文件路径
    public static void copyFileToTargetFile(File from, File to) {
        // Copies from into to through a 1 KB buffer; to is created or overwritten. Read or write
        // errors are printed, not thrown, so a partial copy can be left behind, and the streams
        // are closed in finally.
        DomesticLog.info("复制图片到指定地址---$source---$target");
        //定义文件路径
        FileInputStream is = null; //读取文件
        FileOutputStream os = null; //写入文件
        try {
            is = new FileInputStream(from);
            os = new FileOutputStream(to);
            byte[] buffer = new byte[1024];
            int length;
            // 开始读取
            while ((length = is.read(buffer)) > 0) {
                // 写入到指定文件
                os.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    //获取本月的天数
    public static int getMonthMaxDay(int year, int month) {
        // Setting day 1 first keeps the lenient Calendar from rolling over: on the 31st, setting
        // the month to February would otherwise land in March. For February of a leap year the
        // result is 29.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.DAY_OF_MONTH, 1);
        //参数year为4位数年份；month为月份，不同于Calendar.add和Calendar.set方法中的月份，这个参数不用减1
        instance.set(Calendar.YEAR, year);
        instance.set(Calendar.MONTH, month - 1); //月份要减1
        return instance.getActualMaximum(Calendar.DATE);//得到本月的天数
    }


    /**
     * 复制粘贴板
     * String：要复制的内容
     */
    public static void copyData(Activity activity, String data) {
        // Uses the default copied-toast text.
        copyData(activity, data, "已复制");
    }

    /**
     * Puts data on the clipboard as plain text labelled text and shows the given toast; failures
     * such as a null activity are printed and no toast appears.
     */
    public static void copyData(Activity activity, String data, String copyTipsDesc) {
        try {
            ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", data);
            manager.setPrimaryClip(clip);

            showToast(copyTipsDesc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转到web页面，不需要用户信息默认数据
    public static void jumpToMyWebPage(Activity activity, String url, boolean kill) {
        // Opens the web page with no title or right text, with status bar and title both hidden.
        jumpToMyWebPage(activity, url, null, null, false, false, kill);
    }

    //跳转到视频头像页面
    public static void jumpToVideoCoverPage(Activity activity) {
        // Passes the cached video cover address to VideoShowActivity under key coverurl without
        // finishing the caller.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("coverurl", CacheData.INSTANCE.getVideoConverUrl());
        CommonUtil.startActivityWithParams(activity, VideoShowActivity.class, hashMap, false);
    }


    //跳转到web页面，不需要用户信息默认数据
    public static void jumpToMyWebPage(Activity activity, String url, boolean showStateBar,
                                       boolean showTitle) {
        // Lets the caller choose status bar and title visibility; no titles, and the caller stays
        // open.
        jumpToMyWebPage(activity, url, null, null, showStateBar, showTitle, false);
    }

    //跳转到web页面，不需要用户信息默认数据
    public static void jumpToMyWebViewNoScreenshots(Activity activity) {
        // Opens the address from AppConfig2.getQualityGoddessUrl in MyWebPage; nothing happens
        // when that address is empty.
        String tempUrl = AppConfig2.INSTANCE.getQualityGoddessUrl();
        if (!TextUtils.isEmpty(tempUrl)) {
            Map map = new HashMap();
            map.put("myWebUrl", tempUrl);
            AppUtil.toMyWebPage(activity, map, false);
        }
    }

    //跳转到web页面，链接中带上用户id
    public static void jumpToMyWebPageUserId(Activity activity, String u, String title, boolean kill) {
        // Appends the current user id as a query parameter unless the address already mentions
        // userId, choosing & or ? by whether a query exists, so page?x=1 becomes
        // page?x=1&userId=7. Empty addresses are ignored; the title is passed as given.
        if (TextUtils.isEmpty(u)) {
            return;
        }
        Map map = new HashMap();
        String url = u;
        DomesticLog.flow("加载的url链接1:" + url);
        if (!url.contains("userId")) {
            if (url.contains("?")) {
                url += "&userId=" + CacheData.INSTANCE.getMUserId();
                map.put("myWebUrl", url);
            } else {
                url += "?userId=" + CacheData.INSTANCE.getMUserId();
                map.put("myWebUrl", url);
            }
        } else {
            map.put("myWebUrl", url);
        }
        DomesticLog.flow("加载的url链接2:" + u + "?userId=" + CacheData.INSTANCE.getMUserId());
        map.put("myWebTitle", title);
        AppUtil.toMyWebPage(activity, map, kill);
    }

    //跳转到web页面，不需要用户信息默认数据
    public static void jumpToMyWebPage(Activity activity, String url, String title, boolean kill) {
        jumpToMyWebPage(activity, url, title, null, kill);
    }

    //跳转到web页面，不需要用户信息默认数据
    public static void jumpToMyWebPage(Activity activity, String url, String title, String rightTitle,
                                       boolean kill) {
        // The titled overloads default to status bar hidden and title shown.
        jumpToMyWebPage(activity, url, title, rightTitle, false, true, kill);
    }

    //跳转到web页面，跳转的webActivity
    public static void toMyWebPage(Activity activity, Map map, boolean kill) {
        // Starts MyWebPage with map as extras through CommonUtil, finishing the caller when kill
        // is true.
        CommonUtil.startActivityWithParams(activity, MyWebPage.class, map, kill);
    }

    //跳转到web页面，不需要用户信息默认数据
    public static void jumpToMyWebPage(Activity activity, String url, String title, String rightTitle,
                                       boolean showStateBar, boolean showTitle, boolean kill) {
        // Empty addresses are ignored; a null title or right text is put into the map as a null
        // value.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map map = new HashMap();
        map.put("myWebUrl", url);
        map.put("myWebTitle", title);
        map.put("myWebRightText", rightTitle);
        map.put("web_show_state_bar", showStateBar);
        map.put("web_show_title", showTitle);
        AppUtil.toMyWebPage(activity, map, kill);
    }


    /**
     * Uses the isTitle default of false.
     */
    public static void setNickName(String nickname, TextView tv, boolean isVip, boolean isCouple) {
        setNickName(nickname, tv, isVip, isCouple, false);
    }

    /**
     * Shows nickname on one line ending with an ellipsis and applies one style in the priority
     * couple, then VIP, then title, then normal. An empty nickname or null view changes nothing,
     * so the previous text stays.
     */
    public static void setNickName(String nickname, TextView tv, boolean isVip, boolean isCouple,
                                   boolean isTitle) {
        if (!TextUtils.isEmpty(nickname) && tv != null) {
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText(nickname);
            if (isCouple) {
                CommonUtil.setCoupleNickStyle(tv);
            } else if (isVip) {
                CommonUtil.setVipNickStyle(tv);
            } else if (isTitle) {
                CommonUtil.setTitleNickStyle(tv);
            } else {
                CommonUtil.setNormalNickStyle(tv);
            }
        }
    }

    public static void setNickName(String nickname, TextView tv, boolean isVip, boolean isCouple,
                                   int maxEms) {
        setNickName(nickname, tv, isVip, isCouple, maxEms, false);
    }

    /**
     * Same as the variant above but also caps the view width at maxEms ems before setting the
     * text.
     */
    public static void setNickName(String nickname, TextView tv, boolean isVip, boolean isCouple,
                                   int maxEms, boolean isTitle) {
        if (!TextUtils.isEmpty(nickname) && tv != null) {
            tv.setMaxEms(maxEms);
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText(nickname);
            if (isCouple) {
                CommonUtil.setCoupleNickStyle(tv);
            } else if (isVip) {
                CommonUtil.setVipNickStyle(tv);
            } else if (isTitle) {
                CommonUtil.setTitleNickStyle(tv);
            } else {
                CommonUtil.setNormalNickStyle(tv);
            }
        }
    }

    /**
     * Applies a 7 em cap to each view only when it is non-null, then delegates with the same cap.
     */
    public static void setVipNickName(boolean isVip, String nickname, TextView ll,
                                      TextView tv, boolean isCouple) {
        if (ll != null) {
            ll.setMaxEms(7);
        }
        if (tv != null) {
            tv.setMaxEms(7);
        }
        setVipNickName(isVip, nickname, ll, tv, isCouple, 7);
    }

    /**
     * 5 em variant; both views must be non-null here because the caps are set before the null
     * check in the delegate.
     */
    public static void setVipNickNameFive(boolean isVip, String nickname, TextView ll, TextView tv,
                                          boolean isCouple) {
        ll.setMaxEms(5);
        tv.setMaxEms(5);
        setVipNickName(isVip, nickname, ll, tv, isCouple, 5);
    }

    /**
     * Uses two views so only one is visible: couple and VIP names go into tv with their styles and
     * ll is hidden, while plain names go into ll coloured main_color2 and tv is hidden. Nothing
     * changes when the nickname is empty or either view is null.
     */
    public static void setVipNickName(boolean isVip, String nickname, TextView ll,
                                      TextView tv, boolean isCouple, int maxEms) {
        if (!TextUtils.isEmpty(nickname) && ll != null && tv != null) {
            ll.setMaxLines(1);
            ll.setEllipsize(TextUtils.TruncateAt.END);
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            if (isCouple) {
                tv.setText(nickname);
                tv.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                CommonUtil.setCoupleNickStyle(tv);
            } else if (isVip) {
                tv.setText(nickname);
                tv.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                CommonUtil.setVipNickStyle(tv);
            } else {
                ll.setTextColor(ActivityManager2.getApplication().getColor(R.color.main_color2));
                ll.setText(nickname);
                ll.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns 0 for null, empty or unparsable input instead of throwing; toLong, toInt and toFloat
     * below follow the same rule, so a real 0 cannot be told apart from bad input.
     */
    public static double toDouble(String d) {
        double temp = 0;
        try {
            if (!TextUtils.isEmpty(d)) {
                temp = Double.parseDouble(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }


    public static String toString(int i) {
        return "" + i;
    }

    public static String toString(long i) {
        return String.valueOf(i);
    }

    public static long toLong(String l) {
        long temp = 0;
        try {
            if (!TextUtils.isEmpty(l)) {
                temp = Long.parseLong(l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * parseInt also rejects values beyond int range, so 3000000000 gives 0.
     */
    public static int toInt(String l) {
        int temp = 0;
        try {
            if (!TextUtils.isEmpty(l)) {
                temp = Integer.parseInt(l);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return temp;
    }

    public static float toFloat(String f) {
        float temp = 0;
        try {
            if (!TextUtils.isEmpty(f)) {
                temp = Float.parseFloat(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Boolean.parseBoolean yields true only for true in any letter case and false for null or any
     * other text; it does not throw, so the catch is not reached.
     */
    public static boolean toBoolean(String l) {
        boolean temp = false;
        try {
            temp = Boolean.parseBoolean(l);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }


    /**
     * Scales a design font size by the device aspect ratio relative to a fixed ratio: screen /
     * fontScale * screenScale. On a 2340 by 1080 screen the ratio is about 2.167, so 20 becomes
     * about 20.86. The device ratio is cached on the first call.
     */
    public static float getFontSize(Context c, int screen) {
        if (fontScale == 0) {
            fontScale = 2.0777779f;
        }
        if (screenScale == 0) {
            screenScale = (float) XSystemUtil.getHeightPx(c) / XSystemUtil.getWidthPx(c);
        }
        return screen / fontScale * screenScale;
    }

    /**
     * Converts dp to pixels, adding 0.5 to round to nearest: 10 dp at density 2.75 is 27.5 plus
     * 0.5, truncated to 28. With a null context or a failure it returns the dp value unchanged.
     */
    public static int dip2px(Context context, float dpValue) {
        try {
            if (context != null) {
                float scale = context.getResources().getDisplayMetrics().density;
                return (int) (dpValue * scale + 0.5f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) dpValue;
    }

    /**
     * Design canvas of 375 by 812 dp, expressed in pixels for this device.
     */
    private static void initViewSize(Context c) {
        viewWidth = dip2px(c, 375);
        viewHeight = dip2px(c, 812);
    }

    /**
     * Scales a design width proportionally to the screen: dp to pixels, times screen width,
     * divided by the 375 dp canvas. At density 3 and width 1080, 100 gives 300 * 1080 / 1125 =
     * 288. Multiplying before dividing keeps integer precision.
     */
    public static int getViewWidth(Context c, int width) {
        if (viewWidth == 0) {
            initViewSize(c);
        }
        return dip2px(c, (width)) * XSystemUtil.getWidthPx(c) / viewWidth;
    }

    /**
     * Same scaling for height, but against the screen height minus the status bar and relative to
     * the 812 dp canvas.
     */
    public static int getViewHeight(Context c, int height) {
        if (viewHeight == 0) {
            initViewSize(c);
        }
        return dip2px(c, (height)) * (XSystemUtil.getHeightPx(c) - getStatusBarHeight(c)) / viewHeight;
    }

    /**
     * Reads the platform status_bar_height dimension and caches it. A null context falls back to
     * the application; when neither is available or the lookup throws, as getDimensionPixelSize
     * does for an id of 0, it returns 90 without caching.
     */
    public static int getStatusBarHeight(Context c) {
        if (barHeight != 0) {
            return barHeight;
        }
        if (c == null) {
            c = ActivityManager2.getApplication();
            if (c == null) {
                return 90;
            }
        }
        try {
            int resourceId = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return barHeight = c.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 90;
    }


    /**
     * 初始化返回按钮
     *
     * @param activity
     * @param barTile         标题
     * @param rightIcon       右侧图标
     * @param bottomLine      是否显示底部分割线
     * @param showBack        为true时隐藏返回按钮
     * @param textColor       标题和返回图标颜色
     * @param backgroundColor 标题栏背景色
     * @param callback
     */
    public static void initBackView(final Activity activity, String barTile, int rightIcon,
                                    boolean bottomLine, boolean showBack,
                                    String textColor, String backgroundColor, final BackCallback callback) {
        // Sets up the shared title bar views found in the activity: fixed height, optional
        // background, back button, right icon, bottom line and title. The layout must contain
        // these ids and topViewContainer must sit in a LinearLayout for the cast to hold. Colour
        // strings go through Color.parseColor, which throws IllegalArgumentException on a
        // malformed value. Clicks send TOP_VIEW_BACK or TOP_VIEW_RIGHT_ICON to callback, or finish
        // the activity when callback is null.
        if (activity == null) {
            return;
        }
        //标题部分大小设置默认数值
        RelativeLayout tv0 = (RelativeLayout) activity.findViewById(R.id.topViewContainer);
        LinearLayout.LayoutParams param0 = (LinearLayout.LayoutParams) tv0.getLayoutParams();
        if (titleBarH == 0) {
            titleBarH = CommonUtil.dp2px(50);
        }
        param0.height = titleBarH;
        DomesticLog.info("标题栏的高度为：" + titleBarH);
        tv0.setLayoutParams(param0);
        //返回按钮部分
        RelativeLayout tv = (RelativeLayout) activity.findViewById(R.id.topViewBack);
        ImageView backImg = (ImageView) activity.findViewById(R.id.topViewBackImg);
        // Both the container and the back area are painted so the back area does not show a
        // different background.
        if (!TextUtils.isEmpty(backgroundColor)) {
            tv0.setBackgroundColor(Color.parseColor(backgroundColor));
            tv.setBackgroundColor(Color.parseColor(backgroundColor));
        }

        if (showBack) {
            tv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(textColor)) {
                backImg.setColorFilter(Color.parseColor(textColor));
            }
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.callback(LoginType.TOP_VIEW_BACK);
                    } else {
                        activity.finish();
                    }
                }
            });
        }
        // A rightIcon of 0 leaves the right area as the layout defines it.
        if (rightIcon != 0) {
            //右侧为图片的时候，添加点击事件
            RelativeLayout rightView = (RelativeLayout) activity.findViewById(R.id.topViewRight);
            rightView.setVisibility(View.VISIBLE);
            ImageView rightIconView = (ImageView) activity.findViewById(R.id.topViewBackRightIcon);
            rightIconView.setVisibility(View.VISIBLE);
            rightIconView.setImageResource(rightIcon);

            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.callback(LoginType.TOP_VIEW_RIGHT_ICON);
                    } else {
                        activity.finish();
                    }
                }
            });
        }
        if (bottomLine) {
            RelativeLayout bottom = activity.findViewById(R.id.topViewBackBottomLine);
            bottom.setVisibility(View.VISIBLE);
        }
        TextView titleTv = activity.findViewById(R.id.topViewTitle);
        if (!TextUtils.isEmpty(textColor)) {
            titleTv.setTextColor(Color.parseColor(textColor));
        }
        titleTv.setText(barTile);
    }

    /**
     * Variant that puts a custom view, centred, into the right area and paints top_root_layout
     * with an ARGB colour int. Each call adds rightContent again, so it belongs once per activity;
     * rightContent must not already have a parent, or addView throws IllegalStateException. Unlike
     * the other overloads, missing bottom line and title views are tolerated here.
     */
    public static void initBackView(final Activity activity, String barTile, View rightContent,
                                    int backgroundColor, boolean bottomLine, final BackCallback callback) {
        if (activity == null) {
            return;
        }
        ViewGroup rootLayout = (ViewGroup) activity.findViewById(R.id.top_root_layout);
        //标题部分大小设置默认数值
        RelativeLayout tv0 = (RelativeLayout) activity.findViewById(R.id.topViewContainer);
        LinearLayout.LayoutParams param0 = (LinearLayout.LayoutParams) tv0.getLayoutParams();
        if (titleBarH == 0) {
            titleBarH = CommonUtil.dp2px(50);
        }
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(backgroundColor);
        }
        param0.height = titleBarH;
        DomesticLog.info("标题栏的高度为：" + titleBarH);
        tv0.setLayoutParams(param0);
        //返回按钮部分
        RelativeLayout tv = (RelativeLayout) activity.findViewById(R.id.topViewBack);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.callback(LoginType.TOP_VIEW_BACK);
                } else {
                    activity.finish();
                }
            }
        });
        if (rightContent != null) {
            //右侧为自定义View的时候，居中添加并设置点击事件
            RelativeLayout rightView = (RelativeLayout) activity.findViewById(R.id.topViewRight);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rightView.setVisibility(View.VISIBLE);
            rightView.addView(rightContent, params);

            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.callback(LoginType.TOP_VIEW_RIGHT_ICON);
                    } else {
                        activity.finish();
                    }
                }
            });
        }
        if (bottomLine) {
            RelativeLayout bottom = activity.findViewById(R.id.topViewBackBottomLine);
            if (bottom != null) {
                bottom.setVisibility(View.VISIBLE);
            }
        }
        TextView titleTv = activity.findViewById(R.id.topViewTitle);
        if (titleTv != null) {
            titleTv.setText(barTile);
        }
    }

    /**
     * Variant without colours or custom view: the back button keeps its layout visibility, with
     * the same click handling, and the title, right icon and bottom line work as in the first
     * overload.
     */
    public static void initBackView(final Activity activity, String barTile, int rightIcon,
                                    boolean bottomLine, final BackCallback callback) {
        if (activity == null) {
            return;
        }
        //标题部分大小设置默认数值
        RelativeLayout tv0 = (RelativeLayout) activity.findViewById(R.id.topViewContainer);
        LinearLayout.LayoutParams param0 = (LinearLayout.LayoutParams) tv0.getLayoutParams();
        if (titleBarH == 0) {
            titleBarH = CommonUtil.dp2px(50);
        }
        param0.height = titleBarH;
        DomesticLog.info("标题栏的高度为：" + titleBarH);
        tv0.setLayoutParams(param0);
        //返回按钮部分
        RelativeLayout tv = (RelativeLayout) activity.findViewById(R.id.topViewBack);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.callback(LoginType.TOP_VIEW_BACK);
                } else {
                    activity.finish();
                }
            }
        });
        if (rightIcon != 0) {
            //右侧为图片的时候，添加点击事件
            RelativeLayout rightView = (RelativeLayout) activity.findViewById(R.id.topViewRight);
            rightView.setVisibility(View.VISIBLE);
            ImageView rightIconView = (ImageView) activity.findViewById(R.id.topViewBackRightIcon);
            rightIconView.setVisibility(View.VISIBLE);
            rightIconView.setImageResource(rightIcon);

            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.callback(LoginType.TOP_VIEW_RIGHT_ICON);
                    } else {
                        activity.finish();
                    }
                }
            });
        }
        if (bottomLine) {
            RelativeLayout bottom = activity.findViewById(R.id.topViewBackBottomLine);
            bottom.setVisibility(View.VISIBLE);
        }
        TextView titleTv = activity.findViewById(R.id.topViewTitle);
        titleTv.setText(barTile);
    }

    /**
     * Variant adding right-side text. When both rightTitle and rightIcon are given, the icon block
     * runs last and its listener replaces the text one; both report TOP_VIEW_RIGHT_ICON, so
     * callers receive the same code either way.
     */
    public static void initBackView(final Activity activity, String barTile, int rightIcon,
                                    boolean bottomLine, String rightTitle,
                                    final BackCallback callback) {
        if (activity == null) {
            return;
        }
        //标题部分大小设置默认数值
        RelativeLayout tv0 = (RelativeLayout) activity.findViewById(R.id.topViewContainer);
        LinearLayout.LayoutParams param0 = (LinearLayout.LayoutParams) tv0.getLayoutParams();
        if (titleBarH == 0) {
            titleBarH = CommonUtil.dp2px(50);
        }
        param0.height = titleBarH;
        DomesticLog.info("标题栏的高度为：" + titleBarH);
        tv0.setLayoutParams(param0);
        //返回按钮部分
        RelativeLayout tv = (RelativeLayout) activity.findViewById(R.id.topViewBack);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.callback(LoginType.TOP_VIEW_BACK);
                } else {
                    activity.finish();
                }
            }
        });
        TextView titleTv = activity.findViewById(R.id.topViewTitle);
        titleTv.setText(barTile);
        if (bottomLine) {
            RelativeLayout bottom = activity.findViewById(R.id.topViewBackBottomLine);
            bottom.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(rightTitle)) {
            RelativeLayout rightView = (RelativeLayout) activity.findViewById(R.id.topViewRight);
            TextView rightTV = (TextView) activity.findViewById(R.id.topViewBackRightText);
            rightTV.setText(rightTitle);
            rightTV.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);

            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.callback(LoginType.TOP_VIEW_RIGHT_ICON);
                    } else {
                        activity.finish();
                    }
                }
            });
        }

        if (rightIcon != 0) {
            //右侧为图片的时候，添加点击事件
            RelativeLayout rightView = (RelativeLayout) activity.findViewById(R.id.topViewRight);
            rightView.setVisibility(View.VISIBLE);
            ImageView rightIconView = (ImageView) activity.findViewById(R.id.topViewBackRightIcon);
            rightIconView.setVisibility(View.VISIBLE);
            rightIconView.setImageResource(rightIcon);

            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.callback(LoginType.TOP_VIEW_RIGHT_ICON);
                    } else {
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * 设置状态栏的高度
     *
     * @param activity
     */
    public static void initStateBarHeight(Activity activity) {
        // Sizes the placeholder view stateBar to the status bar height; an activity without that
        // view, or a view without layout params, is left alone.
        View view = activity.findViewById(R.id.stateBar);
        if (view == null) return;
        int height = getStatusBarHeight(activity);
        ViewGroup.LayoutParams param = view.getLayoutParams();
        if (height > 0 && param != null) {
            param.height = height;
            view.setLayoutParams(param);
        }
    }


    /**
     * 初始化友盟
     */
    public static void initUm(Context context) {
        // Configures Umeng analytics with logging tied to the debug flag, the app id and channel,
        // automatic page collection and process events. Failures are printed, so analytics stays
        // off without stopping the app.
        try {
            UMConfigure.setLogEnabled(AppConfig.debugFlag);
            UMConfigure.init(context, AppConfig.getAppId(), "uif_bdxy_vivo",
                    UMConfigure.DEVICE_TYPE_PHONE, "YOUR_PUSH_SECRET");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断两个时间是否在同一天
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static boolean isSameData(String startTime, String endTime) {
        // Both strings must be epoch milliseconds; anything else makes the Long constructor throw
        // NumberFormatException and the result is false. Each value is formatted and reparsed at
        // whole-second precision, then compared by era, year and day of year in the default time
        // zone, so 23:59 and 00:01 on consecutive days count as different days.
        DomesticLog.info("时间戳是否是同一天：" + startTime + endTime);
        try {
            Calendar pre = Calendar.getInstance();
            Calendar predate = Calendar.getInstance();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            Long time = new Long(startTime);
            Long time2 = new Long(endTime);

            String dateN = formatter.format(time);
            String dateM = formatter1.format(time2);

            Date date = formatter.parse(dateN);
            Date date2 = formatter1.parse(dateM);
            pre.setTime(date);
            predate.setTime(date2);
            DomesticLog.info("时间戳格式化：" + date + date2 + pre + predate + "是否：" + isSameDay(pre, predate));
            return isSameDay(pre, predate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 判断是否是同一天
     *
     * @param cal
     * @param selectCal
     * @return
     */
    public static boolean isSameDay(Calendar cal, Calendar selectCal) {
        // Null on either side gives false. Era is compared as well, so equal year numbers in
        // different eras do not match.
        if (cal == null || selectCal == null) {
            return false;
        } else {
            boolean result = cal.get(Calendar.ERA) == selectCal.get(Calendar.ERA) &&
                    cal.get(Calendar.YEAR) == selectCal.get(Calendar.YEAR) &&
                    cal.get(Calendar.DAY_OF_YEAR) == selectCal.get(Calendar.DAY_OF_YEAR);
            return result;
        }
    }


    //压缩图片
    public static void compressImage(Activity activity, String path, final CompressCallback callback) {
        // Checks that the file exists, toasting otherwise, then compresses through PicManager. The
        // callback gets a File only if the result exists on disk: a null or String result falls
        // back to the original file, and any other type yields null.
        if (!hasFile(activity, path)) {
            if (callback != null) callback.onResult(null);
            return;
        }
        PicManager.INSTANCE.compressPic(activity, path, o -> {
            File file;
            if (o == null || o instanceof String) {
                file = new File(path);
            } else if (o instanceof File) {
                file = (File) o;
            } else {
                file = null;
            }
            if (callback != null) {
                if (file != null && file.exists()) {
                    callback.onResult(file);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * True only for a non-empty path naming an existing file; on false a toast is shown when
     * activity is non-null, so callers can pass null to check without a message.
     */
    public static boolean hasFile(Activity activity, String path) {
        boolean hasFile = false;
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                hasFile = file.exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!hasFile && activity != null) {
            showToast("图片上传异常，请稍后重试");
        }
        return hasFile;
    }


    /**
     * Joins path to url, or to the source domain when url is empty; no separator is inserted, so
     * one side must supply the slash.
     */
    private static String getPicUrl(String path, String url) {
        String allUrl = "";
        if (TextUtils.isEmpty(url)) {
            allUrl = DataUtil.getSourceDomain(ActivityManager2.getApplication()) + path;
        } else {
            allUrl = url + path;
        }
        DomesticLog.info("加载的图片哈哈哈:" + allUrl);
        return allUrl;
    }

    /**
     * Prefers App's context and falls back to the application from ActivityManager2; it returns
     * null only if the lookup throws.
     */
    public static Context getContext() {
        try {
            Context context = App.INSTANCE.getAppContext();
            if (context == null) {
                context = ActivityManager2.getApplication();
            }
            return context;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Formats epoch milliseconds with pattern in the default locale and time zone; a new formatter
     * is made per call because SimpleDateFormat is not thread-safe.
     */
    public static String getDate(long time, String pattern) {
        Date date = new Date(time);
        DateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatter.format(date);
    }

    public static void isFromOfflinePush(Intent data) {
    }

    private static void senCollMsg(TLCFImMsgInfo info) {
    }

    public static void getRemarkName(long userId, String remarkName, CallBackObj callback) {
        if (callback != null) callback.onBack(null);
    }



    /**
     * True only on API 29 or later when the manufacturer, lowercased, equals the fixed name
     * compared here; an empty manufacturer gives false.
     */
    public static boolean isHuaWeiQ() {
        if (Build.VERSION.SDK_INT < 29) return false;
        String brand = Build.MANUFACTURER;
        if (TextUtils.isEmpty(brand)) {
            return false;
        }
        return TextUtils.equals("huawei", brand.toLowerCase());
    }

    //将系统消息json解析为NewSystemMsg
    public static NewSystemMsg parseSystem(String dataObj) {
        // Reads type from the top level and the other fields from body, which may be a nested
        // object or a JSON string because optString returns either as text. Missing fields become
        // empty strings or 0; a missing body, read as an empty string, or malformed JSON returns
        // null.
        try {
            JSONObject jsonObject = new JSONObject(dataObj);
            String type = jsonObject.optString("type");
            String bodyStr = jsonObject.optString("body");
            JSONObject body = new JSONObject(bodyStr);
            String desc = body.optString("desc");
            String imgJumpUrl = body.optString("imgJumpUrl");
            String imgUrl = body.optString("imgUrl");
            String msgId = body.optString("msgId");
            int random = body.optInt("random");
            long timeStamp = body.optLong("timeStamp");
            int unReadState = body.optInt("unReadState");
            NewSystemMsg obj = new NewSystemMsg();
            obj.setType(type);
            obj.setDesc(desc);
            obj.setImgJumpUrl(imgJumpUrl);
            obj.setImgUrl(imgUrl);
            obj.setMsgId(msgId);
            obj.setRandom(random);
            obj.setTimeStamp(timeStamp);
            obj.setUnReadState(unReadState);
            DomesticLog.flow("当前的系统消息类型：" + body.optLong("timeStamp") + "_type:" + imgJumpUrl);
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //打开相册之前检查权限
    public static void openAlbum(final AppCompatActivity activity) {
        // Requests the storage permissions, then opens the picker for images and videos with a
        // single selection, videos limited to 5 to 60 seconds plus VideoDurationGuard, and the
        // camera disabled when SettingUtil.isHuaweiQ is true. The result comes back to activity
        // with request code 188.
        PermissionHelper.request(activity, () -> {
            try {
                boolean isHuaweiQ = SettingUtil.INSTANCE.isHuaweiQ();
                CommonUtil.createImagePicker(activity, com.luck.picture.lib.config.SelectMimeType.ofAll(), false).setVideoMaxSecond(60)
                        .setVideoMinSecond(5).setFilter(new VideoDurationGuard()).setMaxCount(1).setCameraEnabled(!isHuaweiQ).
                        forResult(188);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("打开相册异常");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    /**
     * Plays a voice clip; relative paths get the source domain through getUrlPath. stopVoice runs
     * first so only one clip plays at a time. Preparation is asynchronous and playback starts in
     * onPrepared. AppConfig3.isVoicePlaying turns true immediately and only stopVoice clears it.
     */
    public static void playVoice(Activity a, String path) {
        try {
            stopVoice();
            AppConfig3.isVoicePlaying = true;
            player = new MediaPlayer();
            String filePath = getUrlPath(a, path);
            DomesticLog.flow("播放语音文件路径:" + filePath);
            DomesticLog.flow("播放语音状态:准备");
            player.setDataSource(filePath);
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        DomesticLog.flow("播放语音状态:开始");
                        mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the player if it is playing, releases it and drops the reference; with no player it
     * only clears the flag. The flag is cleared first even if release throws.
     */
    public static void stopVoice() {
        try {
            AppConfig3.isVoicePlaying = false;
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
            player = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a reward pair: element 0 is the item id and element 1 the amount, so at least two
     * elements are needed. Ids 1, 3 and 5 add the coin unit, 4 shows amount divided by 1000 in
     * yuan for sex 0 and diamonds otherwise, 6 shows days of VIP, and any other id, including
     * non-numeric ones read as 0, gives the bare amount. For ["4","1500"] and sex 0 the result is
     * 1.5 followed by the yuan unit.
     */
    public static String getAmountAndUnit(Context context, String[] string) {
        DomesticLog.info("每日奖励：getUnit " + string + "道具ID-" + string[0]);
        String str = "";
        if (TextUtils.isEmpty(string[0])) {
            return str;
        }
        int id = AppUtil.toInt(string[0]);
        if (id == 1 || id == 3 || id == 5) {
            str = string[1] + "金币";
        } else if (id == 4) {
            if (CacheData.INSTANCE.getMSex() == 0) {
                str = (div(Double.parseDouble(string[1])) + "元");
            } else {
                str = (string[1] + "钻石");
            }
        } else if (id == 6) {
            str = (string[1] + "天VIP");
        } else {
            str = "" + string[1];
        }
        return str;
    }

    /**
     * Divides by 1000 and truncates to DECIMAL_POINT_NUMBER places, then strips trailing zeros:
     * 1500 gives 1.5, 1234.9 gives 1.234 and 2000 gives 2. Division by 1000 always terminates, so
     * the divide without a scale cannot throw.
     */
    public static String div(double v1) {
        DomesticLog.info("运算值-" + v1);
        BigDecimal d1 = new BigDecimal(v1);
        BigDecimal d2 = new BigDecimal(1000);
        BigDecimal bigDecimal = d1.divide(d2).setScale(DECIMAL_POINT_NUMBER,
                RoundingMode.DOWN);
        String p = bigDecimal.stripTrailingZeros().toPlainString();
        DomesticLog.info("运算终值-" + p + "-d1" + d1 + "-d2" + d2 + "-bigDecimal" + bigDecimal);
        return p;
    }

    //拼接相册图片的完整地址
    public static String getAlbumUrlPath(Context context, String url, long me) {
        // Builds a full album address from a bare file name: unless it contains http it is
        // prefixed with me_ (if the id is absent), then personal_img/, then the source domain, so
        // abc.jpg with me 42 becomes the domain followed by personal_img/42_abc.jpg, which
        // splitAlbumData reverses. The id check is a substring test, so a name already containing
        // those digits anywhere gets no prefix. Null or empty input returns null.
        String path = url;
        DomesticLog.info("图片:" + path);
        if (CommonUtil.isNullOrEmpty(path)) {
            return null;
        }
        if (!path.contains("http")) {
            if (!path.contains(String.valueOf(me))) {
                path = me + "_" + path;
            }
            if (!path.contains("personal_img/")) {
                path = "personal_img/" + path;
            }
            path = DataUtil.getSourceDomain(context) + path;
        }
        return path;
    }

    /**
     * Resolves against the context returned by getContext.
     */
    public static String getUrlPath(String url) {
        return getUrlPath(getContext(), url);
    }

    /**
     * Any path containing http is treated as absolute and returned unchanged; otherwise the source
     * domain is prepended. Null or empty input returns null.
     */
    public static String getUrlPath(Context context, String url) {
        String path = url;
        if (CommonUtil.isNullOrEmpty(path)) {
            return null;
        }
        if (!path.contains("http")) {
            path = DataUtil.getSourceDomain(context) + path;
        }
        return path;
    }

    /**
     * Prefixes relative paths with the OSS path, read from CacheData once and then cached; while
     * the cached value is empty it is re-read on each call. Empty or http-containing input is
     * returned as is.
     */
    public static String getCompleteUrl(String str) {
        if (TextUtils.isEmpty(ossPath)) {
            ossPath = CacheData.INSTANCE.getMOssPath();
        }
        if (!TextUtils.isEmpty(str) && !str.contains("http")) {
            return ossPath + str;
        }
        return str;
    }

    /**
     * Same result as getPhotoLocalPath.
     */
    public static List<String> getPicPath(List<LocalMedia> listPic) {
        return getPhotoLocalPath(listPic);
    }

    /**
     * Live means non-null, not finishing and not destroyed.
     */
    public static boolean isActivityRunning(Activity mActivity) {
        return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    /**
     * Finds a MediaStore image whose display name equals the last path segment and returns its
     * content Uri built from the first matching row's _ID. Returns null when nothing matches or
     * the query fails, including a null cursor.
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            Cursor cursor = context.getContentResolver().query(
                    mUri,
                    null,
                    MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                    new String[]{path.substring(path.lastIndexOf("/") + 1)},
                    null);

            Uri uri = null;
            if (cursor.moveToFirst()) {
                uri = ContentUris.withAppendedId(mUri,
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
                );
            }
            cursor.close();
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Picks one path per item in the priority real path, compressed, original, cropped; items with
     * none are skipped, so the result can be shorter than the input. Null or empty input returns
     * null, not an empty list.
     */
    public static List<String> getPhotoLocalPath(List<LocalMedia> photoList) {
        if (photoList == null || photoList.size() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            LocalMedia media = photoList.get(i);
            if (media == null) continue;
            if (!TextUtils.isEmpty(media.getRealPath())) {
                list.add(media.getRealPath());
            } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                list.add(media.getCompressPath());
            } else if (!TextUtils.isEmpty(media.getPath())) {
                list.add(media.getPath());
            } else if (!TextUtils.isEmpty(media.getCutPath())) {
                list.add(media.getCutPath());
            }
        }
        return list;
    }


    /**
     * Resolves relative paths through DataUtil.getPicPath and plays in the current context; the
     * argument order differs from the overload below, where path comes before SurfaceHeight.
     */
    public static void playVideo(FixedTextureVideoView face_cover_video, int SurfaceHeight, String path,
                                 OnUpdateListener listener, int videoHeight) {
        if (!TextUtils.isEmpty(path)) {
            String url = !path.contains("http") ? DataUtil.getPicPath(ActivityManager2.getApplication(), path) : path;
            DomesticLog.info("打开视频链接:" + url);
            playVideo(ActivityManager2.getCurrentContext(), face_cover_video, url, SurfaceHeight, listener, videoHeight);
        }
    }

    /**
     * Plays path through the video cache proxy in a muted loop. When the first frame renders,
     * listener receives 1. Each size change pauses, fixes the surface to SurfaceHeight by
     * videoHeight (or a square of SurfaceHeight when videoHeight is not positive), redraws and
     * resumes. A null view, empty path or missing proxy does nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void playVideo(final Context context, final FixedTextureVideoView face_cover_video,
                                 String path, int SurfaceHeight, OnUpdateListener listener,
                                 int videoHeight) {
        if (face_cover_video != null) {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            HttpProxyCacheServer proxy = VideoPlayerManager.getInstance().getProxyCache(context);
            if (proxy == null) return;
            try {
                face_cover_video.setVideoPath(proxy.getProxyUrl(path));
                face_cover_video.requestFocus();
                face_cover_video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        // Returning true marks the error handled, so the view's default error
                        // dialog and completion callback are skipped.
                        face_cover_video.onPlayError();
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            face_cover_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        mp.setLooping(true);
                        mp.start();//视频自动播放
                        mp.setVolume(0, 0);//静音开始
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            //首帧开始渲染时回调
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && listener != null) {
                                listener.onUpdate(1);
                            }
                            return true;
                        }
                    });

                    mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width,
                                                       int height) {
                            mp.pause();
                            if (videoHeight > 0) {
                                DomesticLog.info("视频播放高度：" + videoHeight);
                                face_cover_video.setFixedSize(SurfaceHeight, videoHeight);
                            } else {
                                //设置最终播放的宽高
                                face_cover_video.setFixedSize(SurfaceHeight, SurfaceHeight);
                            }
                            face_cover_video.invalidate();
                            mp.start();
                        }
                    });
                }
            });
        }
    }

    /**
     * Starts only when not already animating, so repeated calls do not restart the animation;
     * exceptions are printed.
     */
    public static void playAnimation(final SVGAImageView view) {
        try {
            DomesticLog.flow("播放动画 准备");
            if (view != null && !view.isAnimating()) {
                DomesticLog.flow("播放动画 播放");
                view.startAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops and clears only a running animation; an idle or null view is left alone.
     */
    public static void stopAnimation(final SVGAImageView view) {
        try {
            if (view != null && view.isAnimating()) {
                DomesticLog.flow("播放动画 回收");
                view.stopAnimation();
                view.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches ASCII digits only, so signs, spaces and decimal points fail; because of *, an empty
     * string returns true, and null throws.
     */
    public static Boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }


    /**
     * Never returns null: a missing view or missing text gives an empty string.
     */
    public static String getEditText(EditText et) {
        if (et != null) {
            Editable editable = et.getText();
            if (editable != null) {
                return editable.toString();
            }
        }
        return "";
    }

    /**
     * 超过指定长度时截取并加上省略号
     *
     * @param path
     * @param length
     * @return
     */
    public static String subStringEnd(String path, int length) {
        // length counts UTF-16 chars: ("abcdef", 4) returns abcd..., so results can be up to
        // length + 3 long. Empty input is returned as is.
        DomesticLog.info("截取的数据成都：" + path);
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        if (path.length() <= length) {
            return path;
        }
        String ps = path.substring(0, length) + "...";
        DomesticLog.info("截取的数据成都：" + ps);
        return ps;
    }

    /**
     * Adds push title and content into body and returns the re-serialized message; body may arrive
     * as a string or a nested object. On malformed JSON the original content is returned
     * unchanged.
     */
    public String addPushInfo(String content, String pushTitle, String pushContent) {
        String aa = content;
        try {
            JSONObject jsonObject = new JSONObject(content);
            String body = jsonObject.optString("body");
            JSONObject data = new JSONObject(body);
            data.put("pushTitle", pushTitle);
            data.put("pushContent", pushContent);
            jsonObject.put("body", data);
            aa = jsonObject.toString();
            DomesticLog.flow("当前新组合的信息数据测试：" + aa);
            DomesticLog.flow("当前新组合的信息数据测试：" +
                    new Gson().fromJson(aa, TLDCSystemMsg.class).getBody().getPushTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return aa;
    }


    /**
     * Reports event id through AnalyticsTracker with the given context.
     */
    public static void trackEvent(Context context, String id) {
        AnalyticsTracker.trackEvent(context, id);
    }

    /**
     * 点击事件
     *
     * @param id
     */
    public static void trackEvent(String id) {
        // Uses the application from Utils.getApp as the context.
        AnalyticsTracker.trackEvent(Utils.getApp(), id);
    }

    /**
     * Starts MainActivity without finishing the caller; failures are printed.
     */
    public static void startCallBeforePage(Activity activity) {
        try {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param liveUserInfo
     */
    public static void startChatActivity(Intent liveUserInfo) {
        // Opens a chat from a notification intent. The user id comes from chatUserId or, if that
        // parses to 0, from userId. With no id it only handles a content_href extra when present.
        // Otherwise a chatGroupId opens the family group chat, else a one-to-one chat; any
        // exception is printed.
        try {
            DomesticLog.flow("来电消息处理 startChatActivity: " + liveUserInfo.getStringExtra("fromPage"));
            String uid = liveUserInfo.getStringExtra("chatUserId");
            long userId = AppUtil.toLong(uid);
            if (userId == 0) {
                String userId2 = liveUserInfo.getStringExtra("userId");
                userId = AppUtil.toLong(userId2);
            }
            if (userId == 0) {
                DomesticLog.flow("来电消息处理 startChatActivity: userId is null");
                if (liveUserInfo.hasExtra("content_href")) {
                    TLDCTipsHrefListBean tipsHrefListBean = liveUserInfo.getParcelableExtra("content_href");
                    ChatActionHelper.INSTANCE.handleTipsHref(tipsHrefListBean);
                }
                return;
            }
            String groupId = liveUserInfo.getStringExtra("chatGroupId");
            DomesticLog.flow("来电消息处理 start chatActivity:" + liveUserInfo.getStringExtra("chatUserName") + "_" + userId);
            if (!TextUtils.isEmpty(groupId)) {
                ChatActions.openFamilyChat(AppPrefs.INSTANCE.getFamilyGroupEntrance().getFamilyId(), groupId);
            } else {
                ChatActions.INSTANCE.openChat(userId, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param uid
     * @param groupId
     * @param name
     */
    public static void startChatActivity(long uid, String groupId, String name) {
        // Opens a one-to-one chat with uid and name through ChatActions.
        ChatActions.INSTANCE.openChat(uid, name);
    }


    /**
     * Builds a MainActivity intent carrying ChatInfo and chat extras from a notification intent,
     * reading the id from user_id or else userId. With no valid id it opens home without chat
     * extras. Otherwise it sets both AppConfig3 notify flags before handing the intent to
     * startExistHomePage.
     */
    public static void startHomeActivity(Activity startPage, Intent liveUserInfo) {
        Intent intent = new Intent(startPage, MainActivity.class);
        ChatInfo chatInfo = new ChatInfo();
        DomesticLog.flow("来电消息处理 starHomeActivity: " + liveUserInfo.getStringExtra("fromPage"));
        String uid = liveUserInfo.getStringExtra("user_id");
        if (TextUtils.isEmpty(uid)) {
            uid = liveUserInfo.getStringExtra("userId");
        }
        long userId = AppUtil.toLong(uid);
        if (userId == 0) {
            DomesticLog.flow("startExistHomePage notify userId null");
            startExistHomePage(startPage, intent);
            return;
        }
        DomesticLog.flow("HomePage_来电消息处理 start activity");
        AppConfig3.openChatFromNotify = true;
        AppConfig3.openHomeFromNotify = true;
        chatInfo.setId(uid);
        String nickname = liveUserInfo.getStringExtra("userName");
        chatInfo.setChatName(nickname);
        chatInfo.setType(1);
        intent.putExtra("chat_info", chatInfo);
        String groupId = liveUserInfo.getStringExtra("groupId");
        intent.putExtra("chatGroupId", groupId);
        intent.putExtra("chatUserId", uid);
        intent.putExtra("chatUserName", liveUserInfo.getStringExtra("userName"));
        intent.putExtra("fromPage", "notify");
        // A unique action makes this intent unequal under Intent.filterEquals to earlier ones.
        intent.setAction(System.currentTimeMillis() + "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        DomesticLog.flow("startExistHomePage by notify");
        startExistHomePage(startPage, intent);
    }


    /**
     * Opens the customer service web page with the user id appended as &uid=. A cached address
     * lacking the kefuapi marker is replaced by the built-in help-center address; since & is used,
     * a cached address must already carry a query string.
     */
    public static void startCustomerWeb(Activity activity) {
        long userId = CacheData.INSTANCE.getMUserId();
        String url = CacheData.INSTANCE.getServiceUrl();
        if (TextUtils.isEmpty(url) || !url.contains("kefuapi")) {
            url = "https://kefuapi.support.example/me/help-center/index?ver=2.0&appid=YOUR_APP_ID";
        }
        url += "&uid=" + userId;
        Map<String, Object> map = new HashMap<>();
        map.put("myWebUrl", url);
        CommonUtil.openActivity(activity, CustomerWeb.class, map);
    }

    public static void updateOnlineNotifyGirl(Activity activity, boolean isClose) {


    }

    public static void updateSayHello(Activity activity, boolean isOpen) {
    }

    /**
     * Shows the refuse dialog on the given activity, or on the top activity when the given one is
     * null or finishing; if neither is usable nothing is shown.
     */
    public static void showRefuseDialog(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            DomesticLog.flow("EventTask_activity null");
            activity = ActivityUtils.getTopActivity();
            if (activity == null || activity.isFinishing()) {
                DomesticLog.flow("EventTask_activity null2");
                DomesticLog.flow("EventTask_activity show2");
                if (activity != null && !activity.isFinishing()) {
                    startShowRefuseDialog(activity, msg);
                }
                return;
            }
        }
        DomesticLog.flow("EventTask_activity show1");
        startShowRefuseDialog(activity, msg);
    }

    public static void showRewardTaskTip(Activity activity) {

    }

    /**
     * 修改局部字体颜色和点击事件
     *
     * @param textView
     * @param beforeStr  原始字符串
     * @param afterStr   要修改的字符串
     * @param colorStr   颜色
     * @param listener   点击事件
     */
    public static void setTextHighLight(TextView textView, String beforeStr, String afterStr,
                                        final String colorStr, final OnUpdateListener listener) {
        // Colours the first occurrence of afterStr in beforeStr and makes it clickable; clicks
        // send 1 to listener. afterStr must occur, since indexOf -1 gives a negative start and
        // setSpan throws. For ("read the terms", "terms") the span covers 9 to 14.
        // LinkMovementMethod is what delivers taps to the span.
        SpannableString spannableString = new SpannableString(beforeStr);
        int starPos = beforeStr.indexOf(afterStr);
        int endPor = starPos + afterStr.length();
        spannableString.setSpan(new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                if (listener != null) listener.onUpdate(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor(colorStr));
                ds.setUnderlineText(false);
            }
        }, starPos, endPor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Inflates the video-close notice and puts msg in both text views; inflating with a null
     * parent ignores the root's layout params. A null or finishing activity or an inflation
     * failure gives null.
     */
    public static View getVideoCloseViewBg(Activity activity, String msg) {
        View v = null;
        if (activity == null || activity.isFinishing()) {
            return v;
        }
        try {
            LayoutInflater inflater = activity.getLayoutInflater();
            //加载视频关闭提示布局
            v = inflater.inflate(R.layout.bdxunyou_video_close_view, null);
            TextView tvBig = (TextView) v.findViewById(R.id.videoCloseTvBig);
            TextView tvSmall = (TextView) v.findViewById(R.id.videoCloseTvSmall);
            tvBig.setText(msg);
            tvSmall.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return v;
    }

    /**
     * Strips an album address back to the bare file name: the text after personal_img/, then after
     * the first underscore, so an http address ending in personal_img/42_abc.jpg gives abc.jpg.
     * Names with more underscores keep only the second segment, e.g. 42_a_b.jpg gives a.
     */
    public static String splitAlbumData(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (s.contains("http") && s.contains("personal_img/")) {
                String[] a = s.split("personal_img/");
                s = a[1];
                if (s.contains("_")) {
                    String[] b = s.split("_");
                    s = b[1];
                }
            }
        }
        return s;
    }


    /**
     * Maps a 0 to 100 slider onto 0 to 9 as progress * 9 / 100, so 50 gives 4.5. Negative input
     * gives 0; values above 100 are not capped.
     */
    public static Float getBeautyFloat(int progress) {

        if (progress < 0) {
            return 0.0f;
        }
        double dProgress = progress;
        //乘与系数九
        dProgress = dProgress * 1 * 9 / 100;
        Float aFloat = (float) dProgress;
        DomesticLog.info("美颜换算结果（double）= " + dProgress);
        DomesticLog.info("美颜换算最终结果（float）= " + aFloat);
        return aFloat;
    }

    /**
     * 切割字符串，并根据需求转换为数组
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @return [year, month, day, hour, minute, second]
     */
    public static int[] splitTime(String time) {
        // Splits yyyy-MM-dd HH:mm[:ss] into six ints, with seconds defaulting to 0. The text needs
        // a space, two dashes and a colon, or an ArrayIndexOutOfBoundsException escapes;
        // non-numeric parts become 0 through toInt. A time part of 08:05 gives hour 8, minute 5,
        // second 0.
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        int[] timeInfos = new int[6];
        String temp1 = time;
        String[] temp2 = temp1.split(" ");
        String temp3 = temp2[0];
        String temp4 = temp2[1];

        //获取年月日
        String[] tempDays = temp3.split("-");
        int year = toInt(tempDays[0]);
        int month = toInt(tempDays[1]);
        int day = toInt(tempDays[2]);

        //获取时分秒
        String[] tempTimes = temp4.split(":");
        int hour = toInt(tempTimes[0]);
        int mine = toInt(tempTimes[1]);
        int second = 0;
        if (tempTimes.length > 2) {
            second = toInt(tempTimes[2]);
        }
        timeInfos[0] = year;
        timeInfos[1] = month;
        timeInfos[2] = day;
        timeInfos[3] = hour;
        timeInfos[4] = mine;
        timeInfos[5] = second;

        return timeInfos;
    }

    /**
     * Current local time split by splitTime.
     */
    public static int[] getCurrentTimeInfo() {
        return AppUtil.splitTime(AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Builds the source domain followed by /res/dress/, coverName and .webp; an empty name returns
     * an empty string.
     */
    public static String getIconCoverUrl(Activity activity, String coverName) {
        if (TextUtils.isEmpty(coverName)) {
            return "";
        }
        return DataUtil.getSourceDomain(activity) + File.separator + "res" + File.separator + "dress" + File.separator + coverName + ".webp";
    }

    /**
     * Sorts in place: items where getK is true come before the others, and within each group getH
     * runs from high to low; a null relation counts as false and 0. So (true, 5) precedes (false,
     * 100), and (false, 100) precedes (false, 5). The list must be mutable.
     */
    public static void startSortConversation(List<IntimateBean> lists) {
        //进行亲密度排序
        lists.sort((o1, o2) -> {
            TLDCRelation relation1 = o1.getRelation();
            TLDCRelation relation2 = o2.getRelation();

            long value1 = 0, value2 = 0;

            boolean isFollow1 = false, isFollow2 = false;


            if (relation1 != null) {
                isFollow1 = relation1.getK();
                value1 = relation1.getH();
            }
            if (relation2 != null) {
                isFollow2 = relation2.getK();
                value2 = relation2.getH();
            }
            if (isFollow1 != isFollow2) {//互相关注排前面
                return Boolean.compare(isFollow2, isFollow1);
            } else {
                return Long.compare(value2, value1);//降序
            }
        });
    }

    //对方手机时间异常时提示无法接听
    public static void checkCallOut(Activity activity, CallbackInt callback) {
        // When VideoCallManager.isOvertime is set, shows a confirm tip and hands callback to the
        // dialog; otherwise calls callback with 0 at once, so callback must not be null on that
        // path.
        if (VideoCallManager.isOvertime) {
            new ConfirmDialog().showTip(activity, "\u901a\u8bdd\u63d0\u9192",
                    "\u7531\u4e8e\u5bf9\u65b9\u5f53\u524d\u624b\u673a\u65f6\u95f4\u4e0d\u662f\u6b63\u786e\u7684\u5317\u4eac\u65f6\u95f4\uff0c\u6682\u65f6\u65e0\u6cd5\u63a5\u542c\u89c6\u9891\u3002\u8bf7\u63d0\u9192ta\u5728\u201c\u8bbe\u7f6e->\u65e5\u671f\u548c\u65f6\u95f4\u201d\u9875\u9762\u6253\u5f00\u201c\u81ea\u52a8\u8bbe\u7f6e\u65f6\u95f4\u201d\u5f00\u5173\u540e\u518d\u8bd5",
                    "\u6211\u77e5\u9053\u4e86", callback);
        } else {
            callback.onBack(0);
        }
    }

    /**
     * Computes once the lowest Y for a floating view on home: screen height minus the 54 dp top
     * bar with status bar, a 58 dp bottom margin and half the view height. At density 3, screen
     * 2340, bar 96 and a view 150 tall: 2340 - 258 - 174 - 75 = 1833. The cache is shared with the
     * other overload, so the first call decides and the view must already be measured.
     */
    public static int getHomeBottomOutY(ImageView view) {
        if (outBottomY == 0) {
            int screenHeight = CommonUtil.getScreenHeight(ActivityManager2.getCurrentContext());
            int topHeight = CommonUtil.dp2px(54) + getStatusBarHeight(ActivityManager2.getCurrentContext());
            int halfHeight = view.getMeasuredHeight() / 2;
            outBottomY = screenHeight - topHeight - CommonUtil.dp2px(58) - halfHeight;
        }
        return outBottomY;
    }

    public static int getHomeTopOutY(ImageView view) {
        if (outTopY == 0) {
            CommonUtil.getScreenHeight(ActivityManager2.getCurrentContext());
            CommonUtil.dp2px(54);
            getStatusBarHeight(ActivityManager2.getCurrentContext());
            // Minus half the measured height, e.g. -75 for a 150 px view; a height of 0 or 1 gives
            // 0, which is recomputed on the next call.
            outTopY = -(view.getMeasuredHeight() / 2);
        }
        return outTopY;
    }

    /**
     * Same as the ImageView overload and shares outBottomY with it.
     */
    public static int getHomeBottomOutY(MyRoundImageView view) {
        if (outBottomY == 0) {
            int screenHeight = CommonUtil.getScreenHeight(ActivityManager2.getCurrentContext());
            int topHeight = CommonUtil.dp2px(54) + getStatusBarHeight(ActivityManager2.getCurrentContext());
            int halfHeight = view.getMeasuredHeight() / 2;
            outBottomY = screenHeight - topHeight - CommonUtil.dp2px(58) - halfHeight;
        }
        return outBottomY;
    }

    /**
     * Same as the ImageView overload and shares outTopY with it.
     */
    public static int getHomeTopOutY(MyRoundImageView view) {
        if (outTopY == 0) {
            CommonUtil.getScreenHeight(ActivityManager2.getCurrentContext());
            CommonUtil.dp2px(54);
            getStatusBarHeight(ActivityManager2.getCurrentContext());
            outTopY = -(view.getMeasuredHeight() / 2);
        }
        return outTopY;
    }

    /**
     * Returns the key's value as text, an empty string when the key is missing, and null for empty
     * input or malformed JSON.
     */
    public static String getJsonValue(String json, String key) {
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(key)) {
            try {
                String value = new JSONObject(json).optString(key);
                DomesticLog.flow("\u6536\u5230\u793c\u7269\u7684\u6570\u636e:" + value);
                return value;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Looks up a view id by name in the fixed application package. The Resources of the first
     * activity passed are kept for all later calls; 0 means not found or no Resources yet.
     */
    public static int getResourceId(Activity activity, String name) {
        if (AppUtil.resources == null && activity != null) {
            AppUtil.resources = activity.getResources();
        }
        Resources resources = AppUtil.resources;
        if (resources != null) {
            return resources.getIdentifier(name, "id", "com.bdxunyou.yikuo");
        }
        return 0;
    }

    /**
     * Returns the server timestamp, copying it from CacheData into AppConfig3 on first use; while
     * both are 0 it returns the local clock in milliseconds.
     */
    public static long getServerTimeStamp() {
        if (AppConfig3.serverTimestamp == 0L) {
            AppConfig3.serverTimestamp = CacheData.INSTANCE.getTimestamp();
        }
        long timestamp = AppConfig3.serverTimestamp;
        return timestamp == 0L ? System.currentTimeMillis() : timestamp;
    }

    /**
     * Returns custom element bytes decoded with the default charset, which is UTF-8 on Android, or
     * a text element's text; any other element, or null content, gives an empty string.
     */
    public static String getSystemData(V2TIMElem elem) {
        String data = "";
        if (elem instanceof V2TIMCustomElem) {
            V2TIMCustomElem customElem = (V2TIMCustomElem) elem;
            if (customElem.getData() != null) {
                data = new String(customElem.getData());
            }
        }
        if (elem instanceof V2TIMTextElem) {
            V2TIMTextElem textElem = (V2TIMTextElem) elem;
            if (textElem.getText() != null) {
                data = textElem.getText();
            }
        }
        return data;
    }

    /**
     * 50 dp title bar plus status bar, cached after the first non-zero result.
     */
    public static int getTopHeight(Activity activity) {
        if (topHeight == 0) {
            topHeight = CommonUtil.dp2px(50) + getStatusBarHeight(activity);
        }
        return topHeight;
    }

    /**
     * Schedules, 100 ms later on the main handler, a synchronous prepare of path on the shared
     * voicePlayer and logs the duration it reads. The method itself returns 0 straight away,
     * before that work runs.
     */
    public static int getVoiceDuration(final String path) {
        try {
            ActivityManager2.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (voicePlayer != null) {
                            voicePlayer.reset();
                        } else {
                            voicePlayer = new MediaPlayer();
                        }
                        DomesticLog.flow("\u5f55\u97f3_\u505c\u6b62\u5f55\u97f3\uff1a" + Thread.currentThread().getName());
                        DomesticLog.flow("\u5f55\u97f3_\u505c\u6b62\u5f55\u97f3\uff1a" + path);
                        voicePlayer.setDataSource(path);
                        voicePlayer.prepare();
                        DomesticLog.flow("\u5f55\u97f3_\u505c\u6b62\u5f55\u97f3\uff1a" + voicePlayer.getDuration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100L);
        } catch (Exception e) {
            e.printStackTrace();
            DomesticLog.flow("\u5f55\u97f3_\u505c\u6b62\u5f55\u97f3\uff1a\u5f02\u5e38\uff1a" + e.getMessage());
        }
        return 0;
    }

    //挽留弹框，sex为0时使用女用户的配置
    public static void isShowSecondStay(Activity activity, int sex, OnUpdateListener listener) {
        // Shows the retention dialog for the given sex, with sex 0 using the female config. With
        // no config, or one that parses to null, listener receives 1 right away; when getA of the
        // parsed data is true the load is tracked and the dialog is shown with listener.
        String secondStayInfo;
        if (sex == 0) {
            secondStayInfo = CacheData.INSTANCE.getSecondStayInfo();
        } else {
            secondStayInfo = CacheData.INSTANCE.getSecondStayInfoMan();
        }
        if (TextUtils.isEmpty(secondStayInfo)) {
            DomesticLog.flow("完善资料不弹框--msg= 空");
            listener.onUpdate(1);
            return;
        }
        TLDCKeepPopupData data = new RetentionDialog().parseData(secondStayInfo);
        if (data != null) {
            DomesticLog.flow("完善资料是否弹框= " + data.getA());
            if (data.getA()) {
                AnalyticsTracker.reportEventSimple(TrackEvent.Load_RetrieveDialog);
                if (sex == 0) {
                    new RetentionDialog().showFemaleDialog(activity, listener);
                } else {
                    new RetentionDialog().showMaleDialog(activity, listener);
                }
            }
        } else {
            listener.onUpdate(1);
        }
        DomesticLog.flow("完善资料不弹框");
    }

    /**
     * Post-login flow: reports the result to CommonUtil, initializes tracking if enabled and
     * records a registration or a login by type, then navigates. loginType 6 opens the female
     * real-name page and stops; other types except 5 open registration with entrance 11; 5 marks
     * the user logged in, sets the home flag and hands off to VerifyNavigator.
     */
    public static void loginAfterLogic(Activity activity, long userId, int loginType) {
        CacheData data = CacheData.INSTANCE;
        DomesticLog.info("\u767b\u5f55\u72b6\u6001-\u5f53\u524d\u7528\u6237\u6807\u8bc6:" + loginType
                + " -\u5b9e\u540d\u8ba4\u8bc1\u72b6\u6001\uff1a" + data.getVerifyType());
        CommonUtil.onLoginResult(activity, loginType);
        if (AppConfig.isTrackEnabled()) {
            TrackAgent.init(AppConfig.getAppContext(), "uif_bdxy_vivo");
        }
        // Tracking runs before any navigation, so it is recorded even on the type 6 path that
        // returns early.
        if (loginType != 5) {
            TrackAgent.setRegisterWithAccountID(userId);
        } else {
            TrackAgent.setLoginSuccessBusiness(userId);
        }
        int verifyType = data.getVerifyType();
        DomesticLog.flow("ZyDomestic_\u767b\u5f55\u8ba4\u8bc1\u72b6\u6001\uff1a" + loginType
                + " \u65b0\u65e7\u8ba4\u8bc1\uff1a" + verifyType);
        LoginTracker.onLogin(loginType);
        if (loginType == 6) {
            goToRealNameVerifyWoman(activity, "");
            return;
        }
        if (loginType != 5) {
            DomesticLog.flow("ZyDomestic_\u767b\u5f55\u8ba4\u8bc1\u72b6\u6001--\u8fdb\u5165\u6ce8\u518c\u9875--" + loginType
                    + "--\u8ba4\u8bc1\u72b6\u6001= " + verifyType);
            startRegisterActivity(activity, false, 11);
        } else {
            CacheData.INSTANCE.setLogin(true);
            app.config2.AppConfig.INSTANCE.setLogonHome(true);
            DomesticLog.flow("ZyDomestic_\u767b\u5f55\u8ba4\u8bc1\u72b6\u6001--\u8fdb\u5165\u9996\u9875--" + loginType
                    + "--\u8ba4\u8bc1\u72b6\u6001= " + verifyType);
            VerifyNavigator.navigateWithFlag(activity, 6, true, 10);
        }
    }

    /**
     * Same as loginAfterLogic except there is no separate path for type 6, the home flag in
     * app.config2.AppConfig is not set, and entrance 66 is passed to both destinations.
     */
    public static void loginAfterLogicNew(Activity activity, long userId, int loginType) {
        CacheData data = CacheData.INSTANCE;
        DomesticLog.info("\u767b\u5f55\u72b6\u6001-\u5f53\u524d\u7528\u6237\u6807\u8bc6:" + loginType
                + " -\u5b9e\u540d\u8ba4\u8bc1\u72b6\u6001\uff1a" + data.getVerifyType());
        CommonUtil.onLoginResult(activity, loginType);
        if (AppConfig.isTrackEnabled()) {
            TrackAgent.init(AppConfig.getAppContext(), "uif_bdxy_vivo");
        }
        if (loginType != 5) {
            TrackAgent.setRegisterWithAccountID(userId);
        } else {
            TrackAgent.setLoginSuccessBusiness(userId);
        }
        int verifyType = data.getVerifyType();
        LoginTracker.onLogin(loginType);
        if (loginType != 5) {
            DomesticLog.flow("ZyDomestic_\u767b\u5f55\u8ba4\u8bc1\u72b6\u6001--\u8fdb\u5165\u6ce8\u518c\u9875--" + loginType
                    + "--\u8ba4\u8bc1\u72b6\u6001= " + verifyType);
            startRegisterActivity(activity, false, 66);
        } else {
            CacheData.INSTANCE.setLogin(true);
            DomesticLog.flow("ZyDomestic_\u767b\u5f55\u8ba4\u8bc1\u72b6\u6001--\u8fdb\u5165\u9996\u9875--" + loginType
                    + "--\u8ba4\u8bc1\u72b6\u6001= " + verifyType);
            VerifyNavigator.navigateWithFlag(activity, 6, true, 66);
        }
    }

    /**
     * Parses a gift message: type at the top level, details inside data, given as a nested object
     * or a string. senderName is read with getString, so a message without it returns null just
     * like malformed JSON; every other field defaults to empty or 0. giftType fills both the group
     * id and the gift type.
     */
    public static TLCFGiftInfoBean parseGift(String json) {
        DomesticLog.flow("\u6536\u5230\u7684\u793c\u7269\u4fe1\u606f\uff1a" + json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            TLCFGiftInfoBean bean = new TLCFGiftInfoBean();
            bean.setType(jsonObject.optInt("type"));
            String dataStr = jsonObject.optString("data");
            if (TextUtils.isEmpty(dataStr)) {
                return null;
            }
            JSONObject data = new JSONObject(dataStr);
            bean.setAimsName(data.optString("aimsName"));
            bean.setGiftId(data.optInt("giftId"));
            bean.setGiftName(data.optString("giftName"));
            bean.setGiftNum(data.optInt("giftNum"));
            bean.setGiftPrice(data.optInt("giftPrice"));
            bean.setGiftUrl(data.optString("giftUrl"));
            bean.setGroupId(data.optInt("giftType"));
            bean.setKey(data.optString("key"));
            bean.setSenderId(data.optString("senderId"));
            bean.setSenderLog(data.optString("senderLog"));
            bean.setSenderName(data.getString("senderName"));
            bean.setSendtype(data.optInt("sendtype"));
            bean.setUserAvatarLv(data.optInt("userAvatarLv"));
            bean.setUserId(data.optString("userId"));
            bean.setUserInLiveType(data.optInt("userInLiveType"));
            bean.setUserLv(data.optInt("userLv"));
            bean.setGiftType(data.optInt("giftType"));
            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //用固定的系统消息测试推送标题的拼接
    public static void parseSystem() {
        // Builds a fixed sample system message, adds push title and content to its body the same
        // way addPushInfo does, and logs the result and its pushTitle read back through Gson; it
        // changes no state.
        try {
            JSONObject jsonObject = new JSONObject("{\n\t\"body\": {\n\t\t\"content\": \"\u6b22\u8fce\u6765\u5230\u771f\u5b9e\u4ea4\u53cb\u5e73\u53f0\uff0c\u8ba9\u5355\u8eab\u751f\u6d3b\u4e0d\u5bc2\u5bde~<br \\/>\u7acb\u523b\u4e0a\u4f20\u672c\u4eba\u5934\u50cf\uff0c\u771f\u5b9e\u9762\u8c8c\u4f1a\u5438\u5f15\u5f02\u6027\u4e3b\u52a8\u8054\u7cfb\uff1b<br \\/>\u5b8c\u5584\u4e2a\u4eba\u8d44\u6599\uff0c\u5e2e\u60a8\u7cbe\u51c6\u5339\u914d\u5230\u5408\u9002\u4ea4\u53cb\u5bf9\u8c61\uff1b<br \\/>\u73b0\u5728\u53d1\u5e03\u52a8\u6001\uff0c\u5206\u4eab\u751f\u6d3b\u573a\u666f\u8d62\u5f97\u66f4\u591a\u5f02\u6027\u9752\u7750\u3002<br \\/>\u53ef\u4e3b\u52a8\u53d1\u4fe1\u6216\u901a\u8bdd\u8054\u7cfb\u5fc3\u4eea\u5bf9\u8c61\uff0c\u9001\u793c\u7269\u4f1a\u8ba9\u60c5\u611f\u5347\u6e29\u54e6~<br \\/>\u767e\u5ea6\u4e00\u4e0b\",\n\t\t\"contentHrefList\": [{\n\t\t\t\"end\": 29,\n\t\t\t\"page\": 3,\n\t\t\t\"start\": 23,\n\t\t\t\"url\": \"\"\n\t\t}, {\n\t\t\t\"end\": 51,\n\t\t\t\"page\": 3,\n\t\t\t\"start\": 47,\n\t\t\t\"url\": \"\"\n\t\t}, {\n\t\t\t\"end\": 73,\n\t\t\t\"page\": 10,\n\t\t\t\"start\": 69,\n\t\t\t\"url\": \"\"\n\t\t}],\n\t\t\"desc\": \"\u8fd9\u91cc\u662f\u7f29\u7565\u6d88\u606f\",\n\t\t\"imgJumpUrl\": \"https:\\/\\/www.baidu.com\",\n\t\t\"imgUrl\": \"https:\\/\\/oss.app.example\\/res\\/BannerBean\\/banner_1683254983.png\",\n\t\t\"msgId\": \"3323a2bb7ea9412998229c4ab0e5c5f7\",\n\t\t\"random\": 1686907127276,\n\t\t\"timeStamp\": 1686907127,\n\t\t\"unReadState\": 0\n\t},\n\t\"type\": \"SystemNotice\",\n\t\"uid\": \"766997499A38CF840F2430C51BD4AE1F\"\n}");
            String body = jsonObject.optString("body");
            JSONObject data = new JSONObject(body);
            data.put("pushTitle", "\u63a8\u9001\u6807\u9898");
            data.put("pushContent", "\u63a8\u9001\u5185\u5bb9");
            jsonObject.put("body", data);
            String result = jsonObject.toString();
            DomesticLog.flow("当前新组合的信息数据测试：" + result);
            DomesticLog.flow("当前新组合的信息数据测试：" +
                    new Gson().fromJson(result, TLDCSystemMsg.class).getBody().getPushTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the launcher entry of the fixed package with CLEAR_TOP from the given context; the
     * current process keeps running.
     */
    public static void restartApp(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.bdxunyou.yikuo");
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(launchIntent);
    }

    //重新启动应用并结束当前进程
    public static void restartApp2(Activity activity) {
        // Restarts the app: finishes the caller, starts SplashActivity in a cleared new task with
        // a fade, then kills the process. The start is requested before the kill, so the system
        // already holds the launch request when the process ends. The component is always set
        // here, so MAIN and LAUNCHER are always added.
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (intent.getComponent() != null) {
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
        }
        try {
            activity.finish();
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reopens the call screen when AppConfig3.inCallPage is set and no floating window is shown:
     * type 2 opens AnswerActivity and 1 opens ActivityCall, resetting the type to 0 so it happens
     * once. Other types do nothing.
     */
    public static void restartCallPage(Activity activity) {
        DomesticLog.flow("AppUtil\u6821\u9a8c\u91cd\u542f\u901a\u8bdd\u754c\u9762,\u662f\u5426\u901a\u8bdd\u4e2d\uff1a" + AppConfig3.inCallPage
                + "_\u662f\u5426\u60ac\u6d6e\u7a97\uff1a" + AppConfig3.isFloatWindow);
        if (AppConfig3.inCallPage && !AppConfig3.isFloatWindow) {
            DomesticLog.flow("AppUtil\u6821\u9a8c\u91cd\u542f\u901a\u8bdd\u754c\u9762 type\uff1a" + AppConfig3.callPageType);
            int type = AppConfig3.callPageType;
            if (type == 2) {
                AppConfig3.callPageType = 0;
                DomesticLog.flow("AppUtil\u6821\u9a8c\u91cd\u542f\u901a\u8bdd\u754c\u9762 answer");
                activity.startActivity(new Intent(activity, AnswerActivity.class));
            } else if (type == 1) {
                AppConfig3.callPageType = 0;
                DomesticLog.flow("AppUtil\u6821\u9a8c\u91cd\u542f\u901a\u8bdd\u754c\u9762 call");
                activity.startActivity(new Intent(activity, ActivityCall.class));
            }
        }
    }

    /**
     * Hides view when count is 0 and shows it when positive; a negative count or null view leaves
     * it as it was.
     */
    public static void setGiftTagStatus(int count, ImageView view) {
        if (count < 0) {
            return;
        }
        if (view == null) {
            return;
        }
        if (count == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles an incoming call message: event 3 stops the ring and posts CallActionEvent with 0,
     * event 6 cancels the invite, and message type 5 clears IMAgent.isCalling, stops the ring and
     * posts CallActionEvent with 5; the timeout checks are only logged. It then sets
     * AppConfig3.callComing and IMAgent.isCalling and starts AnswerActivity with the caller
     * details and entry time.
     */
    public static void startAnswerActivity(TLCFImMsgInfo info) {
        DomesticLog.flow("\u97f3\u89c6\u9891\u6d88\u606f_\u56de\u8c03\u6d88\u606f\uff1a" + info.getEventType() + " "
                + info.getMsgType());
        if (info.getEventType() == 3) {
            AppConfig3.callComing = false;
            CallRingPlayer.getInstance().stop();
            EventBus.getDefault().post(new CallActionEvent(info.getUserId(), 0));
        }
        if (info.getEventType() == 6) {
            App.INSTANCE.getCallHelper().cancelInvite(info.getInviteId(), info.getUserId());
        }
        if (info.getMsgType() == 5) {
            IMAgent.isCalling = false;
            AppConfig3.callComing = false;
            CallRingPlayer.getInstance().stop();
            EventBus.getDefault().post(new CallActionEvent(info.getUserId(), 5));
            DomesticLog.flow("\u97f3\u89c6\u9891\u6d88\u606f_\u56de\u8c03\u6d88\u606f\uff1a\u5173\u95ed\uff1a" + info.getUserId());
        }
        if (info.getTimeStamp() == 0L) {
            DomesticLog.flow("\u97f3\u89c6\u9891\u6d88\u606f_\u56de\u8c03\u6d88\u606f\uff1a\u901a\u8bdd\u8d85\u65f61");
        }
        if (CallComing.isOutCallTime(info.getTimeStamp())) {
            DomesticLog.flow("\u97f3\u89c6\u9891\u6d88\u606f_\u56de\u8c03\u6d88\u606f\uff1a\u901a\u8bdd\u8d85\u65f6");
        }
        AppConfig3.callComing = true;
        IMAgent.isCalling = true;
        DomesticLog.flow("\u97f3\u89c6\u9891\u6d88\u606f_\u56de\u8c03\u6d88\u606f\uff1a\u8c03\u8d77\u63a5\u542c\u9875\u9762");
        DomesticLog.flow("\u542f\u52a8AnswerActivity 5");
        Intent intent = new Intent(Utils.getApp(), AnswerActivity.class);
        intent.putExtra("user_avatar", info.getIcoUrl());
        intent.putExtra("user_nick", info.getSenderName());
        intent.putExtra("user_id", info.getUserId());
        intent.putExtra("video_type", info.getMsgType());
        intent.putExtra("enter_time", System.currentTimeMillis());
        intent.putExtra("gender", info.getGender());
        // The intent is started from the application context, which Android accepts only with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }
}
