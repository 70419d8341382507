// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.callback.recorder), which no registry here serves.
// Lets the app process each camera texture; the returned id is the texture to use.
package com.aliyun.svideosdk.common.callback.recorder;

public interface OnTextureIdCallback {

    int onTextureIdBack(int textureId, int width, int height, float[] matrix);

    int onScaledIdBack(int textureId, int width, int height, float[] matrix);

    void onTextureDestroyed();
}
