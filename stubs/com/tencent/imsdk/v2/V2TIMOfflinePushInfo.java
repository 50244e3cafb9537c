// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMOfflinePushInfo): the push text kept with a
// sent message; the vendor channel settings are accepted and unused (no push service here).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    String title, desc;
    byte[] ext;

    public void setTitle(String title) { this.title = title; }

    public void setDesc(String desc) { this.desc = desc; }

    public void setExt(byte[] ext) { this.ext = ext; }

    public void setAndroidOPPOChannelID(String id) {}

    public void setAndroidSound(String sound) {}

    public void setIOSSound(String sound) {}

    public void setAndroidHuaWeiCategory(String category) {}

    public void setAndroidVIVOCategory(String category) {}
}
