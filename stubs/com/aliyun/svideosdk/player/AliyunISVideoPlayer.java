// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.player), which no registry here serves.
// A preview player for one video file (times in milliseconds).
package com.aliyun.svideosdk.player;

import android.content.Context;
import android.view.Surface;

public interface AliyunISVideoPlayer {

    int init(Context context);

    void setPlayerCallback(PlayerCallback callback);

    void setDisplay(Surface surface);

    void setDisplaySize(int width, int height);

    int setSource(String path);

    void pause();

    void resume();

    void seek(long timeMs);

    void stop();

    void release();

    void draw(long timeMs);

    long getCurrentPosition();
}
