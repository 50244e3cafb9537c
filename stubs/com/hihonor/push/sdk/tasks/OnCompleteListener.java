// Stand-in for the Honor push SDK task listener (com.hihonor.push.sdk).
package com.hihonor.push.sdk.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
