// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.message.MessageBaseElement).
package com.tencent.imsdk.message;

public abstract class MessageBaseElement {
    public static final int TYPE_TEXT = 1, TYPE_CUSTOM = 2, TYPE_IMAGE = 3, TYPE_SOUND = 4, TYPE_VIDEO = 5;

    private final int elementType;

    protected MessageBaseElement(int elementType) { this.elementType = elementType; }

    public int getElementType() { return elementType; }
}
