/*
 * Keeps one shared DynamicRequest, created lazily under a class lock. For each page asked for, it
 * builds a TLDCPersonaDynamicRequest from the two user ids and the page number and sends it
 * through ApiCalls.getPersonaDynamic. The adapter's own handling runs first, then the result goes
 * on to the caller's callback.
 */
package app.request;

import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest;
import com.jaltavel.baselibrary.callback.RequestCallback;

/**
 * Pages of another user's dynamics, as DynamicPersonActivity asks for them: the same request
 * DynamicOtherPageData sends, with the answer handed to the caller's callback.
 */
public class DynamicRequest {

    private static DynamicRequest instance;

    public static DynamicRequest getInstance() {
        if (instance == null) {
            synchronized (DynamicRequest.class) {
                // Checked again under the lock so that two threads that both passed the first
                // check still create only one instance.
                if (instance == null) {
                    instance = new DynamicRequest();
                }
            }
        }
        return instance;
    }

    private DynamicRequest() {
    }

    public void requestDynamicList(long myId, long userId, int page, RequestCallback callback) {
        TLDCPersonaDynamicRequest request = new TLDCPersonaDynamicRequest(myId, userId, page);
        ApiCalls.getPersonaDynamic(request, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int code, int messageNumber) {
                // The adapter's default failure handling runs before the caller hears of the
                // failure.
                super.onFail(msg, code, messageNumber);
                // A null callback is allowed: the request is still sent and its answer is dropped.
                if (callback != null) {
                    callback.onFail(msg, code, messageNumber);
                }
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int messageNumber) {
                super.onSuccess(obj, msg, code, messageNumber);
                if (callback != null) {
                    callback.onSuccess(obj, msg, code, messageNumber);
                }
            }
        });
    }
}
