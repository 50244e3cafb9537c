/*
 * Runs a daily match popup that fetches a list of users, lets the user tick some of them in a
 * three-column grid and sends them one batch greeting. show stores the close callback and mode,
 * requestShow checks the activity, the daily cache and the busy flags, requestUserList loads the
 * list into the shared users field, and handleListResponse decides whether showDialog builds the
 * dialog. In mode 2 a per-user, per-day JSON cache in AppConfig records whether the day's show
 * count is used up, and a successful send closes the popup; in other modes a send reloads the list
 * in place. The listShowing and sending flags block a second show or send while one is active, and
 * JallaLixPopupHolder.dismiss, reached from the close, failure and early-exit paths, calls reset
 * to clear all state.
 */
package app.jallalix;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltavel.baselibrary.bean.TLDCJallaLixUser2;
import com.jaltavel.baselibrary.bean.TLDCJallaLixUserList2;
import com.jaltavel.baselibrary.bean.TLDCSendJallaLixUser2;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.adapter.JallaLixUserAdapter;
import app.config2.ActivityManager2;
import app.config2.AnalyticsTracker;
import app.config2.AppConfig;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ToastUtil;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import theme.ThemeResources;
import dialog.CommonDialog;
import dialog.LoadingDialog;
import xc.SpaceItemDecoration;
import style.UiStyle;

import java.util.ArrayList;
import java.util.HashMap;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 今日缘分弹框
 */
public class JallaLixPopup {
    private String logTag = "今日缘分弹框-manager-";
    /**
     * Set from show's refreshTime; 2 selects the once-a-day flow with the date cache and
     * close-after-send, and any other value shows on each request and reloads after a send.
     */
    private int showMode;
    /**
     * No method here reads it, and every write inside the class sets false, so a true value can
     * only come from setShownToday.
     */
    private boolean shownToday;

    public void setShownToday(boolean shownToday) {
        this.shownToday = shownToday;
    }

    /**
     * Text for fate_over_times, rebuilt by updateRemainingText from each list response.
     */
    private String overTimesText = "";
    private CommonDialog dialog;
    /**
     * Caller's callback, invoked with 0 when the popup ends; most paths null it right after the
     * call so it fires at most once from them.
     */
    private CallbackInt closeCb;

    /**
     * True from the start of a batch send until either request callback runs; while true,
     * sendGreetings returns at once and requestShow only shows a toast.
     */
    private boolean sending;//正在发送
    /**
     * True while the dialog is up or being built; requestShow and handleListResponse skip showing
     * again while it is set, and dismissDialog or reset clears it.
     */
    private boolean listShowing;//正在展示
    private JallaLixUserAdapter adapter;
    //打招呼数据
    private ArrayList<Long> selectedIds = new ArrayList<>();
    /**
     * Backing data for the grid, cleared and refilled in place on each response; an item's
     * selectState of 0 marks it as selected.
     */
    private ArrayList<TLDCJallaLixUser2> users = new ArrayList<>();

    private void clearUsers() {
        if (users != null) {
            users.clear();
        }
    }

    private void clearSelectedIds() {
        if (selectedIds != null) {
            selectedIds.clear();
        }
    }

