/*
 * Mutable holder of an untyped payload, a message and two int codes. Every field starts as null or
 * zero until its setter is called, and no setter checks its value.
 */
package com.jaltavel.baselibrary.event;

public class TLCFChatPageEventRsp {
    /**
     * Untyped: readers must cast it to whatever type the sender stored.
     */
    private Object data;
    private String msg;
    private int code;
    private int flag;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
