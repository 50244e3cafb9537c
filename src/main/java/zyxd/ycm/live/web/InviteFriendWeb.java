/*
 * Shows one web page in a WebView under a top bar with a title and back button, and gives the page
 * a JavaScript bridge named "android" for sharing, payment, account deletion and its withdrawal,
 * price settings and navigation. pageUrl keeps the first URL the activity loaded, while shownUrl
 * follows every page start; several bridge calls run only when both have the same host. Server
 * results go back into the page through javascript: URLs or close the activity. Back presses walk
 * the WebView history first, then open the page named by the splash extra, or finish.
 */
package zyxd.ycm.live.web;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import com.bdxunyou.yikuo.R;

import app.jallalix.PayManager;
import app.jallalix.LogoutHelper;
import app.jallalix.TaskInfoManager;
import app.jallalix.VerifyNavigator;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest;
import com.jaltavel.baselibrary.bean.TLDCTest;
import com.jaltavel.baselibrary.bean.TLDCVideoConfig;
import com.jaltavel.baselibrary.callback.RequestCallback;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import me.jessyan.autosize.utils.LogUtils;

import dialog.LoadingDialog;

import tm.WebViewHelper;
import tm.ShareHelper;

import app.config2.CommonUtil;
import app.config2.SpCache;
import app.config2.ActivityManager2;
import app.config2.DomesticLog;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.ui.activity.LoginActivityNew;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.SettingUtil;

public class InviteFriendWeb extends BaseActivity {

    private WebView webView;
    private TextView titleView;
    /**
     * Zero means not yet measured; addTopBar fills it once with 50 dp converted to pixels and
     * reuses it afterwards.
     */
    private int topBarHeight = 0;
    /**
     * Set once back() has stepped back in WebView history; onReceivedTitle then finishes the
     * activity if that step lands on a page titled about:blank.
     */
    private boolean navigatedBack = false;

