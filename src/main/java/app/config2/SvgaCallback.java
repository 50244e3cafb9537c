/*
 * Gives empty defaults to SVGACallback's pause, repeat and step events, leaving onFinished for
 * implementers.
 */
package app.config2;

import com.opensource.svgaplayer.SVGACallback;

/** SVGACallback that only needs onFinished. */
public interface SvgaCallback extends SVGACallback {
    @Override
    default void onPause() {
    }

    @Override
    default void onRepeat() {
    }

    @Override
    default void onStep(int frame, double percentage) {
    }
}
