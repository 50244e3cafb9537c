/*
 * Drives the message page's pinned entrance row: which of the two entrance layouts (UI1 or UI3) is
 * shown, the unread badges on it, the icon and margin choices, and where each tap leads. Callers
 * set up views with updateEntranceVisibility, bindFateEntrance and bindStartPush, then start the
 * loads. loadSwitchConfig uses the switch config cached by HomeInit, or fetches it, to show or
 * hide the daily-fate and online-notify entrances. loadUserMoney fetches the user package, writes
 * several of its values into shared singletons, then refreshes the who-saw-me, accost-aide and
 * call-records badges, while loadBanner fills the banner pager. The binder has no fields; all
 * state lives in the views passed in and in globals such as CacheData and AppConfig.channelType,
 * and sex values 0 and 1 select different entrances and pages throughout.
 */
package app.jallalix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bdxunyou.yikuo.R;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;
import com.jaltavel.baselibrary.bean.TLDCBannerBean;
import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.bean.TLDCChatRedBadBanner;
import com.jaltavel.baselibrary.bean.TLDCSwitchConfigRes;
import com.jaltavel.baselibrary.bean.TLDCUserMoney;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BannerAdapter2;
import app.adapter.ConversationAdapter;
import app.adapter.ChatBannerAdapter;
import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.AppConfig3;
import app.config2.AppPrefs;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.UserConfig;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import style.UiStyle;
import style.UiStyle2;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityAccostAide;
import zyxd.ycm.live.ui.activity.ActivityAccostAideMan;
import zyxd.ycm.live.ui.activity.CallRecordsActivity;
import zyxd.ycm.live.ui.activity.VisiterActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.HomeInit;

/**
 * 消息页顶部常驻入口绑定器：处理入口显隐、未读红点、样式适配与点击事件绑定。
 */
public class ChatEntranceBinder {

    /**
     * 绑定顶部常驻入口的点击事件（搭讪助手、客服、谁看过我、通话记录）。
     */
    private void bindClickListeners(View allEntrance) {
        DomesticLog.flow("顶部常驻入口点击事件处理");
        Activity activity = ActivityManager2.getCurrentAppCompat();
        // Listeners capture the activity that is current at bind time; if none is current, no
        // entry in the row gets a listener, and taps do nothing until this method runs again.
        if (activity == null) return;

        // 搭讪助手 - 点击事件
        allEntrance.findViewById(R.id.chat_accost_aide).setOnClickListener(v -> onAccostAideClick(activity, v));

        // 客服 - 点击事件
        allEntrance.findViewById(R.id.chat_service_lin).setOnClickListener(v -> onServiceClick(activity, v));

        // 谁看过我 - 点击事件
        allEntrance.findViewById(R.id.chat_who_see_me_lin).setOnClickListener(v -> onWhoSeeMeClick(activity, v));

        // Only the UI1 layout's call-records entry gets a listener; under UI3 this view id is not
        // looked up at all.
        if (AppConfig.channelType == UiStyle2.UI1) {
            // 通话记录 - 点击事件（仅 UI1）
            allEntrance.findViewById(R.id.chat_call_records_lin).setOnClickListener(v -> onCallRecordsClick(activity, v));
        }
    }

    /**
     * 更新上线通知入口的显隐（仅女号，且开关打开时显示）
     *
     * @param parent 父容器
     * @param data   配置数据
     */
    private void updateOnlineNotify(View parent, TLDCSwitchConfigRes data) {
        View vd = parent.findViewById(R.id.onlineNotify);
        // The lookup returns null when the given layout has no such view, and then nothing is
        // changed.
        if (vd == null) return;
        int mSex = CacheData.INSTANCE.getMSex();
        // Any sex value other than 0 hides the entrance whatever the switch says; for example, 1
        // gives GONE.
        if (mSex != 0) {
            vd.setVisibility(View.GONE);
            return;
        }

        boolean mayAi = UiStyle.isStyle(UiStyle2.UI_MEIAI);
        // 排除指定的渠道显示
        boolean isExcept = UiStyle.isExcludedChannel();

        // The entrance shows only when switch L is on, the style is not UI_MEIAI and the channel
        // is not excluded; if any one check fails, it is hidden.
        if (data.getL() && !mayAi && !isExcept) {
            DomesticLog.flow("加载上线通知入口--女号");
            vd.setVisibility(View.VISIBLE);

            // 顶部常驻添加上线通知的点击事件
            Activity activity = ActivityManager2.getCurrentAppCompat();
            // The view is already visible at this point; with no current activity it stays visible
            // but gets no new listener.
            if (activity == null) return;

            vd.setOnClickListener(v -> {
                onAccostAideOnlineClick(activity, v);
            });
        } else {
            vd.setVisibility(View.GONE);
        }
    }

