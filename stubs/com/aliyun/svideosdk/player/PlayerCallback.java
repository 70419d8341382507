// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.player), which no registry here serves.
package com.aliyun.svideosdk.player;

public interface PlayerCallback {

    void onPlayComplete();

    void onError(int errorCode);

    void onDataSize(int width, int height);
}
