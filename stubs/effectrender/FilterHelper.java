// Stand-in for the effects SDK's resource helper: the effect packages count as ready once started.
package effectrender;

import android.content.Context;

public class FilterHelper {
    private boolean enabled;

    public FilterHelper(Context context) {
    }

    public void start() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
