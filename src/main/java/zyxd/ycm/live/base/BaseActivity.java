package zyxd.ycm.live.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import dialog.LoadingDialog;

/**
 * Screen base: onCreate sets the layout from attachLayoutRes(), then runs initView(), initData()
 * and start(). A subclass with event-bus subscriber methods is registered for its lifetime.
 * onNetChange is the hook a screen overrides to react to connectivity changes.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;
    private boolean busRegistered;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int attachLayoutRes();

    public abstract void initView();

    public abstract void initData();

    public abstract void start();

    public void onNetChange(boolean connected) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = attachLayoutRes();
        if (layout != 0) {
            setContentView(layout);
        }
        try {
            EventBus.getDefault().register(this);
            busRegistered = true;
        } catch (EventBusException e) {
            // No @Subscribe method on this screen: nothing to register.
        }
        initView();
        initData();
        start();
    }

    public void showLoadingDialog() {
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /** A request of this screen, disposed with it; a null one is ignored. */
    public void addDisposable(Disposable disposable) {
        if (disposable != null) disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        disposables.clear();
        if (busRegistered) {
            EventBus.getDefault().unregister(this);
            busRegistered = false;
        }
        super.onDestroy();
    }
}
