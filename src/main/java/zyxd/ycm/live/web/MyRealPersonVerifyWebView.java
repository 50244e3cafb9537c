package zyxd.ycm.live.web;

/**
 * 真人认证 web page: MyWebPage on the auth URL given as extra myWebUrl (CacheData.authUrl).
 */
public class MyRealPersonVerifyWebView extends MyWebPage {
}
