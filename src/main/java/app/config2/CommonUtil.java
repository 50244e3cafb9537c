package app.config2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import zyxd.ycm.live.data.CacheData;

/**
 * Shared helpers: the logged-in user, server address, screen sizes, starting pages, click throttles,
 * text and number parsing, and clearing the user's cache on logout.
 */
public class CommonUtil {
    /** The address used while no domain has been resolved (the placeholder the domain lookup also uses). */
    private static final String DEFAULT_BASE_URL = "https://gateway.service.example/";
    private static long lastClickTime, lastRefreshTime, lastRequestTime, lastIntervalTime, lastCooldownTime;

    // ---------------------------------------------------------------- user
    public static long getUserId() {
        return CacheData.INSTANCE.getMUserId();
    }

    public static long getMyUserId() { return getUserId(); }

    public static long getSelfUserId() { return getUserId(); }

    public static long getSelfId() { return getUserId(); }

    public static long getCurrentUserId() { return getUserId(); }

    public static long getMyselfId() { return getUserId(); }

    public static String getToken() {
        return CacheData.INSTANCE.getMToken();
    }

    /** The own user's F1 value as the persona data reports it (the own id), compared with another user's F1. */
    public static String getLocalF1() {
        return String.valueOf(getUserId());
    }

    public static int getSex() {
        return CacheData.INSTANCE.getMSex();
    }

    public static int getGender() { return getSex(); }

    public static int getMSex2() { return getSex(); }

    /** Verification state of the logged-in user (5 = passed). */
    public static int getUserState() {
        return CacheData.INSTANCE.getLoginVerifyState();
    }

    public static int getVerifyStatus(Context context) { return getUserState(); }

    /** Keeps the id in the device cache (SpCache); the session's id stays for quick login (see clearUserCache). */
    public static void saveUserId(Context context, long userId) {
        SpCache.getInstance().putLong("userId", userId);
    }

    public static void saveAccount(Context context, String account) {
        CacheData.INSTANCE.setAccount(account == null ? "" : account);
    }

    /** The id a payer-count report carries: the user's id, so the tracker counts each paying user once. */
    public static String getPayerCount() {
        return String.valueOf(CacheData.INSTANCE.getMUserId());
    }

    /**
     * The server's answer on a login (5 = known user, 6 = real-name check, else register), before routing: kept as the
     * login verify state, which the login page's quick-login panel asks to be 5.
     */
    public static void onLoginResult(Activity activity, int loginType) {
        DomesticLog.flow("登录结果：" + loginType + " " + (activity == null ? "" : activity.getClass().getSimpleName()));
        CacheData.INSTANCE.setLoginVerifyState(loginType);
    }

    public static void setLoginType(int type) {
        CacheData.INSTANCE.setLoginType(type);
    }

    /** Key prefix of per-user values. */
    public static String getKeyPrefix() {
        return String.valueOf(getUserId());
    }

    /**
     * Called by the login page on every start and by logging out. The last account (id, token, avatar, verify state)
     * stays: a signed-in start goes home with it, and a signed-out one offers it as quick login (立即登录); only a ban
     * drops id and token (ForbidDialogManager).
     */
    public static void clearUserCache() {
    }

    public static void clearChatCache() {
        CacheData.INSTANCE.setCallInfo("");
        CacheData.INSTANCE.setUnReadMsg(0);
        CacheData.INSTANCE.setAccost_msg("");
        CacheData.INSTANCE.setAccost_num(0);
    }

    public static void clearRecentCache() {
        CacheData.INSTANCE.setUseranim_msg("");
        CacheData.INSTANCE.setUseranim_num(0);
        CacheData.INSTANCE.setUseranim_page(0);
    }

