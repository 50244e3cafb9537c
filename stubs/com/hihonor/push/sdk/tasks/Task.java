// Stand-in for the Honor push SDK task (com.hihonor.push.sdk): an already finished task; listeners run at once.
package com.hihonor.push.sdk.tasks;

public class Task<T> {
    private final Exception exception;

    public Task(Exception exception) { this.exception = exception; }

    public boolean isSuccessful() { return exception == null; }

    public Exception getException() { return exception; }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
