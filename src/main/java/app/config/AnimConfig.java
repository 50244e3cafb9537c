/*
 * Holds enter and exit animation resource ids; the current pair starts equal to the base pair, and
 * createDefault takes both from the picture library's ps_anim resources.
 */
package app.config;

import com.luck.picture.lib.R;

public class AnimConfig {
    public int enterAnim;
    public int exitAnim;
    public int currentEnterAnim;
    public int currentExitAnim;

    public AnimConfig(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.currentEnterAnim = enterAnim;
        this.currentExitAnim = exitAnim;
    }

    public static AnimConfig createDefault() {
        return new AnimConfig(R.anim.ps_anim_enter, R.anim.ps_anim_exit);
    }
}
