package app.config2;

import com.opensource.svgaplayer.SVGACallback;

/** An SVGA player callback whose events do nothing unless overridden. */
public abstract class SvgaCallback implements SVGACallback {
    @Override public void onPause() { }
    @Override public void onFinished() { }
    @Override public void onRepeat() { }
    @Override public void onStep(int frame, double percentage) { }
}
