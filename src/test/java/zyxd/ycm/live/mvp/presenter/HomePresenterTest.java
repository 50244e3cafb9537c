/*
 * Builds a HomePresenter against a dynamic-proxy MvpView that logs the banner callback and
 * showError into a list. It then loads banners twice: once normally, and once after the backend is
 * told to fail getBannerList. The second load starts only after the first result is logged, so the
 * list order matches the call order.
 */
package zyxd.ycm.live.mvp.presenter;

import static org.junit.Assert.assertEquals;
import backend.SignedInBackend;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.jaltavel.baselibrary.bean.TLDCBannerList;
import com.jaltavel.baselibrary.bean.TLDCBannerRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.config2.ActivityManager2;
import backend.BackendStandIn;
import mvp.MvpView;

import static org.robolectric.Shadows.shadowOf;

/** Home banners: the presenter asks the backend and hands the lists, or the error, to its view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePresenterTest {
    private BackendStandIn backend;
    /**
     * Callback log in arrival order; await counts its entries.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = SignedInBackend.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager2.init(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private HomePresenter presenter() {
        // java.lang.reflect.Proxy implements MvpView without a concrete class. Every method
        // returns null, and only the two methods the test asserts on are logged.
        MvpView view = (MvpView) Proxy.newProxyInstance(MvpView.class.getClassLoader(), new Class[]{MvpView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getbannerListSuccess")) {
                        seen.add("banners " + (args[0] instanceof TLDCBannerList));
                    } else if (method.getName().equals("showError")) {
                        // Logs showError's first and third arguments; failNext with 3 and "稍后再试"
                        // yields "error 3 稍后再试".
                        seen.add("error " + args[0] + " " + args[2]);
                    }
                    return null;
                });
        HomePresenter presenter = new HomePresenter();
        presenter.attachView(view);
        return presenter;
    }

    private void await(int count) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds, idling the main looper so results
        // posted there get delivered. On timeout it returns quietly and leaves the failure to the
        // assertions.
        for (int i = 0; i < 100 && seen.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bannersReachTheView_aFailedAnswerShowsTheError() throws Exception {
        HomePresenter presenter = presenter();
        presenter.loadBanners(new TLDCBannerRequest(7, "home"));
        await(1);
        // Set after the first answer arrived, so it changes only the second request.
        backend.failNext("getBannerList", 3, "稍后再试");
        presenter.loadBanners(new TLDCBannerRequest(7, "home"));
        await(2);

        assertTrue(backend.calls().contains("getBannerList"));
        assertEquals("banners true", seen.get(0));
        assertEquals("error 3 稍后再试", seen.get(1));
    }
}
