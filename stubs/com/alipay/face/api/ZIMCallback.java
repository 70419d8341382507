// Stand-in for the face-verification SDK (com.alipay.face.api), which no registry here serves.
package com.alipay.face.api;

/** Receives the verification outcome; the return value tells whether the caller handled it. */
public interface ZIMCallback {

    boolean response(ZIMResponse response);
}