    private void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the current users to the dialog's grid, or shows the empty tip and hides the grid when
     * there are none.
     */
    private void bindListView(final Activity activity, CommonDialog dialog) {
        if (null == dialog) return;
        if (activity == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.chat_up_rcl);
        TextView textView = (TextView) dialog.getView(R.id.fate_list_null_tip);
        if (UiStyle.isAltButtonStyle()) {
            View view = dialog.getView(R.id.jallalix_btn);
            if (view != null) {
                view.setBackgroundResource(R.drawable.bdxunyou_login_button_bg_phone_axy);
            }
        }
        if (users == null || users.size() == 0) {
            DomesticLog.flow(logTag + "列表为空，空页面");
            textView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            DomesticLog.flow(logTag + "列表有数据，加载UI");
            textView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind; notifyAdapter later refreshes whichever
            // adapter was built last.
            adapter = new JallaLixUserAdapter(users);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(gridLayoutManager);

            recyclerView.setHasFixedSize(true);
            // The count check keeps repeated binds from stacking a second 5dp spacing decoration
            // on the same RecyclerView.
            if (recyclerView.getItemDecorationCount() == 0)
                recyclerView.addItemDecoration(new SpaceItemDecoration(AppUtil.dip2px(activity, 5), 0));
            if (UiStyle.isCompactListStyle()) {
                View contentListView = dialog.getView(R.id.contentListView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentListView.getLayoutParams();
                // Three users or fewer fit in one row of the three-column grid, so the compact
                // style uses 110dp; four or more get 200dp, e.g. 5 users form two rows inside
                // 200dp.
                if (users.size() <= 3) {
                    layoutParams.height = AppUtil.dip2px(activity, 110);
                } else {
                    layoutParams.height = AppUtil.dip2px(activity, 200);
                }
                contentListView.setLayoutParams(layoutParams);
            }
            // Item taps go to toggleItemSelected, which needs the tapped view to swap its icon.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                toggleItemSelected(activity, recyclerView, adapter, view, position);
            });
        }
    }

    //获取选中的打招呼的ID列表
    private ArrayList<Long> collectSelectedIds() {
        // Returns the ids of users whose selectState is 0, in list order; an empty users list
        // gives an empty result.
        ArrayList<Long> longListIds = new ArrayList<>();
        if (users.size() == 0) return longListIds;
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getSelectState() == 0) {
                longListIds.add(users.get(i).getUserId());
                DomesticLog.infoTagged(logTag, "遍历获取选中的招呼列表ID_" + users.get(i).getUserId());
            }
        }
        return longListIds;
    }

    /**
     * Returns true only when the cache has an entry for the current user id under today's
     * yyyy-MM-dd date whose value is true, as written by updateTodayCache when no shows remain. An
     * empty cache, a missing user or date, a false value, or JSON that fails to parse all give
     * false, so the popup may show.
     */
    private boolean hasShownToday() {
        //判断今日是否展示过弹窗，展示过则取消本次弹窗

        String overTimesCache = AppConfig.INSTANCE.getDailyBoyHello();
        DomesticLog.flow(logTag + "今日缘分 获取缓存：" + overTimesCache);

        if (TextUtils.isEmpty(overTimesCache)) {
            return false;
        }
        long userId = CommonUtil.getUserId();
        String day = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        try {
            HashMap<Long, HashMap<String, Boolean>> caches = new Gson().fromJson(overTimesCache, new TypeToken<HashMap<Long, HashMap<String, Boolean>>>() {
            }.getType());
            if (caches.containsKey(userId)) {
                HashMap<String, Boolean> String = caches.get(userId);
                if (String != null && String.containsKey(day)) {
                    Boolean s = String.get(day);
                    if (s != null && s) {
                        DomesticLog.flow(logTag + "今日缘分 今日已经展示完成");
                        shownToday = false;
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Flips one item between selected (0) and unselected (1) and swaps the check icon directly on
     * the tapped view rather than re-notifying the adapter. Example: an item at 0 becomes 1 with
     * the normal icon, so collectSelectedIds no longer picks that user.
     */
    private void toggleItemSelected(Activity activity, RecyclerView recyclerView, BaseQuickAdapter adapter, View view, int position) {
        AppUtil.trackEvent(activity, "click_SelectBT_InSalutationBox_InHomepage");

        if (users.get(position).getSelectState() == 0) {
            DomesticLog.info(logTag + "今日缘分--变未选中");
            ImageView imageView = view.findViewById(R.id.jallalix_xuan);
            imageView.setImageResource(R.mipmap.bdxunyou_lib_fate_item_chose_normal_icon);
            users.get(position).setSelectState(1);
        } else {
            DomesticLog.info(logTag + "今日缘分--变选中");
            ImageView imageView2 = view.findViewById(R.id.jallalix_xuan);
            imageView2.setImageResource(R.mipmap.bdxunyou_lib_fate_item_chose_icon);
            users.get(position).setSelectState(0);
        }
    }

    /**
     * Close handler: fires the callback once, then dismisses; the extra holder dismiss still runs
     * when dismissDialog returns early for a destroyed activity and skips its own.
     */
    private void onCloseClick(View view) {
        shownToday = false;
        if (closeCb != null) {
            closeCb.onBack(0);
            closeCb = null;
        }
        AnalyticsTracker.trackEventBasic("click_home_fate_angel_close");
        dismissDialog(dialog);
        JallaLixPopupHolder.getInstance().dismiss();
    }

    /**
     * Blocks repeat taps on the send button for 2000 ms, then starts a send.
     */
    private void onJallaLixClick(final Activity activity, View view) {
        View btnView = dialog.getView(R.id.jallalix_btn);
        if (btnView != null) {
            CommonUtil.preventRepeatClick(btnView, 2000);
        }
        startSending(activity);
    }

    /**
     * Marks the list as showing and builds the dialog; reached from the mode-2 path posted to the
     * main handler.
     */
    private void refreshList(final Activity activity, TLDCJallaLixUserList2 userList2) {
        DomesticLog.flow(logTag + "今日缘分男 刷新");
        listShowing = true;
        showDialog(activity, userList2);
    }

    /**
     * sendGreetings appends to selectedIds, so clearing first stops ids from an earlier press
     * being sent again.
     */
    private void startSending(Activity activity) {
        clearSelectedIds();
        sendGreetings(activity);
    }

    /**
     * Sends one batch greeting to the selected users, returning early while a send is in flight or
     * when nothing is selected.
     */
    private void sendGreetings(Activity activity) {
        if (sending) {
            DomesticLog.flow(logTag + "今日缘分 发送中");
            return;
        }
        selectedIds.addAll(collectSelectedIds());
        if (selectedIds.size() == 0) {
            AppUtil.showToast("请选择打招呼对象");
            return;
        }
        HashMap<String, Object> hashMap = AnalyticsTracker.eventParams();
        hashMap.put("peopleNum", selectedIds.size());
        AnalyticsTracker.trackEventWithMap("click_home_fate_angel_greeting", hashMap);
        // Set before the request so a second tap during the call is rejected; both callbacks clear
        // it.
        sending = true;
        DomesticLog.flow(logTag + "今日缘分 开始发送");
        LoadingDialog.getInstance().show(activity);
        AppUtil.trackEvent(activity, "click_SayHelloBT");
        ApiCalls.sendBatchMessageByMan(null, new TLDCSendJallaLixUser2(CacheData.INSTANCE.getMUserId(), selectedIds), new RequestCallbackAdapter() {
            @Override
            public void onFail(String data, int errCode, int requestResultType) {
                sending = false;
                DomesticLog.flow(logTag + "今日缘分 发送失败：" + data + errCode + "_" + data);
            }

            @Override
            public void onSuccess(Object object, String data, int errCode, int requestResultType) {
                sending = false;
                DomesticLog.flow(logTag + "今日缘分 发送完成" + data + errCode + requestResultType + "_object_" + object);
                // Only errCode 0 shows the sent toast, but the close-or-reload step below runs on
                // any success callback.
                if (errCode == 0) {
                    AppUtil.showToast("消息已发送");
                }
                // Mode 2 fires the close callback and resets the holder only if the callback was
                // still set; the dialog is dismissed either way.
                if (showMode == 2) {
                    //点开发送 直接关闭
                    if (closeCb != null) {
                        closeCb.onBack(0);
                        closeCb = null;

                        JallaLixPopupHolder.getInstance().dismiss();
                    }
                    dismissDialog(dialog);
                } else {
                    // Other modes keep the dialog open and reload with tag false, so
                    // handleListResponse is skipped and only the list, count text and visibility
                    // refresh in place.
                    clearSelectedIds();//清除选中
                    requestUserList(activity, false);
                }
            }
        });
    }

    /**
     * A positive free count gives "剩余" + count + "次免费搭讪", e.g. 3 gives 剩余3次免费搭讪; zero or less
     * falls back to the server's tip text.
     */
    private void updateRemainingText(TLDCJallaLixUserList2 userList2, CommonDialog dialog) {
        if (userList2 == null || dialog == null) {
            DomesticLog.flow("今日缘分弹框信息：重置剩余文案：null");
            return;
        }
        DomesticLog.flow(logTag + "剩余免费次数= " + userList2.getFreeTimes());
        if (userList2.getFreeTimes() > 0) {
            overTimesText = "剩余" + userList2.getFreeTimes() + "次免费搭讪";
        } else {
            overTimesText = userList2.getTipText();
        }
        TextView fateOverTimesTv = (TextView) dialog.getView(R.id.fate_over_times);
        if (fateOverTimesTv != null) {
            DomesticLog.flow("今日缘分弹框信息：重置剩余文案：刷新");
            fateOverTimesTv.setText(overTimesText);
        }
    }

    /**
     * Shows the send button and switches between grid and empty tip from the response; a null or
     * empty list also gives the button the unselected background.
     */
    private void updateListVisibility(TLDCJallaLixUserList2 userList2, CommonDialog dialog) {
        if (userList2 == null || dialog == null) return;
        RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.chat_up_rcl);
        TextView textView = (TextView) dialog.getView(R.id.fate_list_null_tip);
        final View view = dialog.getView(R.id.jallalix_btn);
        view.setVisibility(View.VISIBLE);
        if (userList2.getUserList() == null || userList2.getUserList().size() <= 0) {
            DomesticLog.flow(logTag + "拿到的用户列表数据为空，空页面");
            textView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.bdxunyou_btn_yuanfen_unchose);
        } else {
            DomesticLog.flow(logTag + "拿到的用户列表数据，数据页面");
            textView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides what a first-load response does. While a dialog is already up it only logs. In mode
     * 2 it first records the day's remaining show count in the cache; zero or less ends the popup
     * through the callback, otherwise the dialog is built on the main handler. Other modes build
     * the dialog right away.
     */
    private void handleListResponse(Activity activity, TLDCJallaLixUserList2 userList2) {
        if (listShowing) {
            DomesticLog.flow(logTag + "今日缘分 正在展示");
        } else if (showMode == 2) {
            DomesticLog.flow(logTag + "今日缘分 展示次数：" + userList2.getShowTimes());
            updateTodayCache(userList2.getShowTimes());
            if (userList2.getShowTimes() <= 0) {
                //当日展示次数已经完成
                DomesticLog.flow(logTag + "今日缘分 展示次数今日已经完成");
                if (closeCb != null) {
                    closeCb.onBack(0);
                    closeCb = null;

                    JallaLixPopupHolder.getInstance().dismiss();
                }
            } else {
                DomesticLog.flow(logTag + "今日缘分 展示--tag=2");
                // Posting with zero delay builds the dialog in a later main-thread message, after
                // this callback has finished.
                ActivityManager2.mainHandler.postDelayed(() -> refreshList(activity, userList2), 0);
            }
        } else {
            DomesticLog.flow(logTag + "今日缘分 展示--tag=1");
            listShowing = true;
            showDialog(activity, userList2);
        }
    }

    /**
     * A missing or finishing activity, or a mode-2 popup already used up today, resets through the
     * holder. Only a MainActivity triggers a list request; any other activity fires the close
     * callback and resets.
     */
    public void requestShow(Activity activity) {

        if (activity == null || activity.isFinishing()) {
            DomesticLog.flow(logTag + "今日缘分 activity已经销毁");
            JallaLixPopupHolder.getInstance().dismiss();
            return;
        }
        if (showMode == 2 && hasShownToday()) {
            JallaLixPopupHolder.getInstance().dismiss();
            return;
        }
        if (listShowing) {
            DomesticLog.flow(logTag + "今日缘分 正在展示");
        } else if (sending) {
            DomesticLog.flow(logTag + "今日缘分 正在发送中");
            ToastUtil.show("正在发送中...");
        } else {
            if (activity instanceof MainActivity) {
                DomesticLog.flow(logTag + "今日缘分 开始请求数据");
                requestUserList(activity, true);
            } else {
                if (closeCb != null) {
                    closeCb.onBack(0);
                }
                DomesticLog.flow(logTag + "今日缘分 当前页面非HomePage");
                JallaLixPopupHolder.getInstance().dismiss();
            }
        }
    }

    /**
     * The request argument is 1 only for a first load in mode 2 and 0 otherwise. tag true marks a
     * first load that may open the dialog, false a reload after sending. On failure the server
     * message is toasted and the popup reset through the holder.
     */
    private void requestUserList(final Activity activity, final boolean tag) {
        ApiCalls.loadDailyMatchList((tag && showMode == 2) ? 1 : 0, null, new RequestCallbackAdapter() {
            @Override
            public void onFail(String data, int errCode, int requestResultType) {
                DomesticLog.flow(logTag + "今日缘分 失败：" + errCode + "_" + data);
                shownToday = false;
                ToastUtil.show(data);
                JallaLixPopupHolder.getInstance().dismiss();
            }

            @Override
            public void onSuccess(Object object, String data, int errCode, int requestResultType) {
                DomesticLog.infoTagged(logTag, "今日缘分获取今日缘分用户列表信息成功:" + object.toString() + "_类型_" + requestResultType);
                DomesticLog.flow("今日缘分弹框信息：" + object.toString());
                TLDCJallaLixUserList2 userList2 = (TLDCJallaLixUserList2) object;
                DomesticLog.flow("今日缘分弹框信息：剩余：" + userList2.getShowTimes());
                if (userList2.getShowTimes() == 0) {
                    shownToday = false;
                }
                // When a dialog exists from earlier, its count text is updated before the list is
                // replaced.
                if (dialog != null) {
                    DomesticLog.flow("今日缘分弹框信息：重置剩余文案：" + userList2.getFreeTimes());
                    updateRemainingText(userList2, dialog);
                }

                // Selections and users are rebuilt from scratch, so picks from the old list do not
                // carry over.
                clearSelectedIds();
                clearUsers();
                // getUserList() is checked for null here, because ArrayList.addAll throws on a null
                // collection.
                if (userList2.getUserList() != null)
                    users.addAll(userList2.getUserList());
                // handleListResponse runs after users is refilled, so a dialog it builds binds the
                // new list.
                if (tag)
                    handleListResponse(activity, userList2);
                notifyAdapter();
                // A non-mode-2 first load builds the dialog synchronously inside
                // handleListResponse, so dialog can be non-null here even when it was null above.
                if (dialog != null) {
                    updateRemainingText(userList2, dialog);
                    updateListVisibility(userList2, dialog);
                }
            }
        });
    }

    /**
     * Builds a non-cancelable dialog from the theme layout with close and send handlers, shows it,
     * then fills the count text, starts the button animation and binds the grid. The activity is
     * kept for the destroyed check in dismissDialog and reset.
     */
    private void showDialog(final Activity activity, final TLDCJallaLixUserList2 userList2) {
        this.activity = activity;
        if (activity == null) {
            return;
        }

        DomesticLog.flow("今日缘分弹框信息 展示啊");

        dialog = new CommonDialog.Builder(activity)
                .setLayout(ThemeResources.INSTANCE.getTodayFateDialogLayout())
                .setCancelable(false)
                .setOnClick(R.id.chat_up_close, view -> {
                    onCloseClick(view);
                }).setOnClick(R.id.jallalix_btn, view -> {
                    onJallaLixClick(activity, view);
                }).build();

        showDialogSafely(dialog);

        updateRemainingText(userList2, dialog);
        playButtonAnimation(activity, dialog);
        bindListView(activity, dialog);
    }

    /**
     * Show failures are caught and the flags dropped back, so a later request can try again.
     */
    private void showDialogSafely(CommonDialog dialog) {
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
            this.listShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
            this.listShowing = false;
            this.shownToday = false;
        }
    }

    /**
     * Stops the button animation, dismisses the dialog, then resets through the holder. If the
     * activity is already destroyed it returns before dismissing and before the holder reset,
     * leaving only listShowing cleared.
     */
    private void dismissDialog(CommonDialog dialog) {
        try {
            this.listShowing = false;
            if (dialog != null) {
                View view = dialog.getView(R.id.jallalix_btn);
                if (view != null) {
                    view.clearAnimation();
                }
                if (activity != null && activity.isDestroyed()) {
                    return;
                }
                dialog.dismiss();
            }
            JallaLixPopupHolder.getInstance().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            this.listShowing = false;
            this.shownToday = false;
        }
    }

    /**
     * Makes the send button visible and starts the today_button_scale animation on it;
     * dismissDialog clears it later.
     */
    private void playButtonAnimation(Activity activity, CommonDialog dialog) {
        if (dialog != null) {
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(activity, R.anim.today_button_scale);
            View view = dialog.getView(R.id.jallalix_btn);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(scaleAnimation);
                DomesticLog.info(logTag + "开启动画");
            }
        }
    }

    /**
     * Records true for the current user and today's date when remain is zero or less, false
     * otherwise. If today's entry exists it is updated in place and other entries kept; if the
     * cache is empty, lacks the user or lacks today, the whole cache is replaced by one entry,
     * dropping other users and days. Example: a cache holding user 7 with only yesterday's date,
     * called with remain 0, becomes user 7 with today mapped to true.
     */
    private void updateTodayCache(int remain) {
        // 更新缓存，记录今日已展示
        String overTimesCache = AppConfig.INSTANCE.getDailyBoyHello();
        long userId = CommonUtil.getUserId();
        String day = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        if (TextUtils.isEmpty(overTimesCache)) {
            DomesticLog.flow(logTag + "今日缘分 开始缓存1");
            saveTodayCacheEntry(userId, day, remain);
        } else {
            HashMap<Long, HashMap<String, Boolean>> caches = new Gson().fromJson(overTimesCache, new TypeToken<HashMap<Long, HashMap<String, Boolean>>>() {
            }.getType());
            if (!caches.containsKey(userId)) {
                DomesticLog.flow(logTag + "今日缘分 开始缓存2");
                AppConfig.INSTANCE.setDailyBoyHello("");
                saveTodayCacheEntry(userId, day, remain);
            } else {
                HashMap<String, Boolean> String = caches.get(userId);
                if (String != null && String.containsKey(day)) {
                    if (remain <= 0) {
                        String.put(day, true);
                    } else {
                        String.put(day, false);
                    }
                    caches.put(userId, String);
                    DomesticLog.flow(logTag + "今日缘分 开始缓4");
                    String s = new Gson().toJson(caches);
                    DomesticLog.flow(logTag + "今日缘分 更新缓存：" + s);
                    AppConfig.INSTANCE.setDailyBoyHello(s);
                    return;
                }
                DomesticLog.flow(logTag + "今日缘分 开始缓存3");
                AppConfig.INSTANCE.setDailyBoyHello("");
                saveTodayCacheEntry(userId, day, remain);
            }
        }
    }

    /**
     * Writes a cache with exactly one user and one day: remain 2 stores false, remain 0 or -1
     * stores true.
     */
    private void saveTodayCacheEntry(long userId, String day, int remain) {
        HashMap<String, Boolean> String = new HashMap<>();
        if (remain > 0) {
            String.put(day, false);
        } else {
            String.put(day, true);
        }
        HashMap<Long, HashMap<String, Boolean>> caches = new HashMap<>();
        caches.put(userId, String);
        String cachesS = new Gson().toJson(caches);
        DomesticLog.flow(logTag + "今日缘分 标记缓存：" + cachesS);
        AppConfig.INSTANCE.setDailyBoyHello(cachesS);
    }

    /**
     * Activity of the last built dialog, checked so dismiss is not called on a destroyed activity.
     */
    private Activity activity;

    /**
     * Returns the popup to its initial state. JallaLixPopupHolder.dismiss calls this before dropping
     * its reference.
     */
    public void reset() {
        // If the dialog is still showing over a destroyed activity, reset returns here and leaves
        // every other field, including the flags and callback, unchanged.
        if (dialog != null) {
            if (dialog.isShowing()) {
                if (activity != null && activity.isDestroyed()) {
                    return;
                }
                dialog.dismiss();
            }
            activity = null;
            dialog = null;
        }
        closeCb = null;
        shownToday = false;
        overTimesText = null;
        showMode = 0;
        sending = false;
        listShowing = false;
        adapter = null;
        if (users != null) {
            users.clear();
        }
        if (selectedIds != null) {
            selectedIds.clear();
        }
    }

    /**
     * The callback is stored before the null check; refreshTime becomes showMode, so 2 selects the
     * once-a-day flow. A null activity resets through the holder.
     */
    public void show(final Activity activity, int refreshTime, CallbackInt callbackInt) {
        this.closeCb = callbackInt;
        if (activity == null) {
            JallaLixPopupHolder.getInstance().dismiss();
            return;
        }
        DomesticLog.flow(logTag + "今日缘分 请求数据2");
        this.showMode = refreshTime;
        requestShow(activity);
    }
}
