// Stand-in for the face-verification SDK's result callback (com.alipay.face.api.ZIMCallback); see ZIMFacade.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
