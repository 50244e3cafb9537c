package backend;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.jaltavel.baselibrary.bean.TLDCHttpResult;
import com.jaltavel.baselibrary.utils.http.XRetrofitHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config2.ActivityManager2;
import app.config2.AppConfig;
import app.config2.AppConfig2;
import app.config2.AppContextStore;
import app.config2.CommonUtil;
import app.jallalix.DialogState;
import app.request.BucketProvider;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.ui.activity.SplashActivity;
import zyxd.ycm.live.ui.main.MainActivity;
import zyxd.ycm.live.utils.UploadUtils;

import static org.robolectric.Shadows.shadowOf;

/** Test side: the backend stand-in with one user signed in through the app's own HTTP stack. */
public final class SignedInBackend {
    public final BackendStandIn backend;
    public final long userId;

    interface Login {
        @POST("getTelCode")
        Observable<TLDCHttpResult<Object>> code(@Body Map<String, String> body);

        @POST("newlogin")
        Observable<TLDCHttpResult<Object>> login(@Body Map<String, String> body);
    }

    public SignedInBackend(String phone) throws Exception {
        backend = startForApp();
        ActivityManager2.init(RuntimeEnvironment.getApplication());
        userId = signInAs(phone);
        // AppConfig2 keeps the preferences of the first application of this JVM: its own id is set there too.
        AppConfig2.INSTANCE.setMUserId(userId);
    }

    /** A second user signs in on the same backend; the app stays signed in as this user. Returns its id. */
    public long signUp(String phone) {
        return ((Number) login(phone).get("userId")).longValue();
    }

    /** A user signs in on the same backend and the app switches to them (user id and token). Returns its id. */
    public long signInAs(String phone) {
        Map<String, Object> user = login(phone);
        long id = ((Number) user.get("userId")).longValue();
        CacheData.INSTANCE.setMUserId(id);
        CacheData.INSTANCE.setMToken((String) user.get("token"));
        return id;
    }

