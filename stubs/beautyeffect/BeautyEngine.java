// Stand-in for the beauty effects engine (an SDK on the GPU): keeps the styles, values and filter it is given; renders nothing.
package beautyeffect;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import effectrender.EffectProcessor;

public class BeautyEngine {
    private final EffectProcessor processor = new EffectProcessor();
    private final Map<String, Float> values = new HashMap<>();
    private String[] styles = new String[0];
    private String filter = "";
    private float filterIntensity;
    private boolean ready;
    private boolean frontCamera;

    public BeautyEngine(Context context) {
    }

    /** May be called again; a second call keeps what is set. */
    public void init() {
        ready = true;
    }

    public void release() {
        ready = false;
        values.clear();
    }

    public void applyStyles(String[] styleNames) {
        styles = styleNames.clone();
    }

    public void beginFrame() {
    }

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public EffectProcessor getProcessor() {
        return processor;
    }

    /** True when the engine is set up and the frame has a size. */
    public boolean renderFrame(int srcTexture, int dstTexture, int width, int height, int rotation, long timestampNs) {
        return ready && width > 0 && height > 0;
    }

    public void setEffectValue(String style, String key, float value) {
        values.put(style + "/" + key, value);
    }


    public void setFilter(String name) {
        filter = name == null ? "" : name;
    }


    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

}