    private void updateWhoSeeMeStyle(View parent, TLDCUserMoney data) {
        // Only the UI3 layout swaps icons and margins; for any other channel type the entrance
        // keeps its layout's own icons.
        if (AppConfig.channelType != UiStyle2.UI3) return;
        if (parent == null || data == null) return;
        DomesticLog.flow("谁看过我--UI3--入口UI修改");
        FrameLayout unreadBox = parent.findViewById(R.id.layout_unread_num2);
        ImageView whoBg = parent.findViewById(R.id.chat_who_see_me_bg);
        ImageView chatServiceBg = parent.findViewById(R.id.chat_service_bg);

        FrameLayout.LayoutParams ftParams = (FrameLayout.LayoutParams) unreadBox.getLayoutParams();
        // The unread box's right margin follows switch I: 20 when the accost entry shows beside
        // the smaller icons, and 50 with the large icons.
        if (data.getI()) {
            // 搭讪助手开关打开时用小图
            whoBg.setImageResource(R.mipmap.bdxunyou_lib_message_icon_scan);
            chatServiceBg.setImageResource(R.mipmap.bdxunyou_lib_message_icon_server);
            ftParams.setMargins(0, 0, 20, 0);
        } else {
            DomesticLog.flow("谁看过我--修改大图");
            whoBg.setImageResource(R.mipmap.bdxunyou_lib_message_icon_scan_big);
            chatServiceBg.setImageResource(R.mipmap.bdxunyou_lib_message_icon_server_big);
            ftParams.setMargins(0, 0, 50, 0);
        }
        // Setting the params back is what applies the new margin; changing the params object alone
        // does not request a new layout.
        unreadBox.setLayoutParams(ftParams);
    }

    /**
     * 通话记录未读标记
     */
    private void updateCallRecordsBadge(View parent, TLDCUserMoney data) {
        DomesticLog.print("当前的通话记录信息：" + data.getK());
        // The tag is looked up only inside the UI1 row, so it is updated even when that row is
        // hidden under UI3.
        TextView callRecordsTag = parent.findViewById(R.id.itemEntranceChatUI1).findViewById(R.id.chat_call_records_tag);
        DomesticLog.flow("通话记录未读= " + data.getK());
        // K of zero or less hides the tag, and any positive count shows it with no number, for
        // example K = 3 gives VISIBLE.
        if (data.getK() > 0) {
            callRecordsTag.setVisibility(View.VISIBLE);
        } else {
            callRecordsTag.setVisibility(View.GONE);
        }
    }

