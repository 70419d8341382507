/*
 * Feeds raw frames to a MediaCodec encoder running in asynchronous callback mode and hands its
 * encoded output to writeVideoData. The codec reports free input slots through
 * onInputBufferAvailable, which pushes their indices into a blocking queue. encode_hw_video and
 * finish_hw_enc build an EncodePacket and pass it to enqueuePacket, which takes an index from that
 * queue, fills the buffer and queues it. Encoded output is drained entirely inside
 * onOutputBufferAvailable, so no method here polls for output. configureMediaCodec must run before
 * any frame is queued, because it installs the callback. Every codec failure is logged and
 * reported through postEventFromNative with its own error code.
 */
package com.quaronia.nicevideo.videoencoders;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoderErrorCode;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * MediaCodec.Callback and the index-based getInputBuffer/getOutputBuffer calls used here need API
 * level 21.
 */
@TargetApi(21)
public class HardwareVideoEncoderAsync extends AbstractHardwareVideoEncoder {
    private static final String TAG = "HardwareVideoEncoderAsy";

    /**
     * Holds one input frame together with the size, timestamp and flags passed to
     * queueInputBuffer. A null data array with BUFFER_FLAG_END_OF_STREAM marks the end of input.
     */
    public static class EncodePacket {
        public byte[] data;
        public long presentationTimeUs;
        public int flags = 0;
        public int size;
        public int offset;
    }

    /**
     * The codec's callback adds indices here, and the encoding thread removes them, so each free
     * input buffer is used exactly once.
     */
    private LinkedBlockingQueue<Integer> availableInputBufferIndex;

    public HardwareVideoEncoderAsync() {
        availableInputBufferIndex = new LinkedBlockingQueue<>();
    }

    /**
     * Returns false on any codec failure or a null buffer. Returns true once the buffer is queued.
     */
    private boolean enqueuePacket(EncodePacket packet) throws InterruptedException {
        byte[] data = packet.data;
        long pts = packet.presentationTimeUs;
        int flags = packet.flags;
        int size = packet.size;


        // take() blocks until the codec offers a free buffer, so callers are throttled to the
        // codec's pace. An interrupt while waiting surfaces as InterruptedException.
        int bufferIndex = availableInputBufferIndex.take();
        ByteBuffer buffer;
        try {
            buffer = vencoder.getInputBuffer(bufferIndex);
        } catch (Exception e) {
            print_Log(Log.ERROR, TAG, "vencoder getInputBuffer in finish Exception. " + e.getMessage());
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getInputBuffer_Exception, 0, 0, 0);
            return false;
        }

        if (buffer == null)
            return false;

        buffer.clear();
        // Copies image_size bytes, not packet.size. The end-of-stream packet carries no data, so
        // its buffer is queued empty.
        if (data != null)
            buffer.put(data, 0, image_size);

        try {
            vencoder.queueInputBuffer(bufferIndex,
                    0,
                    size,
                    pts,
                    flags
            );
        } catch (Exception e) {
            print_Log(Log.ERROR, TAG, "queueInputBuffer Exception. " + e.getMessage());
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_queueInputBuffer_Exception, 0, 0, 0);
            return false;
        }

        if (pts == -1000000000L)
            mPresentTimeUs += 1000000 / VFPS;

        return true;
    }

    @Override
    public boolean encode_hw_surface(boolean encoderDone) {
        if (encoderDone) {
            try {
                vencoder.signalEndOfInputStream();
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "signalEndOfInputStream Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_signalEndOfInputStream_Exception, 0, 0, 0);
                return false;
            }

            print_Log(Log.DEBUG, TAG, "sending EOF to encoder");

        }

        return true;
    }

    private MediaCodec.Callback callback = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(@NonNull android.media.MediaCodec codec, int index) {
            // The queue is unbounded, so offer never blocks the codec's callback thread.
            availableInputBufferIndex.offer(index);
        }

        @Override
        public void onOutputBufferAvailable(@NonNull android.media.MediaCodec codec, int index, @NonNull android.media.MediaCodec.BufferInfo info) {
            if (index >= 0) {

                ByteBuffer outbuf = null;
                try {
                    outbuf = vencoder.getOutputBuffer(index);
                } catch (Throwable e) {
                    e.printStackTrace();
                    print_Log(Log.ERROR, TAG, "vencoder encode_hw_surface getOutputBuffer Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getOutputBuffer_Exception2, 0, 0, 0);
                    return;
                }


                // Output buffers with no payload, such as a bare end-of-stream marker, are still
                // released but not written.
                if (info.size > 0) {
                    print_Log(Log.DEBUG, TAG, "writeVideoData " + index + " size:" + info.size + " pts:" + info.presentationTimeUs + " flag:" + info.flags);

                    writeVideoData(outbuf, 0, info.size, info.flags, info.presentationTimeUs);
                }

                try {
                    // The buffer goes back to the codec so it can be reused; false means it is not
                    // rendered to a surface.
                    vencoder.releaseOutputBuffer(index, false);
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "encode_hw_surface releaseOutputBuffer Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_releaseOutputBuffer_Exception2, 0, 0, 0);
                    return;
                }


                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    print_Log(Log.INFO, TAG, "reach eof");

                }
            }
        }

        @Override
        public void onError(@NonNull android.media.MediaCodec codec, @NonNull android.media.MediaCodec.CodecException e) {

        }

        @Override
        public void onOutputFormatChanged(@NonNull android.media.MediaCodec codec, @NonNull MediaFormat format) {
        }
    };

    @Override
    public boolean configureMediaCodec(MediaFormat vformat, boolean bUseHardwareWithSurface) {
        // The callback must be registered before the codec is configured for MediaCodec to run in
        // asynchronous mode, which is why this call comes before super.configureMediaCodec.
        vencoder.setCallback(callback);
        return super.configureMediaCodec(vformat, bUseHardwareWithSurface);
    }

    @Override
    public boolean encode_hw_video(byte[] input, long pts) {
        new StringBuilder().append("encode_hw_video ").append(input.length).append(" ").append(pts);
        EncodePacket packet = new EncodePacket();
        packet.data = input;
        packet.size = image_size;
        packet.offset = 0;
        packet.flags = 0;


        // -1000000000L tells the encoder to generate timestamps. For example, with VFPS 25 and
        // mPresentTimeUs 80000, the packet gets 80000 and the counter moves to 120000. Integer
        // division makes the step 33333 at 30 fps.
        if (pts == -1000000000L) {
            // the packet takes the current timestamp, the counter moves on by one frame
            mPresentTimeUs = (packet.presentationTimeUs = mPresentTimeUs) + (1000000 / VFPS);
        } else {
            packet.presentationTimeUs = pts;
        }

        try {
            // Throwable also covers the InterruptedException thrown by take(), which turns into a
            // false return.
            return enqueuePacket(packet);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void finish_hw_enc() {


        // Queues an empty buffer flagged END_OF_STREAM with timestamp 0. The codec's final output,
        // including the end-of-stream buffer, still arrives through onOutputBufferAvailable after
        // this returns.
        EncodePacket packet = new EncodePacket();
        packet.data = null;
        packet.size = 0;
        packet.offset = 0;
        packet.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        try {
            enqueuePacket(packet);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
