// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.message.ImageElement).
package com.tencent.imsdk.message;

public class ImageElement extends MessageBaseElement {
    public ImageElement() { super(TYPE_IMAGE); }
}
