/*
 * Keeps one PersonaHomeHelper in a lazily created singleton; clearRequest resets that helper's
 * state and drops the reference, which the previous and next user navigation does before opening
 * another profile.
 */
package app.ui;

/**
 * 请求持有器
 */
public class RequestHolder {

    private static RequestHolder instance;
    private PersonaHomeHelper request;

    private RequestHolder() {
    }

    public static RequestHolder getInstance() {
        if (instance == null) {
            synchronized (RequestHolder.class) {
                instance = new RequestHolder();
            }
        }
        return instance;
    }

    public void clearRequest() {
        // The helper is reset before the reference is dropped, so audio and page data stop even if
        // other code still holds it.
        if (request != null) {
            request.resetState();
            request = null;
        }
    }

    public PersonaHomeHelper getRequest() {
        return request;
    }

    public void setRequest(PersonaHomeHelper request) {
        this.request = request;
    }

}
