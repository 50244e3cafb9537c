/*
 * Hosts a WebView inside a fragment. It loads a URL taken from the fragment arguments and exposes
 * a JavaScript bridge named "android", through which the page triggers native payment, account
 * cancellation, sharing, navigation and file upload. initViews builds the view, wires both clients
 * and the bridge, then calls loadWebPage. Results go back to the page as javascript: URLs such as
 * successRevoke, successSetUp or acceptUrl. The WebViewClient records each started page in
 * pageUrl, and several bridge methods compare it with webUrl through isSameHost before acting. A
 * placeholder covers the WebView until loading finishes, and a dead render process gets a new
 * WebView in the same container.
 */
package zyxd.ycm.live.web;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.jallalix.LogoutHelper;
import app.jallalix.PayManager;
import app.jallalix.TaskInfoManager;
import app.jallalix.VerifyNavigator;

import chat.ChatActionHelper;

import com.bdxunyou.yikuo.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.base.BaseSimpleFragment;
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;
import com.jaltavel.baselibrary.callback.RequestCallback;
import com.jaltavel.baselibrary.event.DismissDialogEvent;
import com.jaltavel.baselibrary.widget.PlaceholderView;

import kotlin.Unit;

import java.io.File;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import me.TaskExecutor;
import me.jessyan.autosize.utils.LogUtils;

import upload.UploadCallback;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import tm.ShareHelper;
import tm.WebViewHelper;

import yk.RematchEvent;

import app.config2.ActivityManager2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.FileUtils;
import app.config2.NetworkUtils2;
import app.config2.SpCache;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;
import zyxd.ycm.live.utils.UploadUtils;

public class MyWebFragment extends BaseSimpleFragment {
    private WebView webView;
    private LinearLayout container;
    private PlaceholderView placeholderView;
    private ViewGroup rootLayout;
    /**
     * Zero until addWebViewToContainer first runs, which then fixes it at 50dp converted to
     * pixels.
     */
    private int webHeight;
    /*----------------------  WebView生命周期相关-Start  ----------------------*/
    private String webUrl = ""; //需要加载的web-url
    private String logTag = "通用 WebView："; //打印日志tag
    /**
     * Reset to 0 on every page start; hidePlaceholder hides only while this is zero or positive,
     * so a negative WebView error code stored while offline keeps the error placeholder showing.
     */
    private int errorCode = 0;
    /**
     * Volatile because onPageStarted writes it on the UI thread while JsBridge methods, which
     * WebView invokes on its own background thread, read it for host checks.
     */
    private volatile String pageUrl = ""; //当前加载页面的url
    /*----------------------  WebView生命周期相关-End  ----------------------*/
    String bundleData = null;
    public MyWebFragment() {
        super();
    }

    @Override
    public int attachLayoutRes() {
        return R.layout.bdxunyou_dialog_webview;
    }

