/*
 * Fetches a daily list of users, shows them in a non-cancelable dialog, and sends a hello with
 * chosen voice, text or photo content to the users left selected. The path runs
 * requestJallaLixList, then showJallaLixDialog on success, then buildJallaLixDialog, which picks
 * either RecyclerView mode or fixed-grid mode by UI style and binds the send button for that mode.
 * The three tab handlers are bound only after HelloContentLoader reports type 1 and its config is
 * stored in helloContentCfg. The three selected strings, the dialog, the pending request and the
 * config are static, so they are shared by every call; clearSelection empties the strings on
 * dismiss and in release. The two modes track user selection differently: grid mode keeps an
 * Integer tag on each cell where 1 means selected, and RecyclerView mode keeps getD() on each bean
 * where 0 means selected.
 */
package app.jallalix;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltavel.baselibrary.bean.TLDCJallaLixUser;
import com.jaltavel.baselibrary.bean.TLDCJallaLixUserList;
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.bean.TLDCSendJallaLixHttpResultV2;
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3;

import io.reactivex.disposables.Disposable;

import app.resource.ColorCompat;

import java.util.ArrayList;
import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import app.adapter.JallaLixGirlAdapter;
import app.adapter.HelloDialogHiAdapter;
import app.adapter.HelloDialogPhotoAdapter;

import app.config2.AppContextStore;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ImageLoader;
import app.config2.ImageShape;
import app.config2.ToastUtil;
import app.config2.ViewHelper;

import app.decoration.GridSpacingDecoration;
import app.manager.DialogManager;
import theme.ThemeResources;

import dialog.CommonDialog;

import dialog.LoadingDialog;

import style.UiStyle;
import style.UiStyle2;

import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

/**
 * 每日打招呼（缘分）弹窗管理类。
 */
public class JallaLixHelloDialog {

    /** 语音打招呼方案 */
    private static String selectedVoiceHello = "";
    /** 文字打招呼方案 */
    private static String selectedTextHello = "";
    /** 相册打招呼方案 */
    private static String selectedPhotoHello = "";

    /**
     * The dialog built most recently; each build replaces it and release nulls it. The close
     * button and tab binding read this field, while the send paths use the instance captured when
     * the send button was bound.
     */
    private static CommonDialog dialog;
    /**
     * Only the list fetch is held here, so a new fetch or release can dispose it; send requests
     * are not stored.
     */
    private static Disposable pendingRequest;
    /**
     * Filled by onHelloContentLoaded. showTabContent returns early while it is null, and
     * getHelloList reads it without a check, so the loader must finish before any tab can show
     * content.
     */
    private static TLDCMyHelloContentCfg helloContentCfg;

