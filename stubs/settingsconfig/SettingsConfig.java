// Stand-in for the settings-page plugin's options (settingsconfig.SettingsConfig): the flag the app sets.
package settingsconfig;

public class SettingsConfig {
    public boolean flag;

    public boolean getFlag() { return flag; }

    public void setFlag(boolean flag) { this.flag = flag; }
}
