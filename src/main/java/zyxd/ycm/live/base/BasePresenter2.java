package zyxd.ycm.live.base;

/** Presenter base of the chat and greeting screens; same contract as BasePresenter. */
public class BasePresenter2<V> extends BasePresenter<V> {
}
