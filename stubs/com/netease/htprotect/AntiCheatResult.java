// Stand-in for the anti-cheat SDK token result (com.netease.htprotect).
package com.netease.htprotect;

public class AntiCheatResult {
    public String token;
    public String codeStr;
    public int code;

    public AntiCheatResult(int code, String codeStr, String token) {
        this.code = code;
        this.codeStr = codeStr;
        this.token = token;
    }
}
