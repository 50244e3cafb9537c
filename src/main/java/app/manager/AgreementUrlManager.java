/*
 * Builds the web addresses of the app's agreement pages. Each getter reads a path from one of two
 * JSON blobs stored in AppConfig, parsed with Gson on every call into TLDCAppInitResult or
 * TLDCUrlRespond. When the blob or the field is missing or empty, it falls back to a fixed
 * relative path. The path then goes through toAbsoluteUrl and is logged. The exchange page and the
 * configuration URL skip that lookup.
 */
package app.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.TLDCAppInitResult;
import com.jaltavel.baselibrary.bean.TLDCUrlRespond;

import app.config2.AppConfig;
import app.config2.AppConfig2;
import app.config2.DomesticLog;

public class AgreementUrlManager {
    private static AgreementUrlManager INSTANCE;

    private final String logTag = "HtmlManager_";
    private final String baseUrl = "https://h5.app.example/";

    private AgreementUrlManager() {
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static AgreementUrlManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AgreementUrlManager.class) {
                INSTANCE = new AgreementUrlManager();
            }
        }
        return INSTANCE;
    }

    private String toAbsoluteUrl(String relativePath) {
        String finalUrl = relativePath;
        if (!finalUrl.contains("http")) {
            finalUrl = baseUrl + relativePath;
        }
        finalUrl = finalUrl.contains("h5/") ? finalUrl.replace("h5/", "") : finalUrl;
        return finalUrl;
    }

    /**
     * Returns null when no config JSON is stored or when Gson cannot parse it; callers then use
     * their default paths.
     */
    public TLDCUrlRespond getUrlRespond() {
        String configJson = AppConfig.INSTANCE.getFishConfigInfo();
        if (TextUtils.isEmpty(configJson)) return null;
        TLDCUrlRespond respond = null;
        try {
            respond = new Gson().fromJson(configJson, TLDCUrlRespond.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return respond;
    }

    /**
     * Same contract as getUrlRespond, but reads the stored init data.
     */
    public TLDCAppInitResult getAppInitResult() {
        String initJson = AppConfig.INSTANCE.getAppInitData();
        if (TextUtils.isEmpty(initJson)) return null;
        TLDCAppInitResult result = null;
        try {
            result = new Gson().fromJson(initJson, TLDCAppInitResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 隐私协议
     */
    public String getPrivacyAgreementUrl() {
        String privateAgreement = "";
        TLDCAppInitResult initResult = getAppInitResult();
        if (initResult != null) {
            privateAgreement = initResult.getI();
        }
        if (TextUtils.isEmpty(privateAgreement)) {
            privateAgreement = "proctol/commonProctol.html";
        }
        String finalUrl = toAbsoluteUrl(privateAgreement);
        DomesticLog.flow(logTag + "PrivateAgreement：" + finalUrl);
        return finalUrl;
    }

    /**
     * 充值协议
     *
     * @return
     */
    public String getRechargeAgreementUrl() {
        String rechargeAgreement = "";
        TLDCUrlRespond respond = getUrlRespond();
        if (respond != null) {
            rechargeAgreement = respond.getF();
        }
        if (TextUtils.isEmpty(rechargeAgreement) || rechargeAgreement == null) {
            rechargeAgreement = "charge-proctol.html";
        }
        String finalUrl = toAbsoluteUrl(rechargeAgreement);
        DomesticLog.flow(logTag + "RechargeAgreement：" + finalUrl);
        return finalUrl;
    }

    /**
     * 用户协议
     *
     * @return
     */
    public String getUserAgreementUrl() {
        String userAgreement = "";
        TLDCAppInitResult initResult = getAppInitResult();
        if (initResult != null) {
            userAgreement = initResult.getJ();
        }
        if (TextUtils.isEmpty(userAgreement)) {
            userAgreement = "proctol/yudd-user-service.html";
        }
        String finalUrl = toAbsoluteUrl(userAgreement);
        DomesticLog.flow(logTag + "UserAgreement：" + finalUrl);
        return finalUrl;
    }

    /**
     * 用户服务协议
     *
     * @return
     */
    public String getUserServiceAgreementUrl() {
        String userServiceAgreement = "";
        TLDCUrlRespond respond = getUrlRespond();
        if (respond != null) {
            userServiceAgreement = respond.getE();
        }
        if (TextUtils.isEmpty(userServiceAgreement) || userServiceAgreement == null) {
            userServiceAgreement = "proctol/user-service.html";
        }
        String finalUrl = toAbsoluteUrl(userServiceAgreement);
        DomesticLog.flow(logTag + "UserServiceAgreement：" + finalUrl);
        return finalUrl;
    }

    /**
     * 会员协议
     *
     * @return
     */
    public String getVipAgreementUrl() {
        String url = "";
        TLDCUrlRespond respond = getUrlRespond();
        if (respond != null) {
            url = respond.getH();
        }
        if (TextUtils.isEmpty(url) || url == null) {
            url = "/proctol/vip-proctol-zysj-yidui.html";
        }
        String finalUrl = toAbsoluteUrl(url);
        DomesticLog.flow(logTag + "VipAgreement：" + finalUrl);
        return finalUrl;
    }

    /**
     * 语音房使用协议
     *
     * @return
     */
    public String getVoiceRoomAgreementUrl() {
        String url = "";
        TLDCAppInitResult initResult = getAppInitResult();
        if (initResult != null) {
            url = initResult.getU();
        }
        if (TextUtils.isEmpty(url)) {
            url = "proctol/chatAgreement.html";
        }
        String finalUrl = toAbsoluteUrl(url);
        DomesticLog.flow(logTag + "VoiceRoomUseAgreement：" + finalUrl);
        return finalUrl;
    }

    /**
     * 交换协议
     *
     * @return
     */
    public String getExchangeAgreementUrl() {
        // Returned as a fixed absolute address, never read from config.
        return "https://h5.app.example/proctol/exchange-proctol.html";
    }

    /**
     * 信息共享协议
     *
     * @return
     */
    public String getInfoSharingUrl() {
        // The path is fixed but still goes through toAbsoluteUrl, so it gets the baseUrl prefix.
        return toAbsoluteUrl("proctol/info-sharing.html");
    }

    /**
     * Returned exactly as AppConfig2 holds it, with no toAbsoluteUrl step and no fallback.
     */
    public String getConfigUrl() {
        return AppConfig2.INSTANCE.getCommunityConvention();
    }
}
