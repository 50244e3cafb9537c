package app.session;

import android.content.Context;

import listener.Listener;
import sdk.ReleasableSdk;

/**
 * Stand-in for the carrier one-click login session (the carrier SDK cannot run here). It never has a number
 * for this device: prefetchNumber and requestToken answer failure codes, so nobody is signed in by it.
 */
public class ImSession implements ReleasableSdk {
    /** Code and result text of a carrier request (the SDK's JSON text). */
    public interface ResultCallback {
        void onResult(int code, String result);
    }

    public interface ConnectListener {
        void onConnect();
    }

    public interface ErrorListener {
        void onError(String errorType, String errorMessage);
    }

    public static final int CODE_NO_NUMBER = 1023;
    public static final int CODE_NO_TOKEN = 1011;
    private static final String NO_NUMBER = "{\"message\":\"本机号码不可用\"}";

    private ConnectListener connectListener;
    private ErrorListener errorListener;
    private String appId;

    /** Registers the app with the carrier service under appId (the service is never reached here). */
    public void init(Context context, String appId) {
        this.appId = appId;
    }

    /** Carrier information of the SIM as JSON; none is known here. */
    public String getOperatorJson() {
        return null;
    }

    public void setConnectListener(ConnectListener listener) {
        connectListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void prefetchNumber(ResultCallback callback) {
        callback.onResult(CODE_NO_NUMBER, NO_NUMBER);
    }

    public void requestToken(Listener pageListener, ResultCallback callback) {
        if (errorListener != null) {
            errorListener.onError("取号失败：", NO_NUMBER);
        }
        callback.onResult(CODE_NO_TOKEN, NO_NUMBER);
    }

    public void release() {
        connectListener = null;
        errorListener = null;
    }
}
