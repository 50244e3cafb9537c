/*
 * Generic listener: success delivers two typed values, and failure delivers the Throwable.
 */
package com.jaltavel.baselibrary.utils.http;

public interface XRequestBack2<A, B> {
    void onSuccess(A first, B second);

    void onFail(Throwable throwable);
}
