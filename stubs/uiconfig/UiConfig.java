// Stand-in for the launcher-shortcut/notification UI SDK's settings (uiconfig.UiConfig): the builder keeps
// the values it is given; build() has no SDK to hand them to.
package uiconfig;

public class UiConfig {
    private static final UiConfig INSTANCE = new UiConfig();
    private int theme;
    private boolean cancelable;
    private boolean showTitle;
    private boolean showBack;
    private boolean showLogo;
    private long timeout;
    private int icon;
    private Class<?> target;

    public static UiConfig getInstance() { return INSTANCE; }

    public UiConfig setTheme(int theme) { this.theme = theme; return this; }
    public UiConfig setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
    public UiConfig setShowTitle(boolean showTitle) { this.showTitle = showTitle; return this; }
    public UiConfig setShowBack(boolean showBack) { this.showBack = showBack; return this; }
    public UiConfig setShowLogo(boolean showLogo) { this.showLogo = showLogo; return this; }
    public UiConfig setTimeout(long timeout) { this.timeout = timeout; return this; }
    public UiConfig setIcon(int icon) { this.icon = icon; return this; }
    public UiConfig setTarget(Class<?> target) { this.target = target; return this; }

    public void build() {
    }
}
