/*
 * Abstract Observable adding a subscribeTo hook that receives a Disposable, and a toShared method
 * wrapping itself in SharedObservable through RxJavaPlugins.onAssembly so assembly hooks apply.
 */
package app.rx;

import app.functions.Receiver;

import io.reactivex.Observable;

import app.operators.SharedObservable;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;

public abstract class LazyObservable<T> extends Observable<T> {
    // 传入接收 Disposable 的回调
    public abstract void subscribeTo(Receiver<? super Disposable> observer);

    /**
     * 用 SharedObservable 包装自身
     * @return 返回一个 Observable 对象。
     */
    public Observable<T> toShared(){
        return RxJavaPlugins.onAssembly(new SharedObservable<>(this));
    }

}