    /**
     * Returns early when the fragment has no activity, leaving webView null. Otherwise the order
     * is: show loading, create container, init PayManager, build the WebView, configure it, then
     * load.
     */
    @Override
    public void initViews(View view) {
        rootLayout = view.findViewById(R.id.contentLayout);
        final Activity activity = getActivity();
        if (activity == null) return;
        placeholderView = view.findViewById(R.id.mPlaceholderView);
        placeholderView.showLoading(true);
        container = new LinearLayout(activity);
        PayManager.init();
        // If constructing the WebView throws Resources.NotFoundException, it is retried with a
        // context derived from an empty Configuration.
        try {
            webView = new WebView(activity);
        } catch (Resources.NotFoundException exception) {
            DomesticLog.info("MyWebPage 异常：" + exception);
            webView = new WebView(activity.createConfigurationContext(new Configuration()));
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        addWebViewToContainer(webView);
        WebViewHelper.getInstance().setup(webView);
        setupWebViewClient(webView);
        setupChromeClient(webView);
        // Registered before loadWebPage so the bridge object is present for the first page load.
        webView.addJavascriptInterface(new JsBridge(), "android");
        // The container is added to rootLayout after the placeholder, so the placeholder must be
        // raised again to stay visible on top.
        placeholderView.bringToFront();
        loadWebPage();
    }

    /**
     * The container fills rootLayout and the WebView fills the container; the same container is
     * reused by recreateWebView.
     */
    private void addWebViewToContainer(WebView webView) {
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        if (webHeight == 0) {
            webHeight = CommonUtil.dpToPx(50f);
        }
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(-1, -2);
        webParams.height = webHeight;
        container.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        rootLayout.addView(container, params);
    }

    /**
     * Clears the cache (true includes disk files) and history before destroy, then detaches the
     * views and releases PayManager, pairing with init in initViews and resume in onResume.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }
        if (container != null) {
            container.removeAllViews();
        }
        if (rootLayout != null) {
            rootLayout.removeAllViews();
        }
        PayManager.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        PayManager.resume();
    }

    /**
     * Reached only through scheduleReload after a payment; any value other than 1 leaves the page
     * as it is. History is cleared so back navigation cannot return to the pre-purchase state.
     */
    private void reloadAfterPurchase(int n) {
        if (n == 1) {
            if (webView != null) {
                DomesticLog.infoTagged(logTag, "购买成功后刷新页面数据---22" + webUrl);
                webView.clearHistory();
                webView.loadUrl(webUrl);
            }
        }
    }

    /**
     * Arguments may be absent, in which case webUrl stays empty but still passes through
     * AppUtil.getWebUrl. If the result is empty nothing loads and the placeholder keeps showing
     * loading, though its retry listener is already set to reloadPage.
     */
    private void loadWebPage() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            webUrl = arguments.getString("myWebUrl");
            bundleData = arguments.getString("key_bundle_data");
        }
        webUrl = AppUtil.getWebUrl(webUrl);
        placeholderView.setOnPlaceholderListener(this::reloadPage);
        DomesticLog.flow("加载的url链接:" + webUrl);
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
    }

    /**
     * n and n2 arrive from toPayDailyGiftPack as goods id and pay type; the payment result is
     * handed to scheduleReload.
     */
    private void startPayment(int n, int n2) {
        PayManager.startPay(getActivity(), n, n2, this::scheduleReload);
    }

    private void hidePlaceholder() {
        if (placeholderView != null) {
            // errorCode below zero means a WebView load error was recorded while offline, so the
            // error state stays visible.
            if (errorCode >= 0) {
                placeholderView.hide();
            }
        }
    }

    /**
     * Performs the account reset directly. On success it logs out, clears the cached user id, age
     * and stored nickname, then opens the login screen with NEW_TASK and CLEAR_TASK flags so
     * earlier screens are dropped.
     */
    private void applyResetAccount(long l, String string) {
        new FindPresenter().resetAccount(new TLDCResetAccountRequest(l, string), new RequestCallback() {
            @Override
            public void onSuccess(Object object, String string, int n, int n2) {
                AppUtil.showToast("账号注销成功");
                LogoutHelper.logout(getActivity());
                CacheData.INSTANCE.setMUserId(0L);
                CacheData.INSTANCE.setMAge("");
                SpCache.getInstance().putString("myNickName", "");
                Intent intent = new Intent(getContext(), LoginActivityNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppUtil.startLoginActivity(getActivity(), intent, true, 7);
            }

            @Override
            public void onFail(String string, int n, int n2) {
                // The failure code n goes to dealWithError together with a message prefixed to the
                // server text.
                SettingUtil.INSTANCE.dealWithError(n, 0, getActivity(), "注销异常：" + string);
            }
        });
    }

    /**
     * A null file is ignored. The remote directory is keyed by the current user id, for example
     * "client/export/invite/42/" for user 42.
     */
    private void uploadExportFile(File file) {
        if (file == null) return;
        final long userID = CacheData.INSTANCE.getMUserId();
        final String string = file.getName();
        String dirPath = "client/export/invite/" + userID + "/";
        UploadUtils.INSTANCE.upload(dirPath, string, file.getAbsolutePath(), 3, new UploadCallback() {
            @Override
            public void uploadSuccess(String string, int n) {
                // For user 42 and a callback name "a.xlsx" this yields the source domain followed
                // by "client/export/invite/42/42_a.xlsx".
                String url = DataUtil.getSourceDomain(getActivity()) + dirPath + userID + "_" + string;
                DomesticLog.errorTagged(logTag, "上传成功url：" + url);
                // loadUrl must run on the main thread, so the page notification is posted through
                // runOnMain.
                TaskExecutor.INSTANCE.runOnMain(() -> notifyUploadUrl(url));
            }

            private Unit notifyUploadUrl(String url) {
                webView.loadUrl("javascript:acceptUrl('" + url + "')");
                return null;
            }

            @Override
            public void uploadFail(String string) {

            }

            @Override
            public void uploadProgress(long uploaded, long total) {

            }
        }, getActivity(), userID);
    }

    /**
     * Used by the cancel and revoke flows to leave the hosting activity; does nothing if the
     * fragment is already detached.
     */
    private void closeActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public class JsBridge {
        @JavascriptInterface
        public void DownloadLink(String url) {
            // Opens the link externally only when the current page shares a host with the
            // originally loaded URL; otherwise the call is silently dropped.
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, webUrl)) return;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        @JavascriptInterface
        public void applyLogout(int n, String string) {
            DomesticLog.infoTagged(logTag, "注销的用户——"+ n +"--理由--"+ string);
            if (n <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
            } else {
                if (TextUtils.isEmpty(string)) {
                    AppUtil.showToast("请至少选择一个注销理由");
                    return;
                }
                DomesticLog.infoTagged(logTag, "注销账号_applyLogout：" + n + "注销理由：" + string);
                requestResetAccount(n, string);
            }
        }

        @JavascriptInterface
        public void cancelResetAccount() {
            DomesticLog.infoTagged(logTag, "取消注销");
            closeActivity();
        }

        @JavascriptInterface
        public String getAppData() {
            JSONObject appData = new JSONObject();
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, webUrl)) return appData.toString();
            try {
                appData.put("token", CacheData.INSTANCE.getMToken());
                appData.put("userId", CacheData.INSTANCE.getMUserId());
                appData.put("avatar", CacheData.INSTANCE.getMAvatar());
                appData.put("nickname", CacheData.INSTANCE.getMNick());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return appData.toString();
        }

        @JavascriptInterface
        public void jumpToLoginPage() {
            DomesticLog.info("跳转登录注册页 jumpToLoginPage");
            VerifyNavigator.navigateByVerifyStatus(getActivity(), 9, true);
        }

        @JavascriptInterface
        public void recalledLogout(int n) {
            DomesticLog.infoTagged(logTag, "撤回注销的用户——"+ n);
            if (n <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
            } else {
                DomesticLog.infoTagged(logTag, "撤回注销账号_recalledLogout：" + n);
                revokeAccountReset(n);
            }
        }

        @JavascriptInterface
        public void setVisualConfig(String string) {
            DomesticLog.flow("优质女神 H5 设置价格--" + string);
            if (TextUtils.isEmpty(string)) {
                AppUtil.showToast("参数为空");
                return;
            }
            TLDCVideoConfig tLDCVideoConfig = new Gson().fromJson(string, TLDCVideoConfig.class);
            if (tLDCVideoConfig == null) {
                AppUtil.showToast("参数为空");
                return;
            }
            DomesticLog.flow("收到的参数：info= " + string + "--最终结果= " + tLDCVideoConfig);
            // The request uses the current AppCompat activity from ActivityManager2 rather than
            // this fragment's activity.
            ApiCalls.setVideoConfig2(ActivityManager2.getCurrentAppCompat(), tLDCVideoConfig, new RequestCallbackAdapter() {
                @Override
                public void onFail(String string, int n, int n2) {
                    super.onFail(string, n, n2);
                    SettingUtil.INSTANCE.dealWithError(n, n, getActivity(), string);
                    DomesticLog.flow("设置价格失败--code= " + n + "--msg= " + string);
                }

                @Override
                public void onSuccess(Object object, String string, int n, int n2) {
                    super.onSuccess(object, string, n, n2);
                    DomesticLog.flow("设置价格成功--code= " + n + "--msg= " + string);
                    // The toast is posted to the main handler; afterwards the page is told through
                    // successSetUp.
                    ActivityManager2.mainHandler.post(() -> showToastMessage(string));
                    if (webView != null) {
                        webView.loadUrl("javascript:successSetUp()");
                    }
                }

                private static void showToastMessage(String string) {
                    AppUtil.showToast(string);
                }
            });
        }

        @JavascriptInterface
        public void shareImgBase64(String string, String string2) {
            DomesticLog.infoTagged(logTag, "分享_shareImgBase64：" + string + "\n类型：" + string2);
            ShareHelper.shareImage(getActivity(), string2, string);
        }

        @JavascriptInterface
        public void shareUrl(String string, String string2, String string3, String string4, String string5) {
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, webUrl)) return;
            DomesticLog.flow("分享_shareUrl：" + string + "\n类型：" + string2 + "标题" + string3 + string4 + string5);
            tm.ShareHelper.shareLink(getActivity(), string, string2, string3, string4, string5, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        @JavascriptInterface
        public void shareUrlAdvertise(String string, String string2, String string3, String string4, String string5) {
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, webUrl)) return;
            DomesticLog.infoTagged(logTag, "分享_shareUrlAdvertise：" + string + "\n类型：" + string2 + "标题_" + string3 + string4 + string5);
            ShareHelper.shareLink(getActivity(), string, string2, string3, string4, string5, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        @JavascriptInterface
        public void sureToResetAccount(int n, String string) {
            DomesticLog.infoTagged(logTag, "注销的用户——"+ n +"--理由--"+ string);
            if (n <= 0) {
                AppUtil.showToast("用户失效，请重新注销");
            } else {
                if (TextUtils.isEmpty(string)) {
                    AppUtil.showToast("请至少选择一个注销理由");
                    return;
                }
                DomesticLog.infoTagged(logTag, "注销账号_sureToResetAccount：" + n + "注销理由：" + string);
                applyResetAccount(n, string);
            }
        }

        @JavascriptInterface
        public void toPayDailyGiftPack(int goodsId, int payType) {
            if (!WebViewHelper.getInstance().isSameHost(pageUrl, webUrl)) return;
            DomesticLog.info("跳转支付 toPayDailyGiftPack--购买商品ID--" + goodsId + "--支付类型--" + payType);
            startPayment(goodsId, payType);
        }

        @JavascriptInterface
        public void toUserInfoPage(int userId) {
            DomesticLog.info("toUserInfoPage:" + userId);
            MFGT.INSTANCE.gotoUserInfoActivity(getActivity(), userId);
        }

        @JavascriptInterface
        public void toUserInfoPage(int n, int n2) {
            if (n2 != CacheData.INSTANCE.getMSex()) {
                MFGT.INSTANCE.gotoUserInfoActivity(getActivity(), n);
            }
            DomesticLog.infoTagged("mywebpageinfo", "数据:" + n + "   " + n);
        }

        /**
         * Callback from TaskInfoManager.requestTaskInfo; only the value 1 opens the daily reward
         * screen.
         */
        private void openDailyReward(int n) {
            if (n == 1) {
                CommonUtil.launchActivity(getActivity(), DailyRewardActivity.class, false);
            }
        }

        /**
         * Returns null as Unit so it can serve as a Kotlin function body.
         */
        private static Unit launchCommonPage(int entryId, String sex, String tempParam, int statForJs, String cover) {
            //跳转通用页面
            ChatActionHelper.launch(entryId, sex, tempParam, statForJs, cover, null, 0L, false);
            return null;
        }

        /**
         * Adapts uploadExportFile to the Unit-returning callback that FileUtils.saveBase64ToFile
         * expects.
         */
        private Unit uploadFile(File file) {
            uploadExportFile(file);
            return null;
        }

        @JavascriptInterface
        public void applyRewardsPoints() {
            TaskInfoManager.requestTaskInfo(this::openDailyReward);
        }

        @JavascriptInterface
        public void finishDialog() {
            EventBus.getDefault().post(new DismissDialogEvent());
        }

        @JavascriptInterface
        public void launchPage(int entryId, String sex, String tempParam, int statForJs, String cover) {
            //跳转通用页面
            TaskExecutor.INSTANCE.runOnMain(() -> launchCommonPage(entryId, sex, tempParam, statForJs, cover));
        }

        @JavascriptInterface
        public void mostCompatibleMatchingAgain() {
            EventBus.getDefault().post(new RematchEvent());
        }

        @JavascriptInterface
        public void toReportExcelFile(String string) {
            FileUtils.INSTANCE.saveBase64ToFile(string, ".xlsx", this::uploadFile);
        }
    }

    /**
     * 重新加载
     */
    private Unit reloadPage() {
        webView.loadUrl(webUrl);
        return null;
    }

    /**
     * Hands the dead view to WebViewHelper.discard and clears the field first, so if the activity
     * or container is gone this returns null and webView stays null. Otherwise it repeats the
     * setup from initViews on a fresh view in the same container.
     */
    private WebView recreateWebView(WebView deadView) {
        WebViewHelper.getInstance().discard(deadView);
        webView = null;
        Activity activity = getActivity();
        if (activity == null || container == null) return null;
        webView = new WebView(activity);
        webView.setBackgroundColor(Color.TRANSPARENT);
        container.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        WebViewHelper.getInstance().setup(webView);
        setupWebViewClient(webView);
        setupChromeClient(webView);
        webView.addJavascriptInterface(new JsBridge(), "android");
        if (placeholderView != null) placeholderView.bringToFront();
        return webView;
    }

    /**
     * Payment callbacks may arrive off the main thread, so the reload is posted to the main
     * handler.
     */
    private void scheduleReload(int n) {
        ActivityManager2.mainHandler.post(() -> reloadAfterPurchase(n));
    }

    /**
     * On success it shows a toast and closes the activity; failures go to dealWithError with the
     * code passed in both code positions.
     */
    private void revokeAccountReset(long l) {
        ApiCalls.recallLogout(getActivity(), new TLDCTest(l), new RequestCallbackAdapter() {
            @Override
            public void onFail(String string, int n, int n2) {
                DomesticLog.infoTagged("撤回注销失败--code= ", n + "--msg= " + string);
                SettingUtil.INSTANCE.dealWithError(n, n, getActivity(), string);
            }

            @Override
            public void onSuccess(Object object, String string, int n, int n2) {
                AppUtil.showToast("已撤销成功");
                closeActivity();
            }
        });
    }

    private void setupChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int n) {   //重写WebChromeClient
                super.onProgressChanged(view, n);
                LogUtils.d("网页加载进度：" + n + '%');
                // Progress can report 100 more than once; isIntervalPassed(500) throttles so
                // bundleData is injected and the placeholder hidden at most once per 500 ms
                // window.
                if (n == 100) {
                    if (CommonUtil.isIntervalPassed(500)) {
                        if (!TextUtils.isEmpty(bundleData)) {
                            com.blankj.utilcode.util.LogUtils.i("H5Data", bundleData);
                            webView.loadUrl("javascript:setObjData(" + bundleData + ")");
                            hidePlaceholder();
                            return;
                        }
                        hidePlaceholder();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String string) {   //重写WebChromeClient
                super.onReceivedTitle(view, string);
                // Only logs titles that are non-empty, contain no "http" and are shorter than 15
                // characters, which filters out URLs shown as titles.
                if (!TextUtils.isEmpty(string)) {
                    if (!string.contains("http") && string.length() < 15) {
                        DomesticLog.infoTagged(logTag, "标题：" + string);
                    }
                }
            }
        });
    }

    private void setupWebViewClient(final WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String string, Bitmap bitmap) {
                super.onPageStarted(webView, string, bitmap);
                // Each navigation clears the previous error and records the new URL that the
                // bridge host checks compare against.
                errorCode = 0;
                pageUrl = string;
                if (placeholderView != null) {
                    placeholderView.showLoading(true);
                    return;
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // This local errorCode shadows the field; the field is updated only in the offline
                // branch below.
                String errorMsg = null;
                int errorCode = 0;
                if (webResourceError != null) {
                    errorCode = webResourceError.getErrorCode();
                    if (webResourceError.getDescription() != null) {
                        errorMsg = webResourceError.getDescription().toString();
                    }
                }
                if (placeholderView != null) {
                    // While the device is online the placeholder is hidden even after an error,
                    // leaving the WebView's own error page visible.
                    if (NetworkUtils2.isConnected()) {
                        hidePlaceholder();
                    } else {
                        MyWebFragment.this.errorCode = errorCode;
                        placeholderView.showError(errorMsg, true);
                    }
                }
                DomesticLog.infoTagged(logTag,"-onReceivedError 网络加载异常:" + errorCode + " msg:" + errorMsg);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling refuses the load over the certificate with the error.
                sslErrorHandler.cancel();
                String errorMsg = "";
                if (sslError != null) {
                    // SSL primary error codes are zero or positive, so storing one here never
                    // blocks hidePlaceholder.
                    errorCode = sslError.getPrimaryError();
                    errorMsg = sslError.toString();
                }
                if (placeholderView != null) {
                    if (NetworkUtils2.isConnected()) {
                        hidePlaceholder();
                    } else {
                        placeholderView.showError(errorMsg, true);
                    }
                }
                DomesticLog.infoTagged(logTag,"-onReceivedSslError 网络加载异常:" + errorCode + " msg:" + errorMsg);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // RenderProcessGoneDetail can only be queried from API 26, so older devices skip
                // recreation but still return true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail.didCrash()) {
                        // 处理崩溃|给用户友好提示
                        DomesticLog.errorTagged("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                        // After a crash a new view shows a static HTML message instead of
                        // reloading, which keeps a page that crashed the renderer from loading
                        // again.
                        WebView newView = recreateWebView(view);
                        if (newView != null) {
                            newView.loadData(
                                "<h1>页面崩溃了</h1><p>我们正在努力修复，请稍后再试。</p>",
                                "text/html", "UTF-8");
                        }
                    } else {        // 处理因低内存被系统终止
                        DomesticLog.errorTagged("MyWebView", "渲染进程因内存不足被终止");
                        // When the renderer was killed for memory, the original webUrl is reloaded
                        // into the new view.
                        WebView newView = recreateWebView(view);
                        if (newView != null) {
                            newView.loadUrl(webUrl);
                        }
                    }
                }
                // Returning true keeps the app process alive; the old view can no longer be used,
                // which is why recreateWebView discards it.
                return true; // 返回true表示应用处理了该事件，阻止了默认崩溃
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {   //重写WebView
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });
    }

    /**
     * Only submits the cancellation request; on success it tells the page through successRevoke
     * instead of logging out, and failures go to dealWithError.
     */
    private void requestResetAccount(long userId, String reason) {
        ApiCalls.applyAccountLogout(getActivity(), new TLDCResetAccountRequest(userId, reason), new RequestCallbackAdapter() {
            @Override
            public void onFail(String string, int n, int n2) {
                DomesticLog.infoTagged("申请注销失败--code= ", n + "--msg= "+ string);
                SettingUtil.INSTANCE.dealWithError(n,n, getActivity(), string);
            }

            @Override
            public void onSuccess(Object object, String string, int n, int n2) {
                if (webView != null) {
                    webView.loadUrl("javascript:successRevoke()");
                }
            }
        });
    }
}
