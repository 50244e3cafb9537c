package app.subscription;

/**
 * Handle a consumer uses to ask for n more items or to stop receiving.
 */
public interface Subscription {
    /**
     * 请求 n 个数据
     */
    void request(long n);

    /**
     * 取消订阅
     */
    void cancel();
}
