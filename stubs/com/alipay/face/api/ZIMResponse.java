// Stand-in for the face-verification SDK (com.alipay.face.api), which no registry here serves.
// Outcome of a verification: 1000 means verified; any other code failed, with a reason.
package com.alipay.face.api;

public class ZIMResponse {

    public int code;
    public String reason;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
