// Stand-in for the face-verification SDK's answer (com.alipay.face.api.ZIMResponse): code 1000 verified.
package com.alipay.face.api;

public class ZIMResponse {
    public static final int SUCCESS = 1000;
    public static final int SYSTEM_ERROR = 1001;
    public int code;
    public String reason;
    public String msg;
}
