/*
 * A single-method callback that receives one untyped Object; it can be implemented as a lambda.
 */
package com.jaltavel.baselibrary.callback;

public interface CallBackObj {
    void onBack(Object obj);
}
