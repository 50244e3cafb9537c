package com.talvevio.beauty;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.config2.AppConfig2;
import app.config2.AppContextStore;

/** The beauty editor: a chosen value is kept and is there again when the editor is reopened. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityBeautyTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
    }

    @Test
    public void valuesAreKeptAcrossReopening() {
        ActivityController<ActivityBeauty> first = Robolectric.buildActivity(ActivityBeauty.class).setup();
        first.get().applyBeautyValue(1, 65);
        first.get().applyBeautyValue(22, 40);
        first.get().applyBeautyValue(33, 70);
        first.pause().stop().destroy();

        Robolectric.buildActivity(ActivityBeauty.class).setup();
        assertEquals(65, AppConfig2.INSTANCE.getBeauty1());
        assertEquals(22, AppConfig2.INSTANCE.getFilterSelect());
        assertEquals(40, AppConfig2.INSTANCE.getFilter2());
        assertEquals(33, AppConfig2.INSTANCE.getFilterSelect2());
        assertEquals(70, AppConfig2.INSTANCE.getFilter12());
    }

    @Test
    public void unknownIndexChangesNothing() {
        ActivityBeauty activity = Robolectric.buildActivity(ActivityBeauty.class).setup().get();
        int before = AppConfig2.INSTANCE.getFilterSelect();
        activity.applyBeautyValue(18, 99);
        assertEquals(before, AppConfig2.INSTANCE.getFilterSelect());
    }
}
