// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView): an ImageView that plays no animation
// file. startAnimation reports the first step to its callback and finishes on the next main-loop turn;
// stopAnimation finishes at once.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private SVGACallback callback;
    private boolean animating;
    private final Runnable finish = this::stopAnimation;

    public SVGAImageView(Context context) { this(context, null); }

    public SVGAImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public SVGACallback getCallback() { return callback; }

    public void setCallback(SVGACallback callback) { this.callback = callback; }

    public boolean isAnimating() { return animating; }

    public void startAnimation() {
        removeCallbacks(finish);
        animating = true;
        if (callback != null) callback.onStep(0, 0.0);
        post(finish);
    }

    public void stopAnimation() {
        removeCallbacks(finish);
        if (!animating) return;
        animating = false;
        if (callback != null) callback.onFinished();
    }

    /** Stops and drops what is shown. */
    public void clear() {
        stopAnimation();
        setImageDrawable(null);
    }
}
