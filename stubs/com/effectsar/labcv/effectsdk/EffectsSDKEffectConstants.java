// Stand-in for the beauty/effects SDK constants (com.effectsar.labcv.effectsdk): only the texture format used.
package com.effectsar.labcv.effectsdk;

public class EffectsSDKEffectConstants {
    public enum TextureFormat { Texure2D }
}
