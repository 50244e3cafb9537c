// Stand-in for the Tencent IM SDK internals (com.tencent.imsdk.message.MessageOfflinePushInfo).
package com.tencent.imsdk.message;

public class MessageOfflinePushInfo {
    private final String title, description;

    public MessageOfflinePushInfo(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() { return title; }

    public String getDescription() { return description; }
}