    /**
     * Destination from the "splashAdvertise" extra; back() checks for "Home" and "Login", and when
     * it is empty back() finishes instead.
     */
    private String jumpTarget = "";
    /**
     * URL from the "myWebUrl" extra after AppUtil.getWebUrl; it is the reference host for
     * same-host checks and the page reloaded after a purchase.
     */
    private String pageUrl = "";
    /**
     * Written from onPageStarted and read inside JavaScript bridge methods, which WebView runs on
     * its own background thread; volatile makes each write visible to that thread.
     */
    private volatile String shownUrl = ""; //当前加载页面的url
    private String logTag = "通用 WebView：";

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_nothing_layout;
    }


    @Override
    public void initView() {
        // The empty default is replaced only by a non-empty extra, so jumpTarget never becomes
        // null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("splashAdvertise"))) {
            jumpTarget = getIntent().getStringExtra("splashAdvertise");
        }
        navigatedBack = false;
        // If building the WebView with the activity context throws Resources.NotFoundException, a
        // context made from a fresh default Configuration is used instead.
        try {
            webView = new WebView(this);
        } catch (Resources.NotFoundException e) {
            DomesticLog.info("MyWebPage 异常：" + e);
            webView = new WebView(createConfigurationContext(new Configuration()));
        }
        // Puts the WebView on screen and sets titleView before any page loads, so titles the page
        // reports can be shown.
        addTopBar(webView);

        WebViewHelper.getInstance().setup(webView);
        bindWebClient(webView);
        bindChromeClient(webView);

        // The bridge is added before the first loadUrl; interfaces added later only appear to
        // scripts after the next page load.
        webView.addJavascriptInterface(new WebJsBridge(), "android");

        pageUrl = getIntent().getStringExtra("myWebUrl");
        pageUrl = AppUtil.getWebUrl(pageUrl);
        DomesticLog.info("加载的url链接:" + pageUrl);
        // Seeding shownUrl with pageUrl lets same-host checks pass for calls made before the first
        // onPageStarted.
        shownUrl = pageUrl;
        webView.loadUrl(pageUrl);
    }

    @Override
    public void initData() {

    }

    @Override
    public void start() {

    }

    @Override
    public void onBackPressed() {
        // With no WebView or no history the default back handling runs first; back() runs on every
        // press either way.
        if (webView == null || !webView.canGoBack()) {
            super.onBackPressed();
        }
        back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PayManager is told about create, resume and destroy of this page.
        PayManager.onPageCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView can already be null here after onRenderProcessGone released it.
        if (webView != null) {
            webView.destroy();
        }
        PayManager.onPageDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayManager.onPageResume();
    }

    /**
     * Builds a vertical LinearLayout holding the top bar at a fixed height and then the WebView,
     * and adds it over the layout from attachLayoutRes. The title starts as the "myWebTitle" extra
     * and is later replaced by page titles that pass the checks in onReceivedTitle.
     */
    private void addTopBar(WebView webView) {

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View topLayout = View.inflate(this, R.layout.bdxunyou_view_top_layout, null);
        if (topBarHeight == 0) {
            topBarHeight = CommonUtil.dpToPx(50.0F);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = topBarHeight;
        topLayout.setLayoutParams(layoutParams);
        titleView = topLayout.findViewById(R.id.topViewTitle);
        String webPageTitle = getIntent().getStringExtra("myWebTitle");
        titleView.setText(webPageTitle);

        linearLayout.addView(topLayout);

        // In a vertical LinearLayout, MATCH_PARENT height gives the WebView the space left below
        // the top bar; LinearLayout converts these generic params to its own type.
        ViewGroup.LayoutParams childParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.addView(webView, childParams);
        topLayout.findViewById(R.id.topViewBack)
                .setOnClickListener(v -> onBackClick(v));

        this.addContentView(linearLayout, llp);

    }

    private void onBackClick(View view) {
        back();
    }

    /**
     * Only type 1 reloads. Clearing history before loading pageUrl means back presses no longer
     * step through pages visited before the purchase.
     */
    private void reloadAfterPurchase(int type) {
        if (1 == type) {
            if (webView != null) {
                DomesticLog.errorTagged(logTag, "购买成功后刷新页面数据---22" + pageUrl);
                webView.clearHistory();
                webView.loadUrl(pageUrl);
            }
        }
    }

    /**
     * Example: with history the WebView goes back one page and navigatedBack becomes true. Without
     * history, jumpTarget "Home" opens MainActivity, "Login" starts the login page, any other
     * non-empty value only logs, and an empty value finishes the activity.
     */
    private void back() {
        if (webView != null && webView.canGoBack()) {
            navigatedBack = true;
            webView.goBack();
        } else {
            if (!TextUtils.isEmpty(jumpTarget)) {
                if ("Home".equals(jumpTarget)) {
                    CommonUtil.openActivity(this, MainActivity.class, true);
                } else if ("Login".equals(jumpTarget)) {
                    AppUtil.startLoginActivity(this,null,true,0);
                }
                DomesticLog.errorTagged(logTag, "闪屏回到指定页面");
            } else {
                DomesticLog.errorTagged(logTag, "-finish");
                finish();
            }
        }
    }

    /**
     * Methods here are called by page scripts through window.android and run on a WebView
     * background thread, not the UI thread. DownloadLink, shareUrlAdvertise, shareUrl and
     * toPayDailyGiftPack return silently unless shownUrl has the same host as pageUrl.
     */
    public class WebJsBridge {
        @JavascriptInterface
        public void DownloadLink(String jsResult) {
            if (!WebViewHelper.getInstance().isSameHost(shownUrl, pageUrl)) return;
            // ACTION_VIEW with CATEGORY_BROWSABLE hands the link to another app that can open it,
            // such as a browser.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(jsResult));
            startActivity(intent);
        }

        @JavascriptInterface
        public void applyLogout(int id, String reason) {
            DomesticLog.errorTagged(logTag, "注销的用户——" + id + "--理由--" + reason);
            // 注销流程向后台请求
            if (id <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
            } else {
                if (TextUtils.isEmpty(reason)) {
                    AppUtil.showToast("请至少选择一个注销理由");
                } else {
                    DomesticLog.errorTagged(logTag, "注销账号_applyLogout：" + id + "注销理由：" + reason);
                    InviteFriendWeb.this.requestAccountReset(id,reason);
                }
            }
        }

        @JavascriptInterface
        public void sureToResetAccount(int id, String reason) {
            DomesticLog.errorTagged(logTag, "注销的用户——" + id + "--理由--" + reason);
            if (id <= 0) {
                AppUtil.showToast("用户失效，请重新注销");
            } else {
                if (TextUtils.isEmpty(reason)) {
                    AppUtil.showToast("请至少选择一个注销理由");
                } else {
                    // 正式提交注销申请
                    DomesticLog.errorTagged(logTag, "注销账号_sureToResetAccount：" + id + "注销理由：" + reason);
                    InviteFriendWeb.this.resetAccount(id,reason);
                }
            }
        }

        @JavascriptInterface
        public void cancelResetAccount() {
            DomesticLog.errorTagged(logTag, "取消注销");
            InviteFriendWeb.this.finish();
        }


        @JavascriptInterface
        public void shareImgBase64(String code, String type) {
            // Takes no host check; ShareHelper receives type before code.
            DomesticLog.errorTagged(logTag, "分享_shareImgBase64：" + code + "\n类型：" + type);
            ShareHelper.shareImage(InviteFriendWeb.this, type, code);
        }

        @JavascriptInterface
        public void shareUrlAdvertise(String code, String message, String buttonMsg, String type, String title) {
            if (!WebViewHelper.getInstance().isSameHost(shownUrl, pageUrl)) return;
            DomesticLog.errorTagged(logTag, "分享_shareUrlAdvertise：" + code + "\n类型：" + message + "标题_" + buttonMsg + type + title);
            // Passes the cached user id and nickname along with the page's share fields.
            ShareHelper.shareUrl(InviteFriendWeb.this, code, message, buttonMsg, type, title, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }

        @JavascriptInterface
        public void shareUrl(String code, String message, String buttonMsg, String type, String title) {
            if (!WebViewHelper.getInstance().isSameHost(shownUrl, pageUrl)) return;
            DomesticLog.info("分享_shareUrl：" + code + "\n类型：" + message + "标题" + buttonMsg + type + title);
            ShareHelper.shareUrl(InviteFriendWeb.this, code, message, buttonMsg, type, title, CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMNick());
        }


        @JavascriptInterface
        public void jumpToLoginPage() {
            DomesticLog.info("跳转登录注册页 jumpToLoginPage");
            VerifyNavigator.navigateByVerifyStatus(InviteFriendWeb.this, 9, true);
        }

        @JavascriptInterface
        public void recalledLogout(int id) {
            DomesticLog.errorTagged(logTag, "撤回注销的用户——" + id);
            if (id <= 0) {
                AppUtil.showToast("用户失效，请退出页面重新走注销流程");
            } else {
                // 撤回注销
                DomesticLog.errorTagged(logTag, "撤回注销账号_recalledLogout：" + id);
                InviteFriendWeb.this.cancelAccountReset(id);
            }
        }


        /**
         * 优质女神 H5 设置价格
         */
        @JavascriptInterface
        public void setVisualConfig(String data) {
            DomesticLog.error("优质女神 H5 设置价格--" + data);
            // Empty data, or JSON that Gson parses to null such as the literal null, ends with a
            // toast. Malformed JSON makes Gson throw JsonSyntaxException, which this method does
            // not catch.
            if (TextUtils.isEmpty(data)) {
                AppUtil.showToast("参数为空");
                return;
            }
            TLDCVideoConfig config = new Gson().fromJson(data, TLDCVideoConfig.class);
            if (config == null) {
                AppUtil.showToast("参数为空");
                return;
            }
            DomesticLog.error("收到的参数：info= " + data + "--最终结果= " + config);
            // On success the server message is shown through the main handler and the page's
            // successSetUp() function is called; on failure SettingUtil handles the code.
            ApiCalls.setVideoConfig2(ActivityManager2.getCurrentAppCompat(), config, new RequestCallbackAdapter() {
                @Override
                public void onSuccess(Object o, String msg, int code, int count) {
                    super.onSuccess(o, msg, code, count);
                    DomesticLog.error("设置价格成功--code= " + code + "--msg= " + msg);
                    ActivityManager2.mainHandler.post(() -> showToastMessage(msg));
                    if (webView != null) {
                        webView.loadUrl("javascript:successSetUp()");
                    }
                }

                @Override
                public void onFail(String msg, int code, int count) {
                    super.onFail(msg, code, count);
                    SettingUtil.INSTANCE.dealWithError(code, code, InviteFriendWeb.this, msg);
                    DomesticLog.error("设置价格失败--code= " + code + "--msg= " + msg);
                }

                private static void showToastMessage(String message) {
                    AppUtil.showToast(message);
                }
            });
        }

        @JavascriptInterface
        public void toUserInfoPage(int age, int sex) {
            // Opens the user info page, passing age, only when the page's sex differs from the
            // cached user's sex.
            if (sex != CacheData.INSTANCE.getMSex()) {
                MFGT.INSTANCE.gotoUserInfoActivity(InviteFriendWeb.this, age);
            }
            DomesticLog.errorTagged("mywebpageinfo", "数据:" + age + "   " + age);
        }

        /**
         * 按返回结果打开每日奖励页
         */
        @JavascriptInterface
        public void applyRewardsPoints() {
            // TaskInfoManager reports a type to openDailyReward; only type 1 opens
            // DailyRewardActivity.
            TaskInfoManager.requestTaskInfo(this::openDailyReward);
        }

        private void openDailyReward(int type) {
            if (type == 1) {
                CommonUtil.openActivity(InviteFriendWeb.this, DailyRewardActivity.class, false);
            }
        }

        /**
         * 去支付 js 交互
         */
        @JavascriptInterface
        public void toPayDailyGiftPack(int type, int way) {
            if (!WebViewHelper.getInstance().isSameHost(shownUrl, pageUrl)) return;
            DomesticLog.info("跳转支付 toPayDailyGiftPack--购买商品ID--" + type + "--支付类型--" + way);
            payDailyGiftPack(type, way);
        }
    }


    /**
     * PayManager gets refreshPage as its result callback, so a finished payment can reload the
     * page.
     */
    private void payDailyGiftPack(int type, int way) {
        PayManager.pay(this, type, way, this::refreshPage);
    }

    private void refreshPage(int type) {
        // Posted to the main handler because WebView methods must be called on the UI thread,
        // while this callback may come from elsewhere.
        ActivityManager2.mainHandler.post(() -> reloadAfterPurchase(type));
    }

    /**
     * On success the page's successRevoke() function is called. On failure SettingUtil handles the
     * code and the page is not told.
     */
    private void requestAccountReset(long id, String reason) {
        ApiCalls.applyAccountLogout(this, new TLDCResetAccountRequest(id, reason), new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int count) {
                DomesticLog.errorTagged("申请注销失败--code= ", code + "--msg= " + msg);
                SettingUtil.INSTANCE.dealWithError(code, code, InviteFriendWeb.this, msg);
            }

            @Override
            public void onSuccess(Object o, String msg, int code, int count) {
                if (webView != null) {
                    webView.loadUrl("javascript:successRevoke()");
                }
            }
        });
    }

    /**
     * Withdraws a pending deletion for uid; success shows a toast and closes the page.
     */
    private void cancelAccountReset(long uid) {
        ApiCalls.recallLogout(this, new TLDCTest(uid), new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object o, String msg, int code, int count) {
                AppUtil.showToast("已撤销成功");
                InviteFriendWeb.this.finish();
            }

            @Override
            public void onFail(String msg, int code, int count) {
                DomesticLog.errorTagged("撤回注销失败--code= ", code + "--msg= " + msg);
                SettingUtil.INSTANCE.dealWithError(code, code, InviteFriendWeb.this, msg);
            }
        });
    }

    /**
     * Submits the final deletion through a new FindPresenter. Success logs out, clears the cached
     * user id, age and saved nickname, and starts the login page with NEW_TASK and CLEAR_TASK so
     * earlier activities are removed. Failure passes 0 as the second code and prefixes the
     * message.
     */
    private void resetAccount(long id,String reason) {
        FindPresenter findPresenter = new FindPresenter();
        TLDCResetAccountRequest request = new TLDCResetAccountRequest(id,reason);
        findPresenter.resetAccount(request, new RequestCallback() {
            @Override
            public void onSuccess(Object o, String s, int i, int i1) {
                AppUtil.showToast("账号注销成功");
                LogoutHelper.logout(InviteFriendWeb.this);
                CacheData.INSTANCE.setMUserId(0L);
                CacheData.INSTANCE.setMAge("");
                SpCache.getInstance().putString("myNickName", "");

                Intent intent = new Intent(InviteFriendWeb.this, LoginActivityNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppUtil.startLoginActivity(InviteFriendWeb.this, intent, true, 7);
            }

            @Override
            public void onFail(String s, int i, int i1) {
                SettingUtil.INSTANCE.dealWithError(i, 0, InviteFriendWeb.this, "注销异常：" + s);
            }
        });

    }


    private void bindChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.d("网页加载进度：" + newProgress + "%");
                // The loading dialog is dismissed at 100 percent as well as in onPageFinished, so
                // it closes at whichever comes first.
                if (newProgress == 100) {
                    LoadingDialog.getInstance().dismiss();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title is used only if it is non-empty, has no "http" and is under 15
                // characters. Example: "Invite" (6) replaces the bar title, while a 20-character
                // title or a URL-like title leaves the old one. about:blank (11 characters)
                // passes, and after a back step it closes the page.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && title.length() < 15) {
                    DomesticLog.errorTagged(logTag, "标题：" + title);
                    if (navigatedBack && "about:blank".equals(title)) {
                        finish();
                        return;
                    }
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

                // Prompts get the default WebChromeClient handling.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }

    private void bindWebClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                shownUrl = url;
                LoadingDialog.getInstance().show(InviteFriendWeb.this);

            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 1. 打印日志分析原因
                    if (detail.didCrash()) {
                        DomesticLog.errorTagged("MyWebView", "渲染进程崩溃了！退出码: " + detail.rendererPriorityAtExit());
                        // 2. 友好提示用户
                        AppUtil.showToast("页面崩溃了，请稍后再试");
                    } else {
                        // 渲染进程因内存不足等原因被终止 (非崩溃)
                        DomesticLog.errorTagged("MyWebView", "渲染进程因内存不足被终止");
                    }
                }
                // 渲染进程已不可用，销毁该 WebView 并关闭页面
                if (view == InviteFriendWeb.this.webView) {
                    InviteFriendWeb.this.webView = null;
                }
                WebViewHelper.getInstance().discard(view);
                LoadingDialog.getInstance().dismiss();
                back();
                // 3. 关键：返回 true，表示你已处理异常，App不会跟着崩溃
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every URL loads inside this WebView under the default client behaviour.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // If error is null, the log shows code 0 and msg null.
                int code = 0;
                String msg = null;
                if (error != null) {
                    code = error.getErrorCode();
                    if (error.getDescription() != null) {
                        msg = error.getDescription().toString();
                    }
                }
                DomesticLog.errorTagged(logTag, "-onReceivedError " + "网络加载异常:" + code + " msg:" + msg);
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL 证书错误时停止加载
                handler.cancel();
                // Cancelling the handler stops the page from loading. If error is null, the log
                // shows code 0 and an empty message, and the loading dialog is still dismissed.
                int code = 0;
                String msg = "";
                if (error != null) {
                    code = error.getPrimaryError();
                    msg = error.toString();
                }
                DomesticLog.errorTagged(logTag, "-onReceivedSslError " + "网络加载异常:" + code + " msg:" + msg);
                LoadingDialog.getInstance().dismiss();
            }
        });

    }
}