    // -----------------------------------------------------------------------
    // 网络请求
    // -----------------------------------------------------------------------
    /**
     * 请求每日打招呼用户列表，成功后显示弹窗。
     */
    public static void requestJallaLixList(Activity context) {
        // A user state of 1 ends the flow before the loading dialog appears, so no request is made
        // and no dialog is shown.
        if (CommonUtil.getUserState() == 1) return;
        LoadingDialog.getInstance().show(context);

        // Disposing the previous fetch first keeps at most one list request tracked, so a stale
        // response cannot be the one left in pendingRequest.
        if (pendingRequest != null) pendingRequest.dispose();
        pendingRequest = ApiCalls.getDailyJallaLixList(null, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int protocol) {
                super.onFail(msg, code, protocol);
                LoadingDialog.getInstance().dismiss();
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object result, String msg, int code, int protocol) {
                super.onSuccess(result, msg, code, protocol);
                LoadingDialog.getInstance().dismiss();
                // instanceof already rejects null; any other result type shows the server message
                // and no dialog.
                if (result != null && result instanceof TLDCJallaLixUserList) {
                    showJallaLixDialog(context, (TLDCJallaLixUserList) result);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    // -----------------------------------------------------------------------
    // 弹窗构建
    // -----------------------------------------------------------------------
    static void showJallaLixDialog(Activity context, TLDCJallaLixUserList data) {
        buildJallaLixDialog(context, data);
    }

    private static void buildJallaLixDialog(Activity context, TLDCJallaLixUserList data) {
        // setCancelable(false) means back or outside taps do not close it; only the close button
        // or a finished send request dismisses it.
        dialog = new CommonDialog.Builder(context)
                .setContentLayout(ThemeResources.INSTANCE.getFateGirlDialogLayout())
                .setCancelable(false)
                .build();

        // The close handler reads the static field, so it acts on the dialog that was built most
        // recently.
        dialog.setClickListener(R.id.yuanFenClose, JallaLixHelloDialog::onCloseClick);

        // 部分风格使用 RecyclerView 展示用户；其余使用固定宫格布局
        if (UiStyle.isAnyStyle(UiStyle2.UI_HXL, UiStyle2.UI_SPYL, UiStyle2.UI_AXY,
                UiStyle2.UI_FJSL, UiStyle2.UI_FJJY, UiStyle2.UI_MY,
                UiStyle2.UI_BDXY, UiStyle2.UI_FJCL, UiStyle2.UI_FJZNYA,
                UiStyle2.UI_LELE, UiStyle2.UI_MEIAI)) {
            // The listed styles show users in a 3-column RecyclerView; all other styles fill the
            // fixed cells already in the layout. Each mode binds its own send button handler.
            showJallaLixRecycler(context, data);
        } else {
            showJallaLixList(context, data);
        }

        TextView voiceTextView = dialog.findViewById(R.id.yuanFenGirlVoice);
        TextView textTextView = dialog.findViewById(R.id.yuanFenGirlText);
        TextView photoTextView = dialog.findViewById(R.id.yuanFenGirlPhoto);
        // Styles U and V use a base size of 14 and all others use 16, scaled through
        // AppUtil.getFontSize and applied to all three tab labels.
        float size = AppUtil.getFontSize(AppContextStore.Companion.getApplication(), UiStyle.isStyleU() || UiStyle.isStyleV() ? 14 : 16);
        voiceTextView.setTextSize(size);
        textTextView.setTextSize(size);
        photoTextView.setTextSize(size);

        // 预加载打招呼内容配置
        HelloContentLoader loader = new HelloContentLoader();
        // The callback receives a type; onHelloContentLoaded acts only on type 1. Until that
        // happens no tab has a click listener, so tapping a tab does nothing.
        loader.myHelloContentCfg(type -> onHelloContentLoaded(loader, context, type));

        try {
            // Exceptions from show are printed and swallowed, so the caller is not told that the
            // dialog failed to appear.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // -----------------------------------------------------------------------
    // 固定宫格模式
    // -----------------------------------------------------------------------
    private static void showJallaLixList(Activity mActivity, TLDCJallaLixUserList ul) {
        // The same getA() list is later indexed against the cells, so the order here decides which
        // user maps to which cell.
        List<TLDCJallaLixUser> jallaLixUsers = ul.getA();

        // Empty state: the tip replaces the grid, the send button is dimmed, and a null view list
        // is bound so that tapping send reports that there are no users.
        if (jallaLixUsers == null || jallaLixUsers.size() == 0) {
            DomesticLog.flow("每日缘分入口：缘分人数为 0");
            dialog.findViewById(R.id.fate_girl_null_tip).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.yuanFenContent).setVisibility(View.GONE);
            updateSendButton(dialog, false);
            bindSendButtonWithViews(mActivity, dialog, jallaLixUsers, null);
            return;
        }

        dialog.findViewById(R.id.fate_girl_null_tip).setVisibility(View.GONE);
        dialog.findViewById(R.id.yuanFenContent).setVisibility(View.VISIBLE);

        // Flattens a two-level layout: every child of yuanFenContent is treated as a row ViewGroup
        // whose children are the cells. Every cell is hidden first, so cells with no user stay
        // INVISIBLE and keep their space; for example, 2 rows of 3 give 6 cells in row-major
        // order.
        List<View> customViewList = new ArrayList<>();
        LinearLayout llContent = dialog.findViewById(R.id.yuanFenContent);
        for (int i = 0; i < llContent.getChildCount(); i++) {
            // The cast assumes every direct child of yuanFenContent is a ViewGroup; a plain View
            // there would throw ClassCastException.
            ViewGroup llView = (ViewGroup) llContent.getChildAt(i);
            for (int j = 0; j < llView.getChildCount(); j++) {
                View view = llView.getChildAt(j);
                view.setVisibility(View.INVISIBLE);
                customViewList.add(view);
            }
        }

        bindJallaLixItems(mActivity, jallaLixUsers, customViewList);
        bindSendButtonWithViews(mActivity, dialog, jallaLixUsers, customViewList);
    }

    private static void bindJallaLixItems(Activity mActivity, List<TLDCJallaLixUser> jallaLixUsers, List<View> customViewList) {
        // Binds min(users, cells) items. For example, 8 users and 6 cells show the first 6; the
        // last 2 get no cell and can never be sent to.
        int displayCount = customViewList.size();
        for (int i = 0; i < jallaLixUsers.size(); i++) {
            if (i >= displayCount) break;
            TLDCJallaLixUser user = jallaLixUsers.get(i);
            View itemView = customViewList.get(i);
            // Only bound cells become visible and clickable, so only they ever get the Integer tag
            // that toggleItemChecked and the send path cast.
            itemView.setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.yuanFenItemName)).setText(user.getB());

            ImageView yuanFenItemIcon = itemView.findViewById(R.id.yuanFenItemIcon);
            ImageLoader.loadCornersFit(yuanFenItemIcon, user.getC(), ImageShape. ALL, 3);

            // Tag 1 means selected, so every shown user starts selected and toggleItemChecked
            // flips it. sendJallaLixRequestFromViews reads this tag as an int, so it has to stay an
            // Integer.
            itemView.setTag(1);
            itemView.setOnClickListener(v -> toggleItemChecked(v));
        }
    }

    private static void toggleItemChecked(View v) {
        // The cast unboxes the Integer tag set in bindJallaLixItems; a view without a tag would
        // fail here, but only bound cells have this listener.
        int isCheck = (int) v.getTag();
        ImageView imageView = v.findViewById(R.id.yuanFenItemCheck);
        // Flips 1 to 0 and 0 to 1 and swaps the check icon to match, so the tag and the icon
        // change together.
        if (isCheck == 1) {
            // 当前为选中状态 → 变为未选中
            v.setTag(0);
            imageView.setImageResource(R.mipmap.bdxunyou_lib_fate_item_chose_normal_icon);
        } else {
            v.setTag(1);
            imageView.setImageResource(R.mipmap.bdxunyou_lib_fate_item_chose_icon);
        }
    }

    // -----------------------------------------------------------------------
    // RecyclerView 模式
    // -----------------------------------------------------------------------
    private static void showJallaLixRecycler(Activity mActivity, TLDCJallaLixUserList ul) {
        // Here the selection flag lives on each bean's getD() rather than on a view tag, so the
        // adapter can redraw rows without losing it.
        List<TLDCJallaLixUser> jallaLixBeans = ul.getA();

        RecyclerView rv = dialog.findViewById(R.id.chat_up_rcl);
        TextView tvNull = dialog.findViewById(R.id.fate_girl_null_tip);

        // Same empty state as grid mode, but bindSendButton gets the null or empty list, and
        // sendJallaLixRequest turns that into the no-users toast.
        if (jallaLixBeans == null || jallaLixBeans.size() == 0) {
            DomesticLog.flow("每日缘分入口：缘分人数为 0");
            tvNull.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            updateSendButton(dialog, false);
            bindSendButton(mActivity, dialog, jallaLixBeans);
            return;
        }

        tvNull.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);

        JallaLixGirlAdapter jallaLixGirlAdapter = new JallaLixGirlAdapter(jallaLixBeans);
        // 3 columns, vertical; the decoration below is built with the same span count so the
        // spacing lines up.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false);
        rv.setNestedScrollingEnabled(true);
        rv.setAdapter(jallaLixGirlAdapter);
        rv.setLayoutManager(manager);
        rv.setHasFixedSize(true);
        // Adds the 10dp spacing only when no decoration exists yet, so rebuilding into the same
        // RecyclerView does not stack gaps.
        if (rv.getItemDecorationCount() == 0) {
            int dp10 = AppUtil.dip2px(mActivity, 10.0f);
            rv.addItemDecoration(new GridSpacingDecoration(3, dp10, false));
        }

        // The click toggles the bean's D value in place; sendJallaLixRequest later reads the same
        // list through collectSelectedIds.
        jallaLixGirlAdapter.setOnItemClickListener((adapter, view, position) ->
                onJallaLixItemClick(jallaLixBeans, rv, adapter, view, position));

        bindSendButton(mActivity, dialog, jallaLixBeans);
    }

    private static void onJallaLixItemClick(List<TLDCJallaLixUser> jallaLixBeans, RecyclerView rv,
                                           BaseQuickAdapter adapter, View view, int position) {
        // D of 0 means selected: a click on a selected item sets D to 1 with the normal icon, and
        // otherwise sets D to 0 with the chosen icon. The icon is changed on the clicked view
        // directly, without notifying the adapter.
        if (jallaLixBeans.get(position).getD() == 0) {
            DomesticLog.info("jallaLixGirlAdapter今日缘分--变未选中");
            ((ImageView) view.findViewById(R.id.jallalix_xuan))
                    .setImageResource(R.mipmap.bdxunyou_lib_fate_item_chose_normal_icon);
            jallaLixBeans.get(position).setD(1);
        } else {
            DomesticLog.info("jallaLixGirlAdapter今日缘分--变选中");
            ((ImageView) view.findViewById(R.id.jallalix_xuan))
                    .setImageResource(R.mipmap.bdxunyou_lib_fate_item_chose_icon);
            jallaLixBeans.get(position).setD(0);
        }
    }

    // -----------------------------------------------------------------------
    // 发送按钮绑定
    // -----------------------------------------------------------------------

    /**
     * RecyclerView 模式下绑定发送按钮。
     */
    private static void bindSendButton(Activity mActivity, CommonDialog dialog, List<TLDCJallaLixUser> jallaLixBeans) {
        TextView yuanFenGirlHello = dialog.findViewById(R.id.yuanFenGirlHello);
        // The listener replaces any earlier one, so only the list bound most recently is sent.
        yuanFenGirlHello.setOnClickListener(v -> onSendHelloClick(yuanFenGirlHello, mActivity, dialog, jallaLixBeans, v));
        // Starts dimmed because no voice or text content has been chosen yet; the selection
        // handlers raise the alpha later.
        updateSendButton(dialog, false);
    }

    private static void onSendHelloClick(TextView yuanFenGirlHello, Activity mActivity,
                                          CommonDialog dialog, List<TLDCJallaLixUser> jallaLixBeans, View v) {
        // Voice or text must be chosen, and a photo alone is refused. throttleClick with 1000 is
        // applied only on this passing path, before the request is made.
        if (!TextUtils.isEmpty(selectedVoiceHello) || !TextUtils.isEmpty(selectedTextHello)) {
            CommonUtil.throttleClick(yuanFenGirlHello, 1000);
            sendJallaLixRequest(mActivity, dialog, jallaLixBeans);
        } else {
            ToastUtil.showToast("语音和文字至少选择一项哦~");
        }
    }

    /**
     * 固定宫格模式下绑定发送按钮（需要引用 customViewList）。
     */
    private static void bindSendButtonWithViews(Activity mActivity, CommonDialog dialog,
                                                List<TLDCJallaLixUser> jallaLixUsers, List<View> customViewList) {
        TextView yuanFenGirlHello = dialog.findViewById(R.id.yuanFenGirlHello);
        // Grid mode captures customViewList, which may be null in the empty state;
        // sendJallaLixRequestFromViews checks for that.
        yuanFenGirlHello.setOnClickListener(v ->
                onSendSelectedClick(yuanFenGirlHello, mActivity, dialog, jallaLixUsers, customViewList, v));
        updateSendButton(dialog, false);
    }

    private static void onSendSelectedClick(TextView yuanFenGirlHello, Activity mActivity,
                                             CommonDialog dialog, List<TLDCJallaLixUser> jallaLixUsers,
                                             List<View> customViewList, View v) {
        // Same gate as RecyclerView mode: a voice or text hello is required before any
        // selected-user check.
        if (!TextUtils.isEmpty(selectedVoiceHello) || !TextUtils.isEmpty(selectedTextHello)) {
            CommonUtil.throttleClick(yuanFenGirlHello, 1000);
            sendJallaLixRequestFromViews(mActivity, dialog, jallaLixUsers, customViewList);
        } else {
            ToastUtil.showToast("语音和文字至少选择一项哦~");
        }
    }

    // -----------------------------------------------------------------------
    // 发送请求
    // -----------------------------------------------------------------------
    private static void sendJallaLixRequest(Activity mActivity, CommonDialog dialog, List<TLDCJallaLixUser> jallaLixBeans) {
        List<Long> userIds = new ArrayList<>();
        // IDs are collected before the empty check; collectSelectedIds returns an empty list for
        // null input, so this does not throw.
        userIds.addAll(collectSelectedIds(jallaLixBeans));

        // An absent user list and a list with nothing selected give different toasts, and neither
        // sends a request.
        if (jallaLixBeans == null || jallaLixBeans.isEmpty()) {
            ToastUtil.showToast("没有可打招呼的用户哦~");
            return;
        }
        if (userIds.isEmpty()) {
            ToastUtil.showToast("至少选择一个用户进行打招呼哦~");
            return;
        }
        DomesticLog.print("打招呼的用户ID列表= " + userIds);

        // The body carries the current user ID, the selected IDs and all three selected strings,
        // with empty strings for unchosen kinds. The 0 and true arguments are fixed.
        TLDCSendJallaLixHttpResultV2 requestBody = new TLDCSendJallaLixHttpResultV2(
                CommonUtil.getUserId(), userIds, selectedVoiceHello, selectedTextHello,
                0, true, selectedPhotoHello);

        // Both callbacks dismiss the loading dialog and then close the hello dialog, so a failed
        // send also ends the flow and clears the selection.
        LoadingDialog.getInstance().show(mActivity);
        ApiCalls.sendAutoHelloInfo2(requestBody, null, 0, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int protocol) {
                super.onFail(msg, code, protocol);
                LoadingDialog.getInstance().dismiss();
                ToastUtil.showToast(msg);
                // closeDialog goes through dismissDialog, which also empties the three selected
                // strings.
                closeDialog(dialog);
            }

            @Override
            public void onSuccess(Object result, String msg, int code, int protocol) {
                super.onSuccess(result, msg, code, protocol);
                LoadingDialog.getInstance().dismiss();
                // showResultToast shows the server message from a successful send.
                showResultToast(msg);
                closeDialog(dialog);
            }
        });

