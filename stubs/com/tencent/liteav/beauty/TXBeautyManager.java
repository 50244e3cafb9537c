// Stand-in for the TRTC SDK beauty filter (com.tencent.liteav.beauty.TXBeautyManager): keeps the levels and
// tells them; no video is processed here.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    private float beautyLevel, whitenessLevel, ruddyLevel;

    public void setBeautyLevel(float level) { beautyLevel = level; }

    public void setWhitenessLevel(float level) { whitenessLevel = level; }

    public void setRuddyLevel(float level) { ruddyLevel = level; }

    public float getBeautyLevel() { return beautyLevel; }

    public float getWhitenessLevel() { return whitenessLevel; }

    public float getRuddyLevel() { return ruddyLevel; }
}
