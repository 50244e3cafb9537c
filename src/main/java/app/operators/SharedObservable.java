package app.operators;

import io.reactivex.Observable;
import io.reactivex.Observer;

/** One subscription to the source, shared by every observer while any is subscribed. */
public final class SharedObservable<T> extends Observable<T> {
    private final Observable<T> shared;

    public SharedObservable(Observable<T> source) {
        this.shared = source.publish().refCount();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        shared.subscribe(observer);
    }
}
