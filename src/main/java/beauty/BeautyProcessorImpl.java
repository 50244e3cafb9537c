/*
 * Wraps a BeautyEngine as the call's beauty filter. start() loads the style packages, then sets
 * each of the 17 stored beauty values on its style and key, then sets the makeup level.
 * onProcessVideoFrame renders each local camera texture through the engine only between start()
 * and stop(); at other times the frame passes through unchanged. destroy() releases and drops the
 * engine. onGLContextDestroy releases the engine and GL state but keeps the object, so a later
 * start() initialises it again.
 */
package beauty;

import android.content.Context;
import android.opengl.GLES20;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import app.config2.AppConfig2;
import beautyeffect.BeautyEngine;
import effectrender.EffectGlUtils;
import effectrender.EffectProcessor;

import static com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants.TextureFormat.Texure2D;

/**
 * The call's beauty filter: the effects engine with the values the beauty editor stored in
 * AppConfig2 (beauty 1, 2, 16, 17 beauty_Android_standard; 3..13 reshape_standard; 14, 15
 * beauty_4Items; the chosen makeup), applied to each local camera frame.
 */
public class BeautyProcessorImpl implements BeautyProcessor {
    /**
     * Index 3 is the makeup package, set apart from the beauty values in start().
     */
    private static final String[] STYLES = {"beauty_Android_standard", "reshape_standard", "beauty_4Items", "style_makeup/baicha"};
    /**
     * KEYS[i] pairs with getBeauty(i + 1), so the order must match the values array in start().
     */
    private static final String[] KEYS = {
            "whiten", "smooth", "Internal_Deform_Overall", "Internal_Deform_Face",
            "Internal_Deform_CutFace", "Internal_Deform_Eye", "Internal_Eye_Spacing",
            "Internal_Deform_Zoom_Cheekbone", "Internal_Deform_Nose",
            "Internal_Deform_MovNose", "Internal_Deform_ZoomMouth",
            "Internal_Deform_Chin", "Internal_Deform_Zoom_Jawbone",
            "BEF_BEAUTY_REMOVE_POUCH", "BEF_BEAUTY_SMILES_FOLDS", "sharp", "clear"};

    private final TRTCCloud trtcCloud;
    private final Context context;
    private BeautyEngine engine;
    private boolean started;

    public BeautyProcessorImpl(TRTCCloud trtcCloud, Context context) {
        this.trtcCloud = trtcCloud;
        this.context = context;
    }

    @Override
    public void init() {
        if (engine == null) engine = new BeautyEngine(context);
    }

    @Override
    public void start() {
        // Makes sure an engine exists even when init() was never called.
        init();
        engine.init();
        EffectGlUtils.initGl(context);
        engine.applyStyles(STYLES);
        int[] values = {AppConfig2.INSTANCE.getBeauty1(), AppConfig2.INSTANCE.getBeauty2(), AppConfig2.INSTANCE.getBeauty3(),
                AppConfig2.INSTANCE.getBeauty4(), AppConfig2.INSTANCE.getBeauty5(), AppConfig2.INSTANCE.getBeauty6(),
                AppConfig2.INSTANCE.getBeauty7(), AppConfig2.INSTANCE.getBeauty8(), AppConfig2.INSTANCE.getBeauty9(),
                AppConfig2.INSTANCE.getBeauty10(), AppConfig2.INSTANCE.getBeauty11(), AppConfig2.INSTANCE.getBeauty12(),
                AppConfig2.INSTANCE.getBeauty13(), AppConfig2.INSTANCE.getBeauty14(), AppConfig2.INSTANCE.getBeauty15(),
                AppConfig2.INSTANCE.getBeauty16(), AppConfig2.INSTANCE.getBeauty17()};
        for (int i = 0; i < values.length; i++) {
            int index = i + 1;
            // Maps beauty index to package: 1, 2, 16 and 17 go to STYLES[0], 3 to 13 go to
            // STYLES[1], 14 and 15 go to STYLES[2]. For example, i = 13 gives index 14, which goes
            // to beauty_4Items with key BEF_BEAUTY_REMOVE_POUCH.
            String style = index <= 2 || index >= 16 ? STYLES[0] : index <= 13 ? STYLES[1] : STYLES[2];
            // Stored values are scaled by 0.01, so 60 becomes intensity 0.6.
            engine.setEffectValue(style, KEYS[i], values[i] * 0.01f);
        }
        boolean makeup = AppConfig2.INSTANCE.getFilterSelect2() == 33;
        // Makeup takes filter12's value only when the stored filter choice is 33; otherwise its
        // intensity is set to 0.
        engine.setEffectValue(STYLES[3], "Makeup_ALL", makeup ? AppConfig2.INSTANCE.getFilter12() * 0.01f : 0f);
        started = true;
    }

    @Override
    public void stop() {
        // Only clears the flag: the engine stays set up, and frames pass through until start()
        // runs again.
        started = false;
    }

    @Override
    public void destroy() {
        stop();
        if (engine != null) engine.release();
        engine = null;
    }

    @Override
    public void onGLContextDestroy() {
        if (engine != null) engine.release();
        EffectGlUtils.releaseGl();
        started = false;
    }

    /** Renders the frame through the engine; without a started engine the frame passes unchanged. */
    @Override
    public void onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame src, TRTCCloudDef.TRTCVideoFrame dst) {
        if (!started || engine == null) {
            dst.texture.textureId = src.texture.textureId;
            return;
        }
        // Without a device manager the camera is treated as front-facing.
        boolean front = trtcCloud.getDeviceManager() == null || trtcCloud.getDeviceManager().isFrontCamera();
        EffectProcessor.Options options = new EffectProcessor.Options();
        options.configure(true, front);
        engine.beginFrame();
        engine.setFrontCamera(front);
        EffectProcessor processor = engine.getProcessor();
        int texId = processor.processTexture(src.texture.textureId, Texure2D, Texure2D, src.width, src.height, options);
        // A new texture is made for each frame and deleted at the end of this method.
        int target = processor.createTexture(src.width, src.height);
        if (engine.renderFrame(texId, target, src.width, src.height, EffectGlUtils.getRotation(), System.nanoTime())) {
            processor.drawTexture(target, dst.texture.textureId, Texure2D, Texure2D, src.width, src.height, options);
        } else {
            // When rendering fails, dst shows the untouched source texture.
            dst.texture.textureId = src.texture.textureId;
        }
        GLES20.glDeleteTextures(1, new int[]{target}, 0);
    }
}
