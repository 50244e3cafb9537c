// Stand-in for the effects SDK's texture processor (no GPU here): textures keep their ids, sizes are checked.
package effectrender;

import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants.TextureFormat;

public class EffectProcessor {
    private int nextTexture = 1;

    /** How a frame is turned: flip for the front camera. */
    public static class Options {
        public boolean process;
        public boolean frontCamera;

        public void configure(boolean process, boolean frontCamera) {
            this.process = process;
            this.frontCamera = frontCamera;
        }
    }

    /** Converts the source texture; without a GPU the picture is the source itself. */
    public int processTexture(int srcTexture, TextureFormat in, TextureFormat out, int width, int height, Options options) {
        return width > 0 && height > 0 ? srcTexture : -1;
    }

    public int createTexture(int width, int height) {
        return nextTexture++;
    }

    public void drawTexture(int srcTexture, int dstTexture, TextureFormat in, TextureFormat out, int width, int height, Options options) {
    }
}
