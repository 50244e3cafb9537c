// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.message.TextElement).
package com.tencent.imsdk.message;

public class TextElement extends MessageBaseElement {
    private final String textContent;

    public TextElement(String textContent) {
        super(TYPE_TEXT);
        this.textContent = textContent;
    }

    public String getTextContent() { return textContent; }
}
