// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.message.SoundElement): a local sound file.
package com.tencent.imsdk.message;

public class SoundElement extends MessageBaseElement {
    private final String path;
    private final int duration;

    public SoundElement(String path, int duration) {
        super(TYPE_SOUND);
        this.path = path;
        this.duration = duration;
    }

    public String getPath() { return path; }

    public int getDuration() { return duration; }
}
