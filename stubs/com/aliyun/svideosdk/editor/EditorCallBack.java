// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.editor), which no registry here serves.
// Playback and render events of the editor; mNeedRenderCallback says which render callbacks the
// caller wants.
package com.aliyun.svideosdk.editor;

public abstract class EditorCallBack {

    public int mNeedRenderCallback;

    public abstract void onError(int errorCode);

    public abstract void onDataReady();

    public abstract void onPlayProgress(long currentPlayTime, long currentStreamPlayTime);

    public abstract void onEnd(int state);

    public abstract int onTextureRender(int srcTextureId, int width, int height, long timestamp);

    public abstract int onCustomRender(int srcTextureId, int width, int height, long timestamp);
}
