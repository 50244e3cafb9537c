/*
 * Feeds a beauty config with three lists into the manager and checks the values it stores: ids 1
 * and 3 of the first list land in beauty1 and beauty3, id 33 in filter12 and id 21 in filter1.
 */
package app.config2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jaltavel.baselibrary.bean.BeautyConfigBean;
import com.jaltavel.baselibrary.bean.TLDCBeautyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The server's beauty defaults are stored as the editor's values and kept for the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeautyConfigManagerTest {

    @Test
    public void defaultsAreStoredShiftedAndReloaded() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextStore.Companion.setApplication(app);
        AppContextStore.Companion.setContext(app);
        BeautyConfigBean config = new BeautyConfigBean(
                Arrays.asList(new TLDCBeautyData(1, 40), new TLDCBeautyData(3, -20)),
                Collections.singletonList(new TLDCBeautyData(33, 70)),
                Collections.singletonList(new TLDCBeautyData(21, 60)));
        BeautyConfigManager.INSTANCE.setConfig(config);
        assertEquals(40, AppConfig2.INSTANCE.getBeauty1());
        // Id 3's -20 is expected as 30, a shift of 50, while id 1's 40 stays 40.
        assertEquals(30, AppConfig2.INSTANCE.getBeauty3());
        assertEquals(70, AppConfig2.INSTANCE.getFilter12());
        assertEquals(60, AppConfig2.INSTANCE.getFilter1());

        // Setting null does not empty the config: getConfig still returns the two-entry beauty
        // list stored before.
        BeautyConfigManager.INSTANCE.setConfig(null);
        assertEquals(2, BeautyConfigManager.INSTANCE.getConfig().getBeautyList().size());
    }
}
