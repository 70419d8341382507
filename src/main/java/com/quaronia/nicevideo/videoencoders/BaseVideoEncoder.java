/*
 * Holds the callbacks that video encoders depend on: logging, delivery of encoded output, and
 * pixel format conversion, each set through its setter. Subclasses call writeVideoData for each
 * encoded buffer, which also records that output was produced. AbstractHardwareVideoEncoder clears
 * that flag whenever it rebuilds its codec.
 */
package com.quaronia.nicevideo.videoencoders;

import com.quaronia.nicevideo.IVideoEncoder;

import java.nio.ByteBuffer;

import unnamed.CrashReporter;

public abstract class BaseVideoEncoder {

    public IVideoEncoder.OnLog onLogCallback;
    public IVideoEncoder.OnWriteVideoData onWriteVideoDataCallback;

    public boolean have_write_encoded_video = false;
    public IVideoEncoder.OnConvertFormat onConvertFormatCallback;
    public int VFPS;

    /**
     * Log lines are dropped when no callback is set.
     */
    public final void print_Log(int level,String tag, String log){
        if (onLogCallback != null)
            onLogCallback.log(level,tag, log);
    }

    /**
     * With no write callback, it logs at level 10, reports to CrashReporter and returns false,
     * leaving have_write_encoded_video unchanged. Otherwise it sets the flag and returns the
     * callback's result.
     */
    public final boolean writeVideoData(ByteBuffer buffer, int flags, int length, int out_buf_index, long presentationTimeUs){
        if(onWriteVideoDataCallback == null){
            print_Log(10,"BaseVideoEncoder","BaseVideoEncoder.writeVideoData , onWriteVideoDataCallback is null !");
            CrashReporter.report(new Exception("BaseVideoEncoder.writeVideoData , onWriteVideoDataCallback is null !"));
            return false;
        }
        have_write_encoded_video = true;
       return onWriteVideoDataCallback.write(buffer, flags, length, out_buf_index, presentationTimeUs);
    }

    /**
     * onConvertFormatCallback must be set before encode receives input the codec cannot take
     * directly, since it is dereferenced without a check.
     */
    public boolean convert_format(int inFormat, byte[] pInData, int outFormat, byte[] pOutData, int i_width, int i_height, int out_width, int out_height, int i_rotate) {
        return onConvertFormatCallback.convert(inFormat, pInData, outFormat, pOutData, i_width, i_height, out_width, out_height, i_rotate);
    }

    public void setOnConvertFormatCallback(IVideoEncoder.OnConvertFormat callback) {
        onConvertFormatCallback = callback;
    }

    public void setOnLogCallback(IVideoEncoder.OnLog callback) {
        onLogCallback = callback;
    }

    public void setOnWriteVideoDataCallback(IVideoEncoder.OnWriteVideoData callback) {
        onWriteVideoDataCallback = callback;
    }

}