    /** The code for the phone, then the login with it, as the login page sends them. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> login(String phone) {
        Login login = XRetrofitHelper.INSTANCE.createApis(Login.class);
        Map<String, String> req = new HashMap<>();
        req.put("phone", phone);
        login.code(req).blockingFirst();
        req.put("code", backend.codeFor(phone));
        return (Map<String, Object>) login.login(req).blockingFirst().getData();
    }

    /**
     * The program starts for this user as a launch does: the splash page (agreement already accepted, no splash ad),
     * then the main page, whose resume logs IM in. Both pages are added to the test's list, main last.
     */
    public ActivityController<MainActivity> startProgram(List<ActivityController<?>> pages) {
        CacheData.INSTANCE.setLogin(true);
        CacheData.INSTANCE.setMSig("sig-" + userId);
        AppConfig.INSTANCE.setShowStartAgreement(true);
        AppConfig.INSTANCE.setSplashUrl("");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class)).setup();
        pages.add(splash);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        pages.add(main);
        shadowOf(Looper.getMainLooper()).idle();
        // The splash finished when the main screen opened: a device destroys it, so it is no page to show dialogs on.
        if (splash.get().isFinishing() && pages.remove(splash)) splash.pause().stop().destroy();
        return main;
    }

    /** The signed-in user "other" opens my home page, as the home page asks for its profile (the server notes the visit). */
    public void visitMyHomeAs(long other) {
        boolean[] seen = {false};
        new zyxd.ycm.live.mvp.presenter.FindPresenter().fetchPersona(new com.jaltavel.baselibrary.bean.TLDCPersonaRequest(other, userId),
                new com.jaltavel.baselibrary.callback.RequestCallback() {
                    @Override
                    public void onFail(String msg, int code, int extra) {
                        seen[0] = true;
                    }

                    @Override
                    public void onSuccess(Object obj, String msg, int code, int extra) {
                        seen[0] = true;
                    }
                });
        await(() -> seen[0]);
    }

    /**
     * Another user (theirPhone) does what asThem says as themselves and opens my home page; then I, a man, start the
     * program from the launcher, open "谁看过我" on the main screen (the UI1 variant shows it: the caller restores
     * app.jallalix.AppConfig.channelType) and tap their row: their home page, added to pages, once it shows their name.
     */
    public zyxd.ycm.live.ui.activity.PersonaHomeActivity openTheirHomeFromTheLauncher(String theirPhone, Runnable asThem,
                                                                                     List<ActivityController<?>> pages) {
        String myToken = CacheData.INSTANCE.getMToken();
        long other = signInAs(theirPhone);
        asThem.run();
        visitMyHomeAs(other);
        CacheData.INSTANCE.setMUserId(userId);
        CacheData.INSTANCE.setMToken(myToken);
        backend.user(userId).put("b", 1);
        CacheData.INSTANCE.setMSex(1);

        app.jallalix.AppConfig.channelType = style.UiStyle2.UI1;
        MainActivity main = startProgram(pages).get();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        main.findViewById(com.bdxunyou.yikuo.R.id.itemEntranceChatUI1).findViewById(com.bdxunyou.yikuo.R.id.chat_who_see_me_lin).performClick();
        ActivityController<zyxd.ycm.live.ui.activity.VisiterActivity> visitors =
                Robolectric.buildActivity(zyxd.ycm.live.ui.activity.VisiterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        pages.add(visitors);
        androidx.recyclerview.widget.RecyclerView rows = visitors.get().findViewById(com.bdxunyou.yikuo.R.id.visiter_user);
        await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        org.junit.Assert.assertEquals(zyxd.ycm.live.ui.activity.PersonaHomeActivity.class.getName(), home.getComponent().getClassName());
        ActivityController<zyxd.ycm.live.ui.activity.PersonaHomeActivity> page =
                Robolectric.buildActivity(zyxd.ycm.live.ui.activity.PersonaHomeActivity.class, home).setup();
        pages.add(page);
        String theirName = String.valueOf(backend.user(other).get("a"));
        android.widget.TextView name = page.get().findViewById(com.bdxunyou.yikuo.R.id.personaNickName);
        await(() -> name.getText().toString().contains(theirName));
        org.junit.Assert.assertTrue(name.getText().toString(), name.getText().toString().contains(theirName));
        return page.get();
    }

    /** On the main screen the "mine" tab, then its settings button: the settings page that opens, set up. */
    public static zyxd.ycm.live.ui.activity.SettingActivity openSettings(MainActivity main) {
        main.findViewById(com.bdxunyou.yikuo.R.id.menuMine).performClick();
        main.findViewById(com.bdxunyou.yikuo.R.id.mineSetting).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        while (open != null && !zyxd.ycm.live.ui.activity.SettingActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(main).getNextStartedActivity();
        }
        return Robolectric.buildActivity(zyxd.ycm.live.ui.activity.SettingActivity.class,
                java.util.Objects.requireNonNull(open, "the settings button opened nothing")).setup().get();
    }

    /** Starts the stand-in and points the test's application at it: app context, base URL, fresh HTTP clients. */
    public static BackendStandIn startForApp() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        CommonUtil.setBaseUrl(app, backend.baseUrl());
        RetrofitHelper.INSTANCE.reset();
        XRetrofitHelper.INSTANCE.reset();
        // Uploads: the OSS info and the STS address come from this stand-in too.
        BucketProvider.getInstance().reset();
        UploadUtils.INSTANCE.setCredentialProvider(new OSSAuthCredentialsProvider(backend.baseUrl() + "core/getYiduiOssAuth"));
        // A fresh IM server beside it: user ids repeat from one backend to the next, an earlier test's messages,
        // pins and invitations don't.
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null);
        com.tencent.imsdk.message.MessageCenter.getInstance().remove(com.tencent.imsdk.message.MessageCenter.getInstance().getAllMessages());
        org.robolectric.util.ReflectionHelpers.<java.util.Set<?>>getField(com.tencent.imsdk.conversation.ConversationManager.getInstance(), "pinned").clear();
        org.robolectric.util.ReflectionHelpers.<Map<?, ?>>getField(com.tencent.imsdk.v2.V2TIMManager.getSignalingManager(), "invitations").clear();
        // As in a fresh process, no home-dialog chain is running (one an earlier test's main screen began may hold these),
        DialogState.advertisementShowing = false;
        DialogState.dailySignShowing = false;
        DialogState.comebackGiftShowing = false;
        zyxd.ycm.live.utils.AppUpdateInit.getInstance().clearInfo(); // nor a version answer of an earlier test's server
        // nor the timers an earlier test's pages left running (a main screen's heartbeat would reach this server)
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        return backend;
    }

    /** Publishes a dynamic of this user with its pictures ("a.jpg;b.jpg", or "") and waits for the answer. */
    public void publishDynamic(String text, String pictures) {
        List<String> published = new java.util.ArrayList<>();
        app.request.ApiCalls.publishDynamic(userId, text, pictures, null, new java.util.ArrayList<>(), 0, "", 0,
                new java.util.ArrayList<>(), new app.request.RequestCallbackAdapter() {
                    @Override
                    public void onSuccess(Object data, String msg, int code, int tag) {
                        published.add(msg);
                    }
                });
        await(() -> !published.isEmpty());
    }

    /** Another user (from) sends the message to the user `to` over the IM stand-in; the app is then logged in as `to`. */
    public static void receive(String from, String to, com.tencent.imsdk.v2.V2TIMMessage message) {
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login(from, "sig", null);
        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().sendMessage(message, to, null, 0, false, null, null);
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login(to, "sig-" + to, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A gift the stand-in offers (offerGifts' giftList): id, name and price in coins. */
    public static Map<String, Object> gift(long id, String name, int price) {
        Map<String, Object> gift = new java.util.LinkedHashMap<>();
        gift.put("giftId", id);
        gift.put("giftName", name);
        gift.put("giftPrice", price);
        return gift;
    }

    /** Measures and lays out a list on a 1080 x 1920 screen, so its rows exist. */
    public static void layOut(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The first WebView in a page's view tree, or null. */
    public static android.webkit.WebView findWebView(android.view.View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (Rx answers arrive there), at most 30 s (a loaded machine is slow). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * PictureSelector takes no tap within 600 ms of the last one it took (DoubleUtils); the clock starts anew with
     * each test but the library's last tap time stays: forget it and let a second pass, as before a person's tap.
     */
    public static void readyToPick() throws Exception {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** A plain AppCompat screen to show dialogs on. */
    public static androidx.appcompat.app.AppCompatActivity screen() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> c =
                org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class);
        c.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return c.setup().get();
    }

    public void stop() {
        backend.stop();
        CacheData.INSTANCE.setMToken("");
        CacheData.INSTANCE.setMUserId(0L);
    }
}