        // Logs the three selected strings on the line after sendAutoHelloInfo2 is called.
        DomesticLog.print("选中的用户，招呼：文字招呼= " + selectedTextHello
                + "_语音招呼= " + selectedVoiceHello
                + "_图片招呼= " + selectedPhotoHello);
    }

    private static void sendJallaLixRequestFromViews(Activity mActivity, CommonDialog dialog,
                                                   List<TLDCJallaLixUser> jallaLixUsers,
                                                   List<View> customViewList) {
        List<Long> userIds = new ArrayList<>();
        // A null view list comes from the empty-state path of showJallaLixList.
        if (customViewList == null) {
            ToastUtil.showToast("没有可打招呼的用户哦~");
            return;
        }
        // Pairs user i with cell i, and stops at the cell count just as bindJallaLixItems does, so
        // users without a cell are never read.
        for (int i = 0; i < jallaLixUsers.size(); i++) {
            if (i >= customViewList.size()) break;
            // Reads the Integer tag set in bindJallaLixItems and toggleItemChecked, where 1 means
            // selected.
            int isCheck = (int) customViewList.get(i).getTag();
            if (isCheck == 1) {
                TLDCJallaLixUser user = jallaLixUsers.get(i);
                // The getA() value of each selected user is what goes into the ID list.
                userIds.add(user.getA());
                DomesticLog.flow("选中的用户：" + user.getB());
            }
        }

        // Reached when every shown cell has been toggled to tag 0.
        if (userIds.size() <= 0) {
            ToastUtil.showToast("至少选择一个用户进行打招呼哦~");
            return;
        }
        DomesticLog.print("打招呼的用户ID列表= " + userIds);

        // Same body layout as sendJallaLixRequest; only the way the IDs are collected differs.
        TLDCSendJallaLixHttpResultV2 requestBody = new TLDCSendJallaLixHttpResultV2(
                CommonUtil.getUserId(), userIds, selectedVoiceHello, selectedTextHello,
                0, true, selectedPhotoHello);

        LoadingDialog.getInstance().show(mActivity);
        // Same callback handling as the RecyclerView path: the dialog closes and the selection
        // clears on both outcomes.
        ApiCalls.sendAutoHelloInfo2(requestBody, null, 0, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int protocol) {
                super.onFail(msg, code, protocol);
                LoadingDialog.getInstance().dismiss();
                ToastUtil.showToast(msg);
                closeDialog(dialog);
            }

            @Override
            public void onSuccess(Object result, String msg, int code, int protocol) {
                super.onSuccess(result, msg, code, protocol);
                LoadingDialog.getInstance().dismiss();
                showResultToast(msg);
                closeDialog(dialog);
            }
        });

        DomesticLog.print("选中的用户，招呼：文字招呼= " + selectedTextHello
                + "_语音招呼= " + selectedVoiceHello
                + "_图片招呼= " + selectedPhotoHello);
    }

    // -----------------------------------------------------------------------
    // 图片内容绑定（相册 Tab）
    // -----------------------------------------------------------------------
    private static void bindPhotoTab(Activity mActivity, CommonDialog dialog) {
        // The guard keeps a missing activity or dialog from binding listeners on null views.
        if (mActivity == null || dialog == null) {
            return;
        }
        TextView yuanFenGirlPhoto = dialog.findViewById(R.id.yuanFenGirlPhoto);
        ImageView yuanFenGirlPhotoImg = dialog.findViewById(R.id.yuanFenGirlPhotoImg);
        LinearLayout yuanFenPhotoLl = dialog.findViewById(R.id.yuanFenPhotoLl);
        yuanFenPhotoLl.setOnClickListener(v ->
                onPhotoHelloClick(dialog, yuanFenGirlPhoto, mActivity, yuanFenGirlPhotoImg, v));
    }

    private static void onPhotoHelloClick(CommonDialog dialog, TextView yuanFenGirlPhoto,
                                           Activity mActivity, ImageView yuanFenGirlPhotoImg, View v) {
        // Two tags decide the action. The panel tag (yuanFenChoseItemBg), set by updateTabState,
        // is "0" when the panel is closed, and this tab's label tag is "1" when this tab is the
        // open one.
        String isOpen = String.valueOf(dialog.findViewById(R.id.yuanFenChoseItemBg).getTag());
        String tag = String.valueOf(yuanFenGirlPhoto.getTag());
        DomesticLog.info("缘分_相册招呼点击" + "_tag= " + isOpen + "_tag1= " + tag);
        // Panel closed opens the photo tab; panel open on another tab (this tab's tag "0")
        // switches to photo; panel open on photo closes it with check false.
        if (isOpen.equals("0")) {
            showTabContent(mActivity, dialog, yuanFenGirlPhoto, yuanFenGirlPhotoImg, 2);
        } else {
            if (tag.equals("0")) {
                showTabContent(mActivity, dialog, yuanFenGirlPhoto, yuanFenGirlPhotoImg, 2);
            } else {
                updateTabState(dialog, yuanFenGirlPhoto, yuanFenGirlPhotoImg, false, 2);
            }
        }
    }

    // -----------------------------------------------------------------------
    // 文字内容绑定（文字 Tab）
    // -----------------------------------------------------------------------
    private static void bindTextTab(Activity mActivity, CommonDialog dialog) {
        if (mActivity == null || dialog == null) {
            return;
        }
        TextView yuanFenGirlText = dialog.findViewById(R.id.yuanFenGirlText);
        ImageView yuanFenGirlTextImg = dialog.findViewById(R.id.yuanFenGirlTextImg);
        // Text uses position 0 in showTabContent and updateTabState, voice uses 1 and photo uses
        // 2.
        LinearLayout llText = dialog.findViewById(R.id.yuanFenTextLl);
        llText.setOnClickListener(v ->
                onTextHelloClick(dialog, yuanFenGirlText, mActivity, yuanFenGirlTextImg, v));
    }

    private static void onTextHelloClick(CommonDialog dialog, TextView yuanFenGirlText,
                                          Activity mActivity, ImageView yuanFenGirlTextImg, View v) {
        // Same two-tag decision as the photo tab, using position 0 for text.
        String isOpen = String.valueOf(dialog.findViewById(R.id.yuanFenChoseItemBg).getTag());
        String tag = String.valueOf(yuanFenGirlText.getTag());
        DomesticLog.info("缘分_文字招呼点击" + "_tag= " + isOpen + "_tag1= " + tag);
        if (isOpen.equals("0")) {
            showTabContent(mActivity, dialog, yuanFenGirlText, yuanFenGirlTextImg, 0);
        } else {
            if (tag.equals("0")) {
                showTabContent(mActivity, dialog, yuanFenGirlText, yuanFenGirlTextImg, 0);
            } else {
                updateTabState(dialog, yuanFenGirlText, yuanFenGirlTextImg, false, 0);
            }
        }
    }

    // -----------------------------------------------------------------------
    // 语音内容绑定（语音 Tab）
    // -----------------------------------------------------------------------
    private static void bindVoiceTab(Activity mActivity, CommonDialog dialog) {
        if (mActivity == null || dialog == null) {
            return;
        }
        TextView yuanFenGirlVoice = dialog.findViewById(R.id.yuanFenGirlVoice);
        ImageView yuanFenGirlVoiceImg = dialog.findViewById(R.id.yuanFenGirlVoiceImg);
        // Voice uses position 1, which the position helpers reach through their default branches.
        LinearLayout llVoice = dialog.findViewById(R.id.yuanFenVoiceLl);
        llVoice.setOnClickListener(v ->
                onVoiceHelloClick(dialog, yuanFenGirlVoice, mActivity, yuanFenGirlVoiceImg, v));
    }

    private static void onVoiceHelloClick(CommonDialog dialog, TextView yuanFenGirlVoice,
                                           Activity mActivity, ImageView yuanFenGirlVoiceImg, View v) {
        // Same decision table as the other tabs, using position 1.
        String isOpen = String.valueOf(dialog.findViewById(R.id.yuanFenChoseItemBg).getTag());
        String tag = String.valueOf(yuanFenGirlVoice.getTag());
        DomesticLog.info("缘分_语音招呼点击" + "_tag= " + isOpen + "_tag1= " + tag);
        if (isOpen.equals("0")) {
            showTabContent(mActivity, dialog, yuanFenGirlVoice, yuanFenGirlVoiceImg, 1);
        } else {
            if (tag.equals("0")) {
                showTabContent(mActivity, dialog, yuanFenGirlVoice, yuanFenGirlVoiceImg, 1);
            } else {
                updateTabState(dialog, yuanFenGirlVoice, yuanFenGirlVoiceImg, false, 1);
            }
        }
    }

    // -----------------------------------------------------------------------
    // 辅助方法
    // -----------------------------------------------------------------------
    private static void showToastMessage(String msg) {
        ToastUtil.showToast(msg);
        if (!TextUtils.isEmpty(msg) && msg.contains("消息已过期")) {
            ToastUtil.showToast(msg);
        }
    }

    /**
     * 释放弹窗引用与进行中的请求，并清空已选内容。
     */
    public static void release() {
        // Drops the static dialog reference without dismissing it, disposes the pending list fetch
        // and empties the selection so that the next dialog starts blank.
        dialog = null;
        if (pendingRequest != null) {
            pendingRequest.dispose();
        }
        pendingRequest = null;
        clearSelection();
    }

    private static void clearSelection() {
        selectedTextHello = "";
        selectedVoiceHello = "";
        selectedPhotoHello = "";
    }

    /**
     * Position mapping used by every helper below: 0 is text, 2 is photo, and any other value,
     * including 1, falls to voice.
     */
    private static String getTabTitle(int position) {
        switch (position) {
            case 0:
                return "点击添加文字招呼";
            case 2:
                return "点击去上传相册招呼";
            default:
                return "点击去录制语音招呼";
        }
    }

    /**
     * 0 reads getC1(), 2 reads getB1(), and anything else reads getA1(). helloContentCfg must be
     * non-null, which showTabContent checks before calling.
     */
    private static List<TLDCUserHelloContentVoV3> getHelloList(int position) {
        switch (position) {
            case 0:
                return helloContentCfg.getC1();
            case 2:
                return helloContentCfg.getB1();
            default:
                return helloContentCfg.getA1();
        }
    }

    /**
     * Only used for styles U and V in the empty state of showTabContent.
     */
    private static int getNullIconRes(int position) {
        switch (position) {
            case 0:
                return R.mipmap.bdxunyou_lib_icon_null_hello_hi;
            case 2:
                return R.mipmap.bdxunyou_lib_icon_null_common_bdxy_photo;
            default:
                return R.mipmap.bdxunyou_lib_icon_null_hello_voice;
        }
    }

    private static String getNullText(int position) {
        switch (position) {
            case 0:
                return "暂无文字招呼";
            case 2:
                return "暂无相册招呼";
            default:
                return "暂无语音招呼";
        }
    }

    /**
     * The header shown above the picker list; photo mode hides it again after setting it.
     */
    private static String getTitleText(int position) {
        switch (position) {
            case 0:
                return "选择文字";
            case 2:
                return "选择相册";
            default:
                return "选择语音";
        }
    }

    /**
     * A null dialog does nothing and leaves the selection as it was. clearSelection runs only if
     * dismissSafely returns normally, so an exception there keeps the old selection.
     */
    private static void dismissDialog(CommonDialog dialog) {
        if (dialog != null) {
            try {
                DialogManager.getInstance().dismissSafely(dialog);
                clearSelection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any type other than 1 is ignored. On type 1 the config is stored before the tabs are bound,
     * so the guard in showTabContent passes from then on.
     */
    private static void onHelloContentLoaded(HelloContentLoader loader, Activity mActivity, int position) {
        if (position == 1) {
            helloContentCfg = loader.getConfig();
            bindVoiceTab(mActivity, dialog);
            bindTextTab(mActivity, dialog);
            bindPhotoTab(mActivity, dialog);
        }
    }

    /**
     * 根据 position 显示对应 Tab 内容（列表/宫格/空View）。
     */
    private static void showTabContent(Activity mActivity, CommonDialog dialog,
                                       TextView textTextView, ImageView textImageView, int position) {
        // Returns with no visible change if the config has not loaded, so the tab stays as it was.
        if (mActivity == null || dialog == null || helloContentCfg == null) {
            return;
        }

        List<TLDCUserHelloContentVoV3> itemDataList = getHelloList(position);

        // Marks this tab open and the panel visible before it is filled; check true also resets
        // the other two tabs.
        updateTabState(dialog, textTextView, textImageView, true, position);

        RecyclerView jallaLixTalkRcl = dialog.findViewById(R.id.yuanFenChoseItemRl);
        View contentLayout = dialog.findViewById(R.id.yuanFenChoseItemLayout);
        TextView tvTip = dialog.findViewById(R.id.yuanFenChoseNull);
        TextView titleTv = dialog.findViewById(R.id.yuanFenChoseNullTv);

        // The title view may be absent, so it is null-checked; tvTip is not checked and must exist
        // in the layout.
        TextView yuanFenTitleTv = dialog.findViewById(R.id.yuanFenTitleTv);
        if (yuanFenTitleTv != null) {
            yuanFenTitleTv.setVisibility(View.VISIBLE);
            yuanFenTitleTv.setText(getTitleText(position));
        }

        // Every opening builds a new adapter and layout manager, so earlier listeners on the
        // RecyclerView are replaced.
        if (itemDataList != null && !itemDataList.isEmpty()) {
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            tvTip.setVisibility(View.GONE);
            if (titleTv != null) {
                titleTv.setVisibility(View.GONE);
            }

            if (position == 0) {
                // The same adapter serves text and voice; its second argument is 0 here and 1 for
                // voice.
                HelloDialogHiAdapter helloDialogHiAdapter = new HelloDialogHiAdapter(itemDataList, 0);
                jallaLixTalkRcl.setAdapter(helloDialogHiAdapter);
                jallaLixTalkRcl.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

                helloDialogHiAdapter.setOnItemClickListener((adapter, view, p) ->
                        onTextHelloSelected(itemDataList, dialog, textTextView, textImageView, position,
                                helloDialogHiAdapter, adapter, view, p));
            } else if (position == 2) {
                if (yuanFenTitleTv != null) {
                    yuanFenTitleTv.setVisibility(View.GONE);
                }
                HelloDialogPhotoAdapter helloDialogPhotoAdapter = new HelloDialogPhotoAdapter(itemDataList);
                jallaLixTalkRcl.setAdapter(helloDialogPhotoAdapter);
                // Photos use a 3-column grid, while text and voice use vertical lists.
                jallaLixTalkRcl.setLayoutManager(new GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false));

                helloDialogPhotoAdapter.setOnItemClickListener((adapter, view, p) ->
                        onPhotoHelloSelected(itemDataList, dialog, textTextView, textImageView, position,
                                helloDialogPhotoAdapter, adapter, view, p));
            } else {
                HelloDialogHiAdapter helloDialogHiAdapter = new HelloDialogHiAdapter(itemDataList, 1);
                jallaLixTalkRcl.setAdapter(helloDialogHiAdapter);
                jallaLixTalkRcl.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

                helloDialogHiAdapter.setOnItemClickListener((adapter, view, p) ->
                        onVoiceHelloSelected(itemDataList, dialog, textTextView, textImageView, position,
                                helloDialogHiAdapter, adapter, view, p));
            }
        } else {
            // Empty state: the title shows the no-content text (with an icon for styles U and V),
            // and the tip becomes a link to the matching edit screen.
            if (titleTv != null) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(getNullText(position));
                if (UiStyle.isStyleU() || UiStyle.isStyleV()) {
                    ViewHelper.INSTANCE.setIconRes(titleTv, getNullIconRes(position), 1);
                }
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(getTabTitle(position));
            // The position captured here picks the edit screen in gotoEditHello.
            tvTip.setOnClickListener(v -> gotoEditHello(position, mActivity, v));
        }
    }

    private static void onTextHelloSelected(List<TLDCUserHelloContentVoV3> itemDataList,
                                             CommonDialog dialog, TextView textTextView,
                                             ImageView textImageView, int position,
                                             HelloDialogHiAdapter helloDialogHiAdapter,
                                             BaseQuickAdapter adapter, View view, int p) {
        DomesticLog.info("今日缘分--文字招呼选中= " + p);
        // Marks only row p as chosen so the adapter can draw a single checked row after the
        // refresh below.
        selectUserHello(itemDataList, p);
        // Stores the chosen row's getA() value, which the send body uses as the text hello.
        selectedTextHello = itemDataList.get(p).getA();
        // Closes the panel with check false; because selectedTextHello is now non-empty,
        // updateTabState then gives this tab its selected color and icon.
        updateTabState(dialog, textTextView, textImageView, false, position);
        // Passing true lights the button only because text is now chosen; the alpha still depends
        // on text or voice being set.
        updateSendButton(dialog, true);
        helloDialogHiAdapter.notifyDataSetChanged();
    }

    private static void onPhotoHelloSelected(List<TLDCUserHelloContentVoV3> itemDataList,
                                              CommonDialog dialog, TextView textTextView,
                                              ImageView textImageView, int position,
                                              HelloDialogPhotoAdapter helloDialogPhotoAdapter,
                                              BaseQuickAdapter adapter, View view, int p) {
        DomesticLog.info("今日缘分--图片招呼选中= " + p);
        selectUserHello(itemDataList, p);
        // A chosen photo alone leaves the send button at 0.3 alpha, because updateSendButton
        // checks only text and voice.
        selectedPhotoHello = itemDataList.get(p).getA();
        updateTabState(dialog, textTextView, textImageView, false, position);
        updateSendButton(dialog, true);
        helloDialogPhotoAdapter.notifyDataSetChanged();
    }

    private static void onVoiceHelloSelected(List<TLDCUserHelloContentVoV3> itemDataList,
                                              CommonDialog dialog, TextView textTextView,
                                              ImageView textImageView, int position,
                                              HelloDialogHiAdapter helloDialogHiAdapter,
                                              BaseQuickAdapter adapter, View view, int p) {
        DomesticLog.info("今日缘分--语音招呼选中= " + p);
        selectUserHello(itemDataList, p);
        // Voice selection stores getA() the same way; either voice or text is enough to enable
        // sending.
        selectedVoiceHello = itemDataList.get(p).getA();
        updateTabState(dialog, textTextView, textImageView, false, position);
        updateSendButton(dialog, true);
        helloDialogHiAdapter.notifyDataSetChanged();
    }

    /**
     * 0 opens the text editor, 2 opens the photo editor, and any other position opens the voice
     * editor.
     */
    private static void gotoEditHello(int position, Activity mActivity, View v) {
        if (position == 0) {
            MFGT.INSTANCE.gotoEditHelloHiAt(mActivity, false, false);
        } else if (position == 2) {
            MFGT.INSTANCE.gotoEditHelloPhotoAt(mActivity);
        } else {
            DomesticLog.info("今日缘分--无语音招呼--点击跳转编辑页");
            MFGT.INSTANCE.gotoEditHelloVoiceAt(mActivity);
        }
    }

    /**
     * 切换 Tab 选中/未选中状态。
     */
    private static void updateTabState(CommonDialog dialog, TextView textTextView,
                                       ImageView textImageView, Boolean check, int position) {
        // Position 0 (text) treats voice and photo as the other two tabs, position 2 (photo)
        // treats voice and text as the others, and any other position (voice) treats text and
        // photo as the others.
        if (dialog == null) {
            return;
        }

        TextView textTextView2;
        TextView textTextView3;
        ImageView textImageView2;
        ImageView textImageView3;
        Boolean checkStatus;
        if (position == 0) {
            textTextView2 = dialog.findViewById(R.id.yuanFenGirlVoice);
            textImageView2 = dialog.findViewById(R.id.yuanFenGirlVoiceImg);
            textImageView3 = dialog.findViewById(R.id.yuanFenGirlPhotoImg);
            textTextView3 = dialog.findViewById(R.id.yuanFenGirlPhoto);
            // checkStatus is whether this tab's kind already has chosen content; it decides the
            // final override at the end.
            checkStatus = !TextUtils.isEmpty(selectedTextHello);
        } else if (position == 2) {
            textTextView2 = dialog.findViewById(R.id.yuanFenGirlVoice);
            textImageView2 = dialog.findViewById(R.id.yuanFenGirlVoiceImg);
            textImageView3 = dialog.findViewById(R.id.yuanFenGirlTextImg);
            textTextView3 = dialog.findViewById(R.id.yuanFenGirlText);
            checkStatus = !TextUtils.isEmpty(selectedPhotoHello);
        } else {
            textTextView2 = dialog.findViewById(R.id.yuanFenGirlText);
            textImageView2 = dialog.findViewById(R.id.yuanFenGirlTextImg);
            textImageView3 = dialog.findViewById(R.id.yuanFenGirlPhotoImg);
            textTextView3 = dialog.findViewById(R.id.yuanFenGirlPhoto);
            checkStatus = !TextUtils.isEmpty(selectedVoiceHello);
        }

        // The panel tag is written as 1 or 0 here and read back as "1" or "0" by the tab click
        // handlers.
        FrameLayout yuanFenChoseItemBg = dialog.findViewById(R.id.yuanFenChoseItemBg);
        if (check) {
            yuanFenChoseItemBg.setVisibility(View.VISIBLE);
            yuanFenChoseItemBg.setTag(1);
            // Open state: arrow icon, highlighted label and tag 1; style P also enlarges the label
            // to 18, and the closed state returns it to 16.
            textImageView.setImageResource(R.mipmap.bdxunyou_icon_hello_next);

            if (UiStyle.isStyleP()) {
                textTextView.setTextColor(ColorCompat.getColor(R.color.main_color));
                textTextView.setTextSize(AppUtil.getFontSize(AppContextStore.Companion.getApplication(), 18));
            } else {
                textTextView.setTextColor(ColorCompat.getColor(R.color.main_color2));
            }

            textTextView.setTag(1);
            setHelloTextIcon(position, textTextView,
                    R.mipmap.bdxunyou_icon_hello_image_2,
                    R.mipmap.bdxunyou_icon_hello_text_2,
                    R.mipmap.bdxunyou_icon_hello_voice_2);
        } else {
            // Closed state: the panel is hidden, tag 0, and the label gets the inactive color and
            // icon.
            yuanFenChoseItemBg.setVisibility(View.GONE);
            yuanFenChoseItemBg.setTag(0);
            textImageView.setImageResource(R.mipmap.bdxunyou_icon_hello_up);

            if (UiStyle.isStyleP()) {
                textTextView.setTextColor(ColorCompat.getColor(R.color.main_color));
                textTextView.setTextSize(AppUtil.getFontSize(AppContextStore.Companion.getApplication(), 16));
            } else {
                textTextView.setTextColor(ColorCompat.getColor(R.color.color_9C9C9C));
            }
            setHelloTextIcon(position, textTextView,
                    R.mipmap.bdxunyou_icon_hello_image_1,
                    R.mipmap.bdxunyou_icon_hello_text_1,
                    R.mipmap.bdxunyou_icon_hello_voice_1);

            textTextView.setTag(0);
        }

        // Only one tab can be open, so both other tabs are marked closed regardless of their prior
        // state.
        textTextView2.setTag(0);
        textTextView3.setTag(0);

        // Style P only resets arrows and sizes for the other tabs; other styles restyle them fully
        // unless their image tag is "1".
        if (UiStyle.isStyleP()) {
            textImageView2.setImageResource(R.mipmap.bdxunyou_icon_hello_up);
            textImageView3.setImageResource(R.mipmap.bdxunyou_icon_hello_up);

            textTextView2.setTextSize(AppUtil.getFontSize(AppContextStore.Companion.getApplication(), 16));
            textTextView3.setTextSize(AppUtil.getFontSize(AppContextStore.Companion.getApplication(), 16));
        } else {
            // A tab whose image tag is "1" has chosen content and keeps its selected styling; only
            // the others are reset.
            if (textImageView2.getTag() != "1") {
                // The type arguments give each other tab its own icon. With text clicked, voice
                // gets 1 and photo gets 2; with voice clicked, text gets 0 and photo 2; with photo
                // clicked, voice gets 1 and text 0.
                setHelloTabStyle(position, textImageView2, textTextView2, 1, 0, 1);
            }

            if (textImageView3.getTag() != "1") {
                setHelloTabStyle(position, textImageView3, textTextView3, 2, 2, 0);
            }
        }

        int textColor;
        // Chooses the selected-label color by style, with main_color for styles not listed.
        if (UiStyle.isAnyStyle(UiStyle2.UI_AXY, UiStyle2.UI_MEIAI)) {
            textColor = R.color.color_FF579D;
        } else if (UiStyle.isStyleV() || UiStyle.isStyleY()) {
            textColor = R.color.color_FF4382;
        } else if (UiStyle.isStyleA()) {
            textColor = R.color.color_FF48FB;
        } else {
            textColor = R.color.main_color;
        }

        int rightRes = R.mipmap.bdxunyou_icon_hello_up;
        int imageRes = R.mipmap.bdxunyou_icon_hello_image_3;
        int textRes = R.mipmap.bdxunyou_icon_hello_text_3;
        int voiceRes = R.mipmap.bdxunyou_icon_hello_voice_3;
        // These styles get their own check and icon set; F, AXY/MEIAI and A change only the check
        // icon.
        if (UiStyle.isAnyStyle(UiStyle2.UI_HXL, UiStyle2.UI_FJSL, UiStyle2.UI_FJJY,
                UiStyle2.UI_SPYL, UiStyle2.UI_FJCL, UiStyle2.UI_LXLLA)) {
            rightRes = R.mipmap.bdxunyou_icon_hello_right_ui12;
            imageRes = R.mipmap.bdxunyou_icon_hello_image_3_ui12;
            textRes = R.mipmap.bdxunyou_icon_hello_text_3_ui12;
            voiceRes = R.mipmap.bdxunyou_icon_hello_voice_3_ui12;
        } else if (UiStyle.isStyleF()) {
            rightRes = R.mipmap.bdxunyou_icon_hello_right_ui9;
        } else if (UiStyle.isAnyStyle(UiStyle2.UI_AXY, UiStyle2.UI_MEIAI)) {
            rightRes = R.mipmap.bdxunyou_icon_hello_right_uiaxy;
        } else if (UiStyle.isStyleA()) {
            rightRes = R.mipmap.bdxunyou_icon_hello_right_uilele;
        }

        // Applied last, so chosen content overrides the open or closed styling above. The String
        // tag "1" is what the other-tab check at 819 looks for.
        if (checkStatus) {
            textTextView.setTextColor(ColorCompat.getColor(textColor));
            textImageView.setImageResource(rightRes);
            textImageView.setTag("1");
            setHelloTextIcon(position, textTextView, imageRes, textRes, voiceRes);
        } else {
            textImageView.setTag("0");
        }
    }

    private static void setHelloTextIcon(int position, TextView textTextView,
                                         int helloImageIconRes, int helloTextIconRes,
                                         int helloVoiceIconRes) {
        // 0 uses the text icon, 1 the voice icon, and any other position keeps the image icon;
        // styles G and T set no icon at all.
        if (position == 0) {
            helloImageIconRes = helloTextIconRes;
        } else if (position == 1) {
            helloImageIconRes = helloVoiceIconRes;
        }

        if (!UiStyle.isStyleG() && !UiStyle.isStyleT()) {
            ViewHelper.INSTANCE.setIconRes(textTextView, helloImageIconRes, 0);
        }
    }

    /**
     * 设置 Tab 样式（图标+文字）。
     */
    private static void setHelloTabStyle(int position, ImageView textImageView,
                                         TextView textTextView, int typeWhenText,
                                         int typeWhenVoice, int typeWhenPhoto) {
        // Resets a non-clicked tab to its inactive look. The clicked position selects which type
        // argument names this tab's own kind.
        textImageView.setImageResource(R.mipmap.bdxunyou_icon_hello_up);
        textTextView.setTextColor(ColorCompat.getColor(R.color.color_9C9C9C));
        if (position == 0) {
            setHelloTextIcon(typeWhenText, textTextView,
                    R.mipmap.bdxunyou_icon_hello_image_1,
                    R.mipmap.bdxunyou_icon_hello_text_1,
                    R.mipmap.bdxunyou_icon_hello_voice_1);
        } else if (position == 1) {
            setHelloTextIcon(typeWhenVoice, textTextView,
                    R.mipmap.bdxunyou_icon_hello_image_1,
                    R.mipmap.bdxunyou_icon_hello_text_1,
                    R.mipmap.bdxunyou_icon_hello_voice_1);
        } else {
            setHelloTextIcon(typeWhenPhoto, textTextView,
                    R.mipmap.bdxunyou_icon_hello_image_1,
                    R.mipmap.bdxunyou_icon_hello_text_1,
                    R.mipmap.bdxunyou_icon_hello_voice_1);
        }
    }

    /**
     * 设置选中的打招呼内容为选中状态（其余置为未选中）。
     */
    private static void selectUserHello(List<TLDCUserHelloContentVoV3> itemDataList, int p) {
        // Single choice: every flag is cleared, then only p is set. A null list is skipped, and an
        // index p outside the list would throw.
        if (itemDataList != null) {
            for (int i = 0; i < itemDataList.size(); i++) {
                itemDataList.get(i).setD(false);
            }
            itemDataList.get(p).setD(true);
        }
    }

    /**
     * 更新发送按钮透明度（type 为 true 且已选文字或语音招呼时为可用状态）。
     */
    private static void updateSendButton(CommonDialog dialog, boolean type) {
        TextView yuanFenGirlHello = dialog.findViewById(R.id.yuanFenGirlHello);

        // Style S only swaps the background; the alpha rule below applies to every style.
        if (yuanFenGirlHello != null && UiStyle.isStyleS()) {
            yuanFenGirlHello.setBackgroundResource(R.drawable.bdxunyou_login_button_bg_phone_axy);
        }

        // Alpha is 0.3 when type is false or when neither text nor voice is chosen, and 1.0
        // otherwise; photo content never counts.
        if (!type || (TextUtils.isEmpty(selectedTextHello) && TextUtils.isEmpty(selectedVoiceHello))) {
            yuanFenGirlHello.setAlpha(0.3f);
        } else {
            yuanFenGirlHello.setAlpha(1.0f);
        }
    }

    /**
     * 关闭弹窗，并重置已选的招呼内容。
     */
    static void closeDialog(CommonDialog dialog) {
        // Closing here also clears the selection, through dismissDialog.
        dismissDialog(dialog);
    }

    private static void onCloseClick(View v) {
        // Uses the static field rather than a captured instance, so it closes the dialog built
        // most recently.
        dismissDialog(dialog);
    }

    /**
     * 遍历用户列表，收集所有被选中的用户 ID。
     */
    private static ArrayList<Long> collectSelectedIds(List<TLDCJallaLixUser> jallaLixUsers) {
        // Always returns a new list, which is empty for a null or empty input.
        ArrayList<Long> userIds = new ArrayList<>();
        if (jallaLixUsers == null || jallaLixUsers.size() == 0) {
            return userIds;
        }
        for (int i = 0; i < jallaLixUsers.size(); i++) {
            // getD() == 0 means selected, matching onJallaLixItemClick; for example, D values [0, 1,
            // 0] give the IDs of the first and third users.
            if (jallaLixUsers.get(i).getD() == 0) {
                userIds.add(jallaLixUsers.get(i).getA());
                DomesticLog.infoTagged("FYuanFenGirlNew", "遍历获取选中的招呼列表ID_" + jallaLixUsers.get(i).getA());
            }
        }
        return userIds;
    }

    /**
     * 显示请求结果提示。
     */
    static void showResultToast(String msg) {
        // Delegates to showToastMessage.
        showToastMessage(msg);
    }

}