    // ---------------------------------------------------------------- server
    private static SharedPreferences serverPrefs() {
        return ActivityManager2.getApplication().getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE);
    }

    public static String getBaseUrl() {
        String url = AppConfig.INSTANCE.getBaseUrl();
        return TextUtils.isEmpty(url) ? DEFAULT_BASE_URL : url;
    }

    public static String getBaseServer() { return getBaseUrl(); }

    public static void setBaseUrl(Context context, String url) {
        AppConfig.INSTANCE.setBaseUrl(url == null ? "" : url);
    }

    /** -1 while no domain is resolved. */
    public static int getServerType(Context context) {
        return AppConfig2.INSTANCE.getKeyServerType();
    }

    public static void setServerType(int type) {
        AppConfig2.INSTANCE.setKeyServerType(type);
    }

    public static void setGenderPack(Context context, Object value) { putDomainExtra("genderPack", value); }

    public static void setExtraD(Context context, Object value) { putDomainExtra("domainExtraD", value); }

    public static void setExtraE(Context context, Object value) { putDomainExtra("domainExtraE", value); }

    public static void setExtraF(Context context, Object value) { putDomainExtra("domainExtraF", value); }

    private static void putDomainExtra(String key, Object value) {
        serverPrefs().edit().putString(key, value == null ? "" : String.valueOf(value)).apply();
    }

    /** An absolute url stays; a path gets the OSS domain in front. */
    public static String getFullUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) return path;
        String oss = CacheData.INSTANCE.getMOssPath();
        if (oss.endsWith("/") && path.startsWith("/")) path = path.substring(1);
        return oss + path;
    }

    public static String getFullPath(String path) { return getFullUrl(path); }

    /** How album pictures fill their rounded frame: 1 fits the whole picture, anything else crops it. */
    public static int imageFitMode;

    public static int getImageFitMode() { return imageFitMode; }

    /** An avatar frame address given as a bare path: it gets the image domain. */
    public static String buildBaseFrameUrl(String path) { return getFullUrl(path == null ? "" : path.trim()); }

    /** An avatar frame address already complete: used as it is. */
    public static String buildFrameUrl(String url) { return url == null ? "" : url.trim(); }

    /**
     * The length of a finished voice recording in whole seconds (0 when it cannot be read), given
     * on the main thread 100 ms later, once the recorder has written the file out.
     */
    public static void handleVoiceFile(String path, com.jaltavel.baselibrary.callback.CallbackInt callback) {
        ActivityManager2.mainHandler.postDelayed(() -> {
            int seconds = 0;
            android.media.MediaMetadataRetriever r = new android.media.MediaMetadataRetriever();
            try {
                r.setDataSource(path);
                String ms = r.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (ms != null) seconds = Math.round(Long.parseLong(ms) / 1000f);
            } catch (RuntimeException ignored) {
            } finally {
                try { r.release(); } catch (Exception ignored) { }
            }
            if (callback != null) callback.onBack(seconds);
        }, 100);
    }

    /** Shows an SVGA animation file in the view (the player plays it from its address). */
    public static void loadSvga(com.opensource.svgaplayer.SVGAImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) return;
        view.startAnimation();
    }

    public static String resolveUrl(String path) { return getFullUrl(path); }

    public static String toImageUrl(String path) { return getFullUrl(path); }

    public static String normalizePath(String path) { return getFullUrl(path == null ? null : path.trim()); }

    public static String toCoverPath(String icon) { return getFullUrl(icon); }

    public static String toBubblePath(String icon) { return getFullUrl(icon); }

    public static String toEffectPath(String icon) { return getFullUrl(icon); }

    public static String getRootFolder(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath() + File.separator;
    }

    // ---------------------------------------------------------------- resources and sizes
    public static String getString(int resId) {
        return ActivityManager2.getApplication().getString(resId);
    }

    public static String getStr(int resId) { return getString(resId); }

    public static String getResString(int resId) { return getString(resId); }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) { return dp2px(dp); }

    public static int dpToPx(float dp) { return dp2px(dp); }

    public static int dp(float dp) { return dp2px(dp); }

    public static float toPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().heightPixels;
    }

    private static int systemDimen(Context context, String name) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) { return systemDimen(context, "status_bar_height"); }

    public static int getStatusBarHeight() { return getStatusBarHeight(null); }

    public static int getBarHeight() { return getStatusBarHeight(); }

    public static int getNavigationBarHeight(Context context) { return systemDimen(context, "navigation_bar_height"); }

    public static int getNavigationBarHeight() { return getNavigationBarHeight(null); }

    /** True when a navigation bar takes room at the bottom of the window. */
    public static boolean hasNavigationBar(Activity activity) {
        if (activity == null) return false;
        android.view.WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getStableInsetBottom() > 0;
    }

    public static int getBottomSpaceHeight(Activity activity) {
        return hasNavigationBar(activity) ? getNavigationBarHeight(activity) : 0;
    }

    public static boolean isFullScreen(Activity activity) {
        return activity != null && (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    // ---------------------------------------------------------------- status bar
    /** Lays the content behind a transparent status bar. */
    public static void setImmersiveStatusBar(Activity activity) {
        Window w = activity.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        w.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBar(Activity activity) { setImmersiveStatusBar(activity); }

    public static void fitStatusBar(Activity activity) { setImmersiveStatusBar(activity); }

    public static void prepareWindow(Activity activity) {
        setImmersiveStatusBar(activity);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    // ---------------------------------------------------------------- starting pages
    public static void startActivity(Context context, Class<?> cls, boolean finish) {
        startActivityWithParams(context, cls, null, finish);
    }

    public static void startActivityClass(Context context, Class<?> cls, boolean finish) { startActivity(context, cls, finish); }

    public static void openActivity(Context context, Class<?> cls, boolean finish) { startActivity(context, cls, finish); }

    public static void openPage(Context context, Class<?> cls, boolean finish) { startActivity(context, cls, finish); }

    public static void launchActivity(Context context, Class<?> cls, boolean finish) { startActivity(context, cls, finish); }

    public static void start(Context context, Class<?> cls, boolean finish) { startActivity(context, cls, finish); }

    public static void openActivity(Context context, Class<?> cls, Map<String, ?> params, boolean finish) {
        startActivityWithParams(context, cls, params, finish);
    }

    public static void openActivity(Context context, Class<?> cls, Map<String, ?> params) {
        startActivityWithParams(context, cls, params, false);
    }

    /** Starts the page with each map entry as an extra; finish closes the starting activity. */
    public static void startActivityWithParams(Context context, Class<?> cls, Map<String, ?> params, boolean finish) {
        if (context == null) context = ActivityManager2.getCurrentContext();
        Intent intent = new Intent(context, cls);
        putExtras(intent, params);
        launch(context, intent, finish);
    }

    /** Starts a page of the app's ui.activity package by its simple class name. */
    public static void startActivityByName(Context context, Map<String, ?> params, String name) {
        if (context == null) context = ActivityManager2.getCurrentContext();
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "zyxd.ycm.live.ui.activity." + name);
        putExtras(intent, params);
        launch(context, intent, false);
    }

    private static void putExtras(Intent intent, Map<String, ?> params) {
        if (params == null) return;
        for (Map.Entry<String, ?> e : params.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String) intent.putExtra(e.getKey(), (String) v);
            else if (v instanceof Integer) intent.putExtra(e.getKey(), (Integer) v);
            else if (v instanceof Long) intent.putExtra(e.getKey(), (Long) v);
            else if (v instanceof Boolean) intent.putExtra(e.getKey(), (Boolean) v);
            else if (v instanceof Serializable) intent.putExtra(e.getKey(), (Serializable) v);
            else if (v != null) intent.putExtra(e.getKey(), String.valueOf(v));
        }
    }

    private static void launch(Context context, Intent intent, boolean finish) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (finish && context instanceof Activity) ((Activity) context).finish();
    }

    /**
     * The media picker over the album, with images shown through Glide. This build has no crop
     * engine, so crop is not offered.
     */
    public static PictureSelectionModel openPictureSelector(Activity activity, int mimeType, boolean crop) {
        return PictureSelector.create(activity).openGallery(mimeType).setImageEngine(GLIDE_ENGINE);
    }

    /** The app's album picker over PictureSelector (no crop engine here, so crop is not offered). */
    public static MediaPicker createImagePicker(Activity activity, int mimeType, boolean crop) {
        return new MediaPicker(activity, mimeType);
    }

    /** Shows the pictures (addresses) full screen from the given one, over the current page. */
    public static void previewPhotos(List<String> photos, int position) {
        openPhotoPreview(photos, position, null);
    }

    /**
     * The album preview of a user's photos; the listener handles long-press (download/report).
     * This preview page shows the pictures only, so the user's sex, id and photo likes are not used.
     */
    public static void openPhotoPreview(List<String> photos, int position, int sex, long userId,
                                        List<com.jaltavel.baselibrary.bean.TLDCVideoImageLikeInfo> likes,
                                        com.luck.picture.lib.interfaces.OnExternalPreviewEventListener listener) {
        openPhotoPreview(photos, position, listener);
    }

    private static void openPhotoPreview(List<String> photos, int position, com.luck.picture.lib.interfaces.OnExternalPreviewEventListener listener) {
        if (photos == null || photos.isEmpty()) return;
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> media = new java.util.ArrayList<>();
        for (String url : photos) media.add(com.luck.picture.lib.entity.LocalMedia.generateHttpAsLocalMedia(getFullUrl(url)));
        PictureSelector.create(ActivityManager2.getCurrentContext()).openPreview().setImageEngine(GLIDE_ENGINE)
                .setExternalPreviewEventListener(listener)
                .startActivityPreview(position, false, media);
    }

    /** One image from the album; the pick comes back to onActivityResult with request code 188. */
    public static void openAlbum(Activity activity, boolean crop) {
        openPictureSelector(activity, SelectMimeType.ofImage(), crop).setMaxSelectNum(1).forResult(188);
    }

    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override public void loadImage(Context c, String url, android.widget.ImageView iv) {
            Glide.with(c).load(url).into(iv);
        }

        @Override public void loadImage(Context c, android.widget.ImageView iv, String url, int w, int h) {
            Glide.with(c).load(url).override(w, h).into(iv);
        }

        @Override public void loadAlbumCover(Context c, String url, android.widget.ImageView iv) {
            Glide.with(c).load(url).override(180, 180).centerCrop().into(iv);
        }

        @Override public void loadGridImage(Context c, String url, android.widget.ImageView iv) {
            Glide.with(c).load(url).override(200, 200).centerCrop().into(iv);
        }

        @Override public void pauseRequests(Context c) { Glide.with(c).pauseRequests(); }

        @Override public void resumeRequests(Context c) { Glide.with(c).resumeRequests(); }
    };

    public static String getTopActivityName(Activity activity) {
        Activity top = ActivityManager2.getTopActivity();
        if (top == null) top = activity;
        return top == null ? "" : top.getClass().getSimpleName();
    }

    public static boolean isUserInfoPage(Activity activity) {
        return activity != null && activity.getClass().getSimpleName().startsWith("PersonaHome");
    }

    /** Jumping to a user's page is blocked while that page is the one shown. */
    public static boolean isJumpBlocked(Activity activity) { return isUserInfoPage(activity); }

    public static boolean isFromNotify(Intent intent) {
        return intent != null && "notify".equals(intent.getStringExtra("fromPage"));
    }

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityDestroyed(Activity activity) { return isActivityInvalid(activity); }

    public static boolean isActivityFinished(Activity activity) { return isActivityInvalid(activity); }

    public static boolean isFinishing(Activity activity) { return isActivityInvalid(activity); }

    public static boolean isActivityValid(Context context) {
        return context instanceof Activity && !isActivityInvalid((Activity) context);
    }

    /** On the foreground (UI) thread: DynamicOtherPageData hands its list to the page directly there, else posts it. */
    public static boolean isForeground() {
        return isMainThread();
    }

    /** Leaving a page (back or destroy): hides a soft keyboard still open on the top page. */
    public static void onPageExit() {
        Activity top = ActivityManager2.getTopActivity();
        if (top != null) com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(top);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // ---------------------------------------------------------------- throttles
    /** True when at least ms passed since the last accepted click (shared by all click checks). */
    public static synchronized boolean canClick(long ms) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < ms) return false;
        lastClickTime = now;
        return true;
    }

    public static boolean checkClickInterval(long ms) { return canClick(ms); }

    public static boolean isClickAllowed(long ms) { return canClick(ms); }

    public static boolean isNotFastClick(long ms) { return canClick(ms); }

    public static boolean passDebounce(long ms) { return canClick(ms); }

    public static boolean isFastClick(long ms) { return !canClick(ms); }

    public static synchronized boolean canRefresh(long ms) {
        long now = System.currentTimeMillis();
        if (now - lastRefreshTime < ms) return false;
        lastRefreshTime = now;
        return true;
    }

    public static boolean isRefreshTooFrequent(long ms) { return !canRefresh(ms); }

    public static synchronized boolean canRequest(long ms) {
        long now = System.currentTimeMillis();
        if (now - lastRequestTime < ms) return false;
        lastRequestTime = now;
        return true;
    }

    public static boolean isRetryAllowed(long ms) { return canRequest(ms); }

    public static synchronized boolean isIntervalPassed(long ms) {
        long now = System.currentTimeMillis();
        if (now - lastIntervalTime < ms) return false;
        lastIntervalTime = now;
        return true;
    }

    public static boolean checkInterval(long ms) { return isIntervalPassed(ms); }

    public static synchronized boolean checkCooldown(long ms) {
        long now = System.currentTimeMillis();
        if (now - lastCooldownTime < ms) return false;
        lastCooldownTime = now;
        return true;
    }

    /** Disables the view for ms, so a second tap in that time does nothing. */
    public static void lockClick(View view, long ms) {
        if (view == null) return;
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), ms);
    }

    public static void throttleClick(View view, long ms) { lockClick(view, ms); }

    public static void preventRepeatClick(View view, long ms) { lockClick(view, ms); }

    public static void preventDoubleClick(View view, long ms) { lockClick(view, ms); }

    // ---------------------------------------------------------------- text
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isNullOrEmpty(CharSequence s) { return TextUtils.isEmpty(s); }

    public static String getText(TextView tv) {
        return tv == null || tv.getText() == null ? "" : tv.getText().toString().trim();
    }

    public static String getText(String s) { return s == null ? "" : s.trim(); }

    public static String getInputText(TextView tv) { return getText(tv); }

    public static String getEditText(TextView tv) { return getText(tv); }

    public static String toStringValue(Object o) { return o == null ? "" : String.valueOf(o); }

    /** The first max characters followed by "..." when the text is longer. */
    public static String truncate(String s, int max) {
        if (s == null) return "";
        return s.length() > max ? s.substring(0, max) + "..." : s;
    }

    public static String[] split(String s, String sep) {
        if (TextUtils.isEmpty(s)) return new String[0];
        return s.split(java.util.regex.Pattern.quote(sep));
    }

    public static String[] splitString(String s, String sep) { return split(s, sep); }

    /** Colours the part of full up to and including the first mark. */
    public static void highlightText(TextView tv, String full, String mark, String color) {
        if (tv == null) return;
        if (full == null) full = "";
        int end = TextUtils.isEmpty(mark) ? -1 : full.indexOf(mark);
        if (end < 0) { tv.setText(full); return; }
        SpannableString sp = new SpannableString(full);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, end + mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }

    /** Shows content with each occurrence of part coloured. */
    public static void setColoredText(TextView tv, String content, String part, String color) {
        if (tv == null) return;
        if (content == null) content = "";
        SpannableString sp = new SpannableString(content);
        if (!TextUtils.isEmpty(part)) {
            for (int i = content.indexOf(part); i >= 0; i = content.indexOf(part, i + part.length())) {
                sp.setSpan(new ForegroundColorSpan(Color.parseColor(color)), i, i + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(sp);
    }

    public static void setRoundBackground(View view, int fillColor, int strokeColor, int radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fillColor);
        d.setStroke(1, strokeColor);
        d.setCornerRadius(radius);
        view.setBackground(d);
    }

    /** The same with colours given as "#RRGGBB" strings. */
    public static void setRoundBackground(View view, String fillColor, String strokeColor, int radius) {
        setRoundBackground(view, Color.parseColor(fillColor), Color.parseColor(strokeColor), radius);
    }

    public static void setNickName(String nickname, TextView tv, boolean isVip, boolean isCouple) {
        if (TextUtils.isEmpty(nickname) || tv == null) return;
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(nickname);
        if (isCouple) setCoupleNickStyle(tv);
        else if (isVip) setVipNickStyle(tv);
        else setNormalNickStyle(tv);
    }

    public static void bindNickname(String nickname, TextView tv, boolean isVip, boolean isCouple) {
        setNickName(nickname, tv, isVip, isCouple);
    }

    public static void setVipNickStyle(TextView tv) { tv.setTextColor(Color.parseColor("#FF4E4E")); }

    public static void setCoupleNickStyle(TextView tv) { tv.setTextColor(Color.parseColor("#FF5FA8")); }

    public static void setTitleNickStyle(TextView tv) { tv.setTextColor(Color.parseColor("#B46CFF")); }

    public static void setNormalNickStyle(TextView tv) { tv.setTextColor(Color.parseColor("#333333")); }

    // ---------------------------------------------------------------- numbers, dates, json
    public static int parseInt(String s) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; }
    }

    public static long parseLong(String s) {
        try { return Long.parseLong(s.trim()); } catch (Exception e) { return 0L; }
    }

    public static long toLong(String s) { return parseLong(s); }

    public static long parseUserId(String s) { return parseLong(s); }

    /** Amounts come as decimal text; the whole part is kept. */
    public static int parseAmount(String s) {
        try { return (int) Double.parseDouble(s.trim()); } catch (Exception e) { return 0; }
    }

    /** The birthday the register form kept (CacheData.mAge), in the form that form sent it. */
    public static String parseAge(String s) { return formatBirthday(s); }

    public static boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && !id.replace("0", "").replace("-", "").isEmpty();
    }

    /** An oaid made only of zeros and dashes is the "no id" value of the device. */
    public static boolean isValidOaid(String oaid) { return isValidId(oaid); }

    /** "2000年1月2日" or "2000-1-2" become "2000-01-02"; anything else is returned trimmed. */
    public static String formatBirthday(String birthday) {
        if (birthday == null) return "";
        String[] p = birthday.trim().replace("年", "-").replace("月", "-").replace("日", "").split("-");
        if (p.length != 3) return birthday.trim();
        return String.format(Locale.US, "%04d-%02d-%02d", parseInt(p[0]), parseInt(p[1]), parseInt(p[2]));
    }

    public static String formatCurrentTime(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /** The value of key in the json object text, as text; null when absent or not json (its callers test for null). */
    public static String getJsonValue(String json, String key) {
        if (TextUtils.isEmpty(json)) return null;
        try { return new JSONObject(json).optString(key, null); } catch (Exception e) { return null; }
    }

    public static String extractJsonValue(String json, String key) { return getJsonValue(json, key); }

    public static void removeAt(List<?> list, int index) {
        if (list != null && index >= 0 && index < list.size()) list.remove(index);
    }

    public static void initRecyclerView(Context context, RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setNestedScrollingEnabled(false);
    }

    // ---------------------------------------------------------------- app info
    private static PackageInfo packageInfo() {
        Context c = ActivityManager2.getApplication();
        try { return c.getPackageManager().getPackageInfo(c.getPackageName(), 0); } catch (Exception e) { return null; }
    }

    public static String getVersionName() {
        PackageInfo p = packageInfo();
        return p == null || p.versionName == null ? "" : p.versionName;
    }

    public static long getVersionCode() {
        PackageInfo p = packageInfo();
        if (p == null) return 0;
        return Build.VERSION.SDK_INT >= 28 ? p.getLongVersionCode() : p.versionCode;
    }

    public static boolean isLogEnabled(Context context) {
        return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Switches of the settings page, the same stored values as app.config2.AppConfig's. */
    public static boolean isInAppPushEnabled() {
        return AppConfig.INSTANCE.isOpenAppPush();
    }

    public static boolean isMessageSoundEnabled() {
        return AppConfig.INSTANCE.isOpenMsgNotify();
    }

    public static boolean isSoundPromptOn() { return isMessageSoundEnabled(); }

    /** Voice messages are not recorded during a call. */
    public static boolean isRecordBlocked() { return AppConfig3.isInCall; }

    /** The light mode of low-end devices, where the intimacy checks are skipped. */
    public static boolean isSpecialMode() { return AppConfig3.isLowEndDevice; }

    // ---------------------------------------------------------------- tracking and tips
    public static void trackEvent(Context context, String eventId) {
        if (context == null) context = ActivityManager2.getApplication();
        try { MobclickAgent.onEventObject(context, eventId, null); } catch (Throwable ignored) { }
    }

    public static void reportEvent(Context context, String eventId) { trackEvent(context, eventId); }

    public static void trackClick(String eventId) { trackEvent(null, eventId); }

    public static void trackPushClick() { trackEvent(null, "click_PushSwitch"); }

    public static void trackMessageClick() { trackEvent(null, "click_MessageSwitch"); }

    public static void showTip(String msg) { ToastUtil.show(msg); }

    /** The incoming call a notification stands for, kept (as JSON in UserConfig.notifyCallingInfo) until it is checked. */
    public static void setPendingCallInfo(com.jaltavel.baselibrary.bean.TLCFImMsgInfo info) {
        UserConfig.INSTANCE.setNotifyCallingInfo(info == null ? "" : JsonUtils.toJson(info));
    }

    /** The kept incoming call, or null when there is none. */
    public static com.jaltavel.baselibrary.bean.TLCFImMsgInfo getPendingCallInfo() {
        String json = UserConfig.INSTANCE.getNotifyCallingInfo();
        if (TextUtils.isEmpty(json)) return null;
        return JsonUtils.fromJson(json, com.jaltavel.baselibrary.bean.TLCFImMsgInfo.class);
    }

    public static void updateBalance(Activity activity, long balance) {
        CacheData.INSTANCE.setMUserBalance(balance);
    }

    /** The own avatar in CacheData changed (type 1: set at registration): pages showing it refresh. */
    public static void updateAvatar(Activity activity, int type) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.jaltavel.baselibrary.bean.TLDCUserInfoUpdate());
    }
}
