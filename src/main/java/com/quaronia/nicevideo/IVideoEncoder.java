package com.quaronia.nicevideo;

import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * A video encoder the transcoder feeds, either with frames (encode) or through its input surface
 * (getEncodeSurface); encoded data goes out through OnWriteVideoData.
 */
public interface IVideoEncoder {

    interface OnLog {
        void log(int level, String tag, String log);
    }

    interface OnWriteVideoData {
        boolean write(ByteBuffer buffer, int flags, int length, int outBufIndex, long presentationTimeUs);
    }

    interface OnConvertFormat {
        boolean convert(int inFormat, byte[] inData, int outFormat, byte[] outData, int inWidth, int inHeight,
                        int outWidth, int outHeight, int rotate);
    }

    /**
     * bIsFrameInput false makes the encoder take its input from getEncodeSurface.
     */
    boolean init(int width, int height, int bitrate, int frameRate, int keyframeInterval, boolean bIsFrameInput) throws Throwable;

    Surface getEncodeSurface();

    boolean encode(byte[] data, int width, int height, int colorFormat, int rotate, long ptsUs);

    boolean resetEncode(int width, int height, int bitrate, int frameRate, int keyframeInterval, int posX);

    void finish();
}
