// Stand-in for the Honor push SDK error (com.hihonor.push.sdk.common.data.ApiException).
package com.hihonor.push.sdk.common.data;

public class ApiException extends Exception {
    public ApiException(String message) { super(message); }
}
