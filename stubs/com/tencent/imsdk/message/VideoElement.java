// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.message.VideoElement).
package com.tencent.imsdk.message;

public class VideoElement extends MessageBaseElement {
    public VideoElement() { super(TYPE_VIDEO); }
}
