/*
 * Forwards timestamped PCM buffers to a subclass's encRtAudio and owns an audio input file stream.
 * The subclass supplies the frame size, the channel handling and the actual encoding. Call init
 * before use: it caches the frame size, resets both presentation timestamps to zero and opens the
 * file at the given path. finish closes that stream. A null path makes init return at once, so the
 * stream stays null and finish has nothing to close.
 */
package com.quaronia.nicevideo.audioencoders;

import android.media.AudioFormat;
import android.util.Log;

import com.quaronia.nicevideo.IAudioEncoder;

import java.io.FileInputStream;
import java.io.InputStream;

public abstract class AudioEncoder implements IAudioEncoder {
    private static final String TAG = "AudioEncoder";

    /**
     * Defaults are stereo input and 16-bit PCM. Of these fields, only ACHANNEL is ever changed, by
     * setAudioChannel.
     */
    private int ACHANNEL = AudioFormat.CHANNEL_IN_STEREO;
    private int AFORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private int ABITRATE = 32000;

    private int audio_frame_size = 0;
    private long mPresentTimeUs = 0, mPresentTimeUs_audio = 0;

    private InputStream in_audio_stream = null;

    public AudioEncoder() {
    }

    private static void print_Log(int level, String tag, String log) {
    }


    public abstract boolean encRtAudio(byte[] data, int length, long pts);

    @Override
    public boolean encodeAudioPts(byte[] data, int len, long audio_pts) {
        print_Log(Log.INFO, TAG, "encodeAudioPts length " + len + " pts " + len + " thread id " + Thread.currentThread().getId());
        // The pts passes through unchanged, and the subclass's boolean result is returned as is.
        return encRtAudio(data, len, audio_pts);
    }

    @Override
    public void finish() {
        try {
            if (in_audio_stream != null)
                in_audio_stream.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public abstract int getAudioFrameSize();

    @Override
    public void init(String path) throws Throwable {

        if (path == null)
            return;

        audio_frame_size = getAudioFrameSize();
        print_Log(Log.INFO, TAG, "get audio frame size " + audio_frame_size);
        mPresentTimeUs_audio = mPresentTimeUs = 0;

        in_audio_stream = new FileInputStream(path);
    }

    @Override
    public void setAudioChannel(int nChannel) {
        String.format("set nChannel %d", nChannel);
        // The subclass is told first, then the new value is recorded; its int result is not used.
        setAudioChannelInternal(nChannel);
        ACHANNEL = nChannel;
    }

    public abstract int setAudioChannelInternal(int channelCount);
}
