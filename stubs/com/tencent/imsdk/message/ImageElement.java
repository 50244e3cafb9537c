// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.message.ImageElement): a local picture file.
package com.tencent.imsdk.message;

public class ImageElement extends MessageBaseElement {
    private final String path;

    public ImageElement() { this(""); }

    public ImageElement(String path) {
        super(TYPE_IMAGE);
        this.path = path;
    }

    public String getPath() { return path; }
}
