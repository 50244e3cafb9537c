// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMElem): base of the message elements.
package com.tencent.imsdk.v2;

public class V2TIMElem {
}
