/*
 * Immutable error event pairing an int code with a message string; both are set once and may only
 * be read.
 */
package com.jaltavel.baselibrary.event;

public class TLCFNetWorkErrorEve {
    private final int code;
    private final String errorMsg;

    public TLCFNetWorkErrorEve(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
