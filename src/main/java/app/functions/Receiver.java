package app.functions;

/** Takes one value handed to it (LazyObservable passes the Disposable of a subscription). */
public interface Receiver<T> {
    void accept(T t);
}
