package com.quaronia.nicevideo;

import android.view.Surface;

import com.quaronia.media.ffmpeg.ITranscoder;

/**
 * Transcodes the editor's video: decodes the input, hands frames to the GPU engine (through a
 * decoded buffer or a surface), mixes in music and writes the output. init, then transcodeVideo,
 * then finish; transcodeExit stops early.
 */
public interface IVideoTranscoder {

    boolean init(String inputPath, String musicPath, String outputPath, int width, int height, int videoBitrate,
                 int frameRate, int audioBitrate, int audioSampleRate, int audioChannels, int transcodeMode,
                 Surface inputSurface);

    boolean init(String inputPath, String musicPath, String outputPath, int width, int height, int videoBitrate,
                 int frameRate, int audioBitrate, int audioSampleRate, int audioChannels, int transcodeMode,
                 Surface inputSurface, IVideoEncoder encoder);

    /**
     * 0 when the whole video was transcoded, else an error code.
     */
    int transcodeVideo();

    void transcodeExit();

    void finish();

    void enableLog(boolean enable, String logDir);

    String getLogFile();

    void deleteLogFile();

    /**
     * A transcode option, e.g. "start_time" and "duration" of the part to keep, in microseconds.
     */
    void setOption(String key, long value);

    void setOutputDecodedData(byte[] buffer);

    void setOutputDecodedDataRotate(int rotate);

    /**
     * Speed changes: from frameTimes[i] on, playback runs at speeds[i].
     */
    void setPlayRateList(int mode, long[] frameTimes, float[] speeds, int count);

    void setOnTranscodeSurfaceListener(ITranscoder.OnTranscodeSurfaceListener listener);

    void setOnTranscodeListener(ITranscoder.OnTranscodeListener listener);
}
