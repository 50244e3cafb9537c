// Stand-in for the settings-page plugin (settings.SettingsOpener): opening is accepted and shows nothing,
// as the plugin has no page on this device.
package settings;

import android.app.Activity;
import android.app.Application;

import settingsconfig.SettingsConfig;

public class SettingsOpener {
    public static void open(Application application, SettingsConfig config, Activity activity) {
    }
}
