package com.tencent.imsdk.conversation;

import java.util.ArrayList;
import java.util.List;

/** One batch of conversations whose peers' profiles NewFriendInfoTask asks for. */
public class ConversationTask {
    private List<Conversation> dataList = new ArrayList<>();

    public List<Conversation> getDataList() {
        return dataList;
    }

    public void setDataList(List<Conversation> dataList) {
        this.dataList = dataList;
    }
}
