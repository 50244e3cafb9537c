/*
 * Drives the beauty editor the way a user would: open it from the settings page, pick an item in a
 * tab and move the slider. The test then checks the values kept in AppConfig2 and shown again
 * after reopening. The reset test seeds BeautyConfigManager with defaults, moves a slider, then
 * cancels the confirm dialog once and accepts it once. setUp prepares utilcode, the backend,
 * ActivityManager2 and the camera permission before any page is built. openFromSettings and choose
 * are the shared steps, and both idle the main looper so posted work runs.
 */
package com.talvevio.beauty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bdxunyou.yikuo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltavel.baselibrary.bean.BeautyConfigBean;
import com.jaltavel.baselibrary.bean.TLDCBeautyData;
import com.jaltavel.baselibrary.view.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import app.config2.ActivityManager2;
import app.config2.AppConfig2;
import app.config2.BeautyConfigManager;
import backend.BackendStandIn;
import backend.SignedInBackend;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.SettingActivity;

/**
 * The beauty editor, opened from the settings page: an item chosen and its slider moved is saved and shown again
 * when the editor is reopened; reset asks first and then restores the defaults.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityBeautyTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // what utilcode's own provider does at start
        backend = SignedInBackend.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager2.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static ActivityBeauty openFromSettings() {
        CacheData.INSTANCE.setMSex(0);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_beauty_set).performClick();
        // The looper is idled so any work the tap posted runs before the start request is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityBeauty.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so the editor gets whatever extras settings put in it.
        return Robolectric.buildActivity(ActivityBeauty.class, next).setup().get();
    }

    /** Taps the tab, then its item at the position (what a tap on the row calls); returns the slider. */
    private static ProgressBar choose(ActivityBeauty editor, int tab, int list, int position) {
        editor.findViewById(tab).performClick();
        RecyclerView items = editor.findViewById(list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) items.getAdapter();
        // The listener is called directly with the adapter, list and position, as a row tap would
        // call it.
        adapter.getOnItemClickListener().onItemClick(adapter, items, position);
        shadowOf(Looper.getMainLooper()).idle();
        return editor.findViewById(R.id.beautyProcessView);
    }

    @Test
    public void chosenValuesAreSavedAndShownAgainOnReopening() {
        ActivityBeauty editor = openFromSettings();
        // Slider positions run from 0 to 1 and the saved value is a percentage, so 0.65 is stored
        // as 65.
        choose(editor, R.id.beautyTypeTv1, R.id.beautyTypeList1, 0).setProgress(0.65f); // 美白
        // Item 2 of tab 3 is stored as filter selection 22, and its slider value 0.40 as 40.
        choose(editor, R.id.beautyTypeTv3, R.id.beautyTypeList3, 2).setProgress(0.40f); // 滤镜2
        assertEquals(65, AppConfig2.INSTANCE.getBeauty1());
        assertEquals(22, AppConfig2.INSTANCE.getFilterSelect());
        assertEquals(40, AppConfig2.INSTANCE.getFilter2());
        // Back closes this editor before settings opens a new one.
        editor.findViewById(R.id.backIv).performClick();

        ActivityBeauty again = openFromSettings();
        ProgressBar bar = again.findViewById(R.id.beautyProcessView);
        // With no choice made, the slider shows the value saved for the first item of tab 1.
        assertEquals(0.65f, bar.getProgress(), 0.001f);
        // Choosing the filter again brings its own saved value back onto the slider.
        assertEquals(0.40f, choose(again, R.id.beautyTypeTv3, R.id.beautyTypeList3, 2).getProgress(), 0.001f);
    }

    @Test
    public void resetAsksFirstThenRestoresTheDefaults() {
        // The defaults that reset must restore, given as three lists of index and value pairs.
        BeautyConfigManager.INSTANCE.setConfig(new BeautyConfigBean(
                Arrays.asList(new TLDCBeautyData(1, 40), new TLDCBeautyData(3, 10)),
                Collections.singletonList(new TLDCBeautyData(33, 70)),
                Collections.singletonList(new TLDCBeautyData(22, 60))));
        ActivityController<ActivityBeauty> controller = Robolectric.buildActivity(ActivityBeauty.class).setup();
        ActivityBeauty editor = controller.get();
        // Moved away from the default of 40, so the reset has something to undo.
        choose(editor, R.id.beautyTypeTv1, R.id.beautyTypeList1, 0).setProgress(0.90f);

        editor.findViewById(R.id.beautyResetTv).performClick();
        // Cancel leaves the moved value of 90 in place.
        ShadowDialog.getLatestDialog().findViewById(com.jaltavel.baselibrary.R.id.btn_cancel).performClick();
        assertEquals(90, AppConfig2.INSTANCE.getBeauty1());

        editor.findViewById(R.id.beautyResetTv).performClick();
        // Confirming restores the config's defaults, and the looper is idled so posted work runs
        // before the checks.
        ShadowDialog.getLatestDialog().findViewById(com.jaltavel.baselibrary.R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, AppConfig2.INSTANCE.getBeauty1());
        assertEquals(60, AppConfig2.INSTANCE.getBeauty3());
        // Drives the lifecycle to the end, so the editor does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void unknownIndexChangesNothing() {
        ActivityBeauty activity = Robolectric.buildActivity(ActivityBeauty.class).setup().get();
        int before = AppConfig2.INSTANCE.getFilterSelect();
        // Index 18 matches no item, so the filter selection must stay as it was.
        activity.applyBeautyValue(18, 99);
        assertEquals(before, AppConfig2.INSTANCE.getFilterSelect());
    }
}
