// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.message.CustomElement).
package com.tencent.imsdk.message;

public class CustomElement extends MessageBaseElement {
    private final byte[] data;

    public CustomElement(byte[] data) {
        super(TYPE_CUSTOM);
        this.data = data;
    }

    public byte[] getData() { return data; }
}