    // 搭讪助手入口
    private void updateAccostAide(View parent, TLDCUserMoney data) {
        try {
            // Channel types other than UI1 and UI3 leave the entry untouched; the try block stops
            // any exception from the lookup or the data from leaving the request callback.
            if (AppConfig.channelType != UiStyle2.UI1 && AppConfig.channelType != UiStyle2.UI3) return;
            View vd = getEntranceItem(parent);
            DomesticLog.info("搭讪助手--常驻入口加载--开关= " + data.getI());
            LinearLayout chatAccost = vd.findViewById(R.id.chat_accost_aide);
            if (data.getI()) {
                chatAccost.setVisibility(View.VISIBLE);
                updateAccostBadge(vd);
            } else {
                chatAccost.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DomesticLog.print("搭讪助手--doHello:" + e.getMessage());
        }
    }

    // 谁看过我入口
    private void updateWhoSeeMeBadge(View parent, TLDCUserMoney data) {
        if (AppConfig.channelType != UiStyle2.UI1 && AppConfig.channelType != UiStyle2.UI3) return;
        // getEntranceItem picks the row that matches the current channel type, so the badge is
        // written to the row that updateEntranceVisibility made visible.
        View vd = getEntranceItem(parent);
        DomesticLog.flow("谁看过我--常驻入口红点");
        TextView chatWhoMe = vd.findViewById(R.id.tv_unread_num2);
        FrameLayout layoutUnread = vd.findViewById(R.id.layout_unread_num2);
        // The count is capped for display: C = 150 shows "99+" and C = 42 shows "42", while zero
        // or less hides the box.
        if (data.getC() > 0) {
            layoutUnread.setVisibility(View.VISIBLE);
            int c = data.getC();
            if (c > 99) {
                chatWhoMe.setText("99+");
            } else {
                chatWhoMe.setText(AppUtil.toString(c));
            }
        } else {
            layoutUnread.setVisibility(View.GONE);
        }

        // The style step runs after the badge so that under UI3 the box margin is reset as well;
        // for UI1 it returns at once.
        updateWhoSeeMeStyle(vd, data);
    }

    private void updateFateEntrance(View parent, TLDCSwitchConfigRes data) {
        if (parent == null || data == null) {
            return;
        }

        ImageView vd = parent.findViewById(R.id.today_fate_entrance);
        if (vd == null) return;

        // The icon is replaced only for the listed styles or the UI_TCCL channel; every other
        // style keeps the layout's icon.
        if (UiStyle.isStyle(UiStyle2.UI_YDD, UiStyle2.UI_AXY, UiStyle2.UI_MEIAI)) {
            vd.setImageResource(R.mipmap.bdxunyou_base_fate_boy_entrance_icon);
        } else if (AppConfig.channelType == UiStyle2.UI_TCCL) {
            vd.setImageResource(R.mipmap.bdxunyou_app_home_helloic);
        }


        // The entrance is visible only for sex value 1 with switch A on; sex 0 hides it even when
        // A is true.
        int sex = CacheData.INSTANCE.getMSex();
        if (sex == 1 && data.getA()) {
            vd.setVisibility(View.VISIBLE);
        } else {
            vd.setVisibility(View.GONE);
        }
    }

    /**
     * Any channel type other than UI3, including ones that show no entrance row, falls back to the
     * UI1 row.
     */
    private View getEntranceItem(View parent) {
        return AppConfig.channelType == UiStyle2.UI3 ?
                parent.findViewById(R.id.itemEntranceChatUI3) :
                parent.findViewById(R.id.itemEntranceChatUI1);
    }

    /**
     * 绑定每日缘分入口的点击事件。
     */
    public void bindFateEntrance(View parent, Activity activity) {
        View vd = parent.findViewById(R.id.today_fate_entrance);
        if (vd == null) return;
        // The activity passed in here, not the one current at tap time, is the one handed to the
        // popup on each tap.
        vd.setOnClickListener(v -> {
            onFateClick(activity, v);
        });
    }

    private static void onFateClick(Activity context, View v) {
        // Repeated taps are filtered by CommonUtil.checkClickInterval with 1000, and the popup
        // opens only when that returns true.
        if (CommonUtil.checkClickInterval(1000)) {
            DomesticLog.info("功能入口开关配置--每日缘分点击事件");
            // The popup is created once and kept in JallaLixPopupHolder, so later clicks reuse the
            // same instance. It is re-enabled before every show.
            JallaLixPopup task = JallaLixPopupHolder.getInstance().getPopup();
            if (task == null) {
                task = new JallaLixPopup();
                JallaLixPopupHolder.getInstance().setPopup(task);
            }
            task.setShownToday(true);
            task.show(context, 1, null);
        }
    }


    /**
     * HomeInit.init 的回调：配置数据回来后再刷新每日缘分 / 上线通知入口。
     */
    private void onInitConfigLoaded(View parent, int data) {
        // The int passed in by HomeInit is not used; the config is read again from HomeInit's
        // cache, so an init that leaves the cache empty ends here with only a log line.
        TLDCSwitchConfigRes swcof = HomeInit.getInstance().getInitInfo();
        if (swcof == null) {
            DomesticLog.info("功能入口开关配置--数据为空");
            return;
        }
        DomesticLog.flow("功能入口开关配置--数据= " + swcof);

        // 每日缘分
        updateFateEntrance(parent, swcof);

        // 上线通知
        updateOnlineNotify(parent, swcof);
    }


    /**
     * 加载消息页的 banner 图（数据来自 ApiCalls.getBanners）。
     */
    public void loadBanner(View parent) {
        // Only the success callback is overridden, so only a successful response changes the
        // banner views.
        ApiCalls.getBanners(CacheData.INSTANCE.getMUserId(), null, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int lastId) {
                super.onSuccess(data, msg, code, lastId);
                TLDCBannerList info = (TLDCBannerList) data;
                FragmentActivity activity = ActivityManager2.getCurrentAppCompat();
                // The indicator needs an activity, so without a current one the banner is left as
                // it was.
                if (activity == null) return;
                // Field H takes priority: when it is set, it is shown as a one-item pager through
                // ChatBannerAdapter and list B is ignored.
                if (info.getH() != null) {
                    List<TLDCChatRedBadBanner> banners = new ArrayList<>();
                    banners.add(info.getH());
                    Banner jallaLixBannerH = parent.findViewById(R.id.chat_banner2);
                    jallaLixBannerH.setVisibility(View.VISIBLE);
                    IndicatorView configH = new IndicatorView(activity)
                            .setIndicatorColor(Color.parseColor("#cccccc"))
                            .setIndicatorSelectorColor(Color.WHITE);
                    ChatBannerAdapter hAdapter = new ChatBannerAdapter(R.layout.bdxunyou_banner_img_xml,
                            banners
                    );
                    jallaLixBannerH.setIndicator(configH);
                    jallaLixBannerH.setAdapter(hAdapter);
                } else {
                    // Otherwise list B feeds BannerAdapter2; a null or empty list hides the pager.
                    List<TLDCBannerBean> banners = info.getB();
                    if (banners != null && banners.size() > 0) {
                        Banner jallaLixBannerH = parent.findViewById(R.id.chat_banner2);
                        jallaLixBannerH.setVisibility(View.VISIBLE);
                        // The indicator is built exactly as in the H branch, so both kinds of
                        // banner look the same.
                        IndicatorView configH = new IndicatorView(activity)
                                .setIndicatorColor(Color.parseColor("#cccccc"))
                                .setIndicatorSelectorColor(Color.WHITE);
                        BannerAdapter2 hAdapter = new BannerAdapter2(R.layout.bdxunyou_banner_img_xml,
                                banners
                        );
                        jallaLixBannerH.setIndicator(configH);
                        jallaLixBannerH.setAdapter(hAdapter);
                    } else {
                        parent.findViewById(R.id.chat_banner2).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 上线通知 - 点击事件，直接进入搭讪助手页面
     */
    private static void onAccostAideOnlineClick(Activity context, View v) {
        CommonUtil.openPage(context, ActivityAccostAide.class, false);
    }

    /**
     * 打开系统应用详情设置页（引导用户开启推送）。
     */
    private static void openAppSettings(View v) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package in the URI is a fixed string, not read from the running context; NEW_TASK is
        // added to the intent's flags before the launch.
        Uri uri = Uri.fromParts("package", "com.bdxunyou.yikuo", null);
        intent.setData(uri);
        // Any exception from the launch is caught and printed, and with no current activity the
        // tap does nothing.
        try {
            Activity current = ActivityManager2.getCurrentAppCompat();
            if (current != null) {
                current.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启推送通知的按钮绑定。
     */
    public void bindStartPush(View parent) {
        // 获取顶部开启推送的按钮事件
        TextView startPush = parent.findViewById(R.id.start_push);
        // Layouts without this button are skipped without error.
        if (startPush == null) {
            return;
        }
        // 设置点击事件
        startPush.setOnClickListener(view -> {
            openAppSettings(view);
        });
    }

    /**
     * 刷新常驻入口的显隐 + 事件绑定（按 channelType 切 UI1/UI3）。
     */
    public void updateEntranceVisibility(View parent) {
        if (parent == null) {
            return;
        }

        // Both rows are looked up, and every branch hides at least one of them, so at most one row
        // is ever shown.
        LinearLayout verifyEntrance = parent.findViewById(R.id.itemEntranceChatUI1);
        LinearLayout verifyEntrance3 = parent.findViewById(R.id.itemEntranceChatUI3);

        // Listeners are bound again on each call; setOnClickListener replaces the earlier
        // listener, so repeated calls do not stack handlers.
        switch (AppConfig.channelType) {
            case UI1: {
                verifyEntrance.setVisibility(View.VISIBLE);
                verifyEntrance3.setVisibility(View.GONE);
                bindClickListeners(verifyEntrance);
                break;
            }
            case UI3: {
                verifyEntrance.setVisibility(View.GONE);
                verifyEntrance3.setVisibility(View.VISIBLE);
                bindClickListeners(verifyEntrance3);
                break;
            }
            default: {
                verifyEntrance.setVisibility(View.GONE);
                verifyEntrance3.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * 读取 HomeInit 缓存的功能入口开关配置并刷新每日缘分 / 上线通知入口。
     * 若缓存无数据则通过 HomeInit.init 拉取，回调内调用 onInitConfigLoaded 刷新。
     */
    public void loadSwitchConfig(View parent) {
        // The cached config is used first so that the entrances update at once; HomeInit.init is
        // called only when the cache is empty.
        TLDCSwitchConfigRes switches = HomeInit.getInstance().getInitInfo();
        if (switches != null) {
            DomesticLog.flow("功能入口开关配置--数据= " + switches);
            // 已经有数据就直接刷新，没有数据时由下面的初始化回调再刷新。
            updateFateEntrance(parent, switches);

            // 顶部常驻添加上线通知入口
            updateOnlineNotify(parent, switches);
            return;
        }
        // A null parent skips the fetch, because the callback would have no views to update.
        if (parent == null) {
            return;
        }
        // 没有数据时先初始化，回调后再刷新
        HomeInit.getInstance().init(data -> onInitConfigLoaded(parent, data));
    }

    /**
     * 刷新搭讪助手入口的未读红点（仅性别为 0 时显示）。
     */
    public void updateAccostBadge(View parent) {
        CacheData cacheData = CacheData.INSTANCE;
        // Sex values other than 0 return before touching any view, so the badge keeps whatever
        // state it had.
        if (cacheData.getMSex() != 0) return;
        FrameLayout layoutUnreadNum = parent.findViewById(R.id.layout_unread_num0);
        int num = cacheData.getAccost_num();

        //未读打招呼数量
        if (num > 0) {
            layoutUnreadNum.setVisibility(View.VISIBLE);
            TextView chatAccost = parent.findViewById(R.id.tv_unread_num0);
            if (num > 99) {
                chatAccost.setText("99+");
            } else {
                chatAccost.setText(AppUtil.toString(num));
            }
        } else {
            layoutUnreadNum.setVisibility(View.GONE);
        }
    }

    /**
     * 搭讪助手入口点击：按性别进入对应的搭讪助手页面。
     */
    private static void onAccostAideClick(Activity context, View v) {
        CacheData cacheData = CacheData.INSTANCE;
        DomesticLog.info("上线通知入口点击：性别= " + cacheData.getMSex());
        // Only sex value 1 opens ActivityAccostAideMan; 0 and every other value open
        // ActivityAccostAide, and each path tracks its own event name.
        if (cacheData.getMSex() == 1) {
            CommonUtil.openPage(context, ActivityAccostAideMan.class, false);
            AppUtil.trackEvent(context, "click_HiAssistant_InMsgListPage_Male");
        } else {
            CommonUtil.openPage(context, ActivityAccostAide.class, false);
            AppUtil.trackEvent(context, "click_HiAssistant_InMsgListPage");
        }
    }

    private static void onServiceClick(Activity context, View view) {
        DomesticLog.flow("客服--入口--点击事件");
        // The tap is tracked before the customer-service web page is opened through AppUtil.
        AppUtil.trackEvent(context, "click_ContactCS_InMsgListPage");
        AppUtil.startCustomerWeb(context);
    }

    private static void onWhoSeeMeClick(Activity context, View view) {
        DomesticLog.flow("谁看过我--入口--点击事件");
        CommonUtil.openPage(context, VisiterActivity.class, false);
    }

    private static void onCallRecordsClick(Activity context, View view) {
        DomesticLog.flow("通话记录点击事件");
        CommonUtil.openPage(context, CallRecordsActivity.class, false);
    }

    /**
     * 异步刷新常驻入口所有数据：
     *   - 谁看过我未读红点 -> updateWhoSeeMeBadge (内部调用 updateWhoSeeMeStyle)
     *   - 搭讪助手入口   -> updateAccostAide
     *   - 通话记录红点 -> updateCallRecordsBadge
     *   - 缓存到 DynamicNotifyManager / AppConfig3 / UserConfig / CacheData / AppConfig2 / AppPrefs
     * 回调中通过 dispatch* 三个包级静态方法转发给实例方法。
     */
    public void loadUserMoney(View parent, ConversationAdapter panel) {
        DomesticLog.print("当前的通话记录信息:getUserPackageInfo");
        // Only the success callback is overridden; the response is cast to TLDCUserMoney with no
        // type check.
        ApiCalls.getUserPackage2(null, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int lastId) {
                super.onSuccess(data, msg, code, lastId);
                DomesticLog.print("当前的通话记录信息:" + data);
                TLDCUserMoney userMoney = (TLDCUserMoney) data;
                // Every shared value is written before any view is updated, so the new gold,
                // timestamp and free-video figures are stored first.
                DynamicNotifyManager.Companion.getInstance().setUserMoney(userMoney);
                // G is stored twice, in AppConfig3 and in UserConfig, so both readers see the same
                // timestamp.
                AppConfig3.timestamp = userMoney.getG();
                UserConfig.INSTANCE.setTimestamp(userMoney.getG());
                CacheData.INSTANCE.setIschattag(userMoney.getJ());
                CacheData.INSTANCE.setWhoLookMeNum(userMoney.getC());
                AppConfig2.INSTANCE.setFreeVideoTime(userMoney.getP());
                AppConfig2.INSTANCE.setFreeVideoGold(userMoney.getE());
                AppPrefs.INSTANCE.setGold(userMoney.getA());

                // 谁看过我
                dispatchWhoSeeMe(ChatEntranceBinder.this, parent, userMoney);
                DomesticLog.print("当前的通话记录信息:doHello");

                // 搭讪助手
                dispatchAccostAide(ChatEntranceBinder.this, parent, userMoney);
                DomesticLog.print("当前的通话记录信息:doCallRecord");

                // 通话记录
                dispatchCallRecords(ChatEntranceBinder.this, parent, userMoney);
            }
        });
    }

    /**
     * Each of these static forwarders takes the binder as an explicit argument and only calls the
     * matching private update on it.
     */
    static void dispatchCallRecords(ChatEntranceBinder self, View parent, TLDCUserMoney data) {
        self.updateCallRecordsBadge(parent, data);
    }

    static void dispatchAccostAide(ChatEntranceBinder self, View parent, TLDCUserMoney data) {
        self.updateAccostAide(parent, data);
    }

    static void dispatchWhoSeeMe(ChatEntranceBinder self, View parent, TLDCUserMoney data) {
        self.updateWhoSeeMeBadge(parent, data);
    }
}
