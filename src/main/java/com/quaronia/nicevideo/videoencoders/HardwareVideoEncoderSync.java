/*
 * Drives a MediaCodec encoder in synchronous mode, polling the codec for input and output buffers
 * on the calling thread. encode_hw_video waits for an input buffer, copies one raw frame into it,
 * queues it, then drains every output buffer that is ready without waiting. encode_hw_surface is
 * used when frames reach the codec through its input surface. It optionally signals end of input,
 * then drains output, waiting up to two seconds per poll once input has ended. finish_hw_enc
 * queues an empty end-of-stream buffer and drains output until the codec reports end of stream or
 * stops returning buffers. Encoded data goes to writeVideoData in each case, and every failure is
 * logged and reported through postEventFromNative with its own error code.
 */
package com.quaronia.nicevideo.videoencoders;

import android.media.MediaCodec;
import android.util.Log;

import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoderErrorCode;

import java.nio.ByteBuffer;
import java.util.Locale;

public class HardwareVideoEncoderSync extends AbstractHardwareVideoEncoder {
    private static final String TAG = "HardwareVideoEncoderSync";

    /**
     * Returns false when a codec call throws or the end-of-stream wait times out too often.
     * Returns true otherwise, including when it stops on an unexpected end-of-stream flag.
     */
    @Override
    public boolean encode_hw_surface(boolean encoderDone) {

        int outputBufferIndex;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        // signalEndOfInputStream applies only to surface input, so this path differs from
        // finish_hw_enc, which queues an empty flagged buffer instead.
        if (encoderDone) {
            try {
                vencoder.signalEndOfInputStream();
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "signalEndOfInputStream Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_signalEndOfInputStream_Exception, 0, 0, 0);
                return false;
            }
            print_Log(Log.DEBUG, TAG, "sending EOS to encoder");
        }

        // Counts the empty two-second polls seen before any encoded video has been written. The
        // check runs before the increment, so timeouts raise times from 0 to 6, and the seventh
        // timeout returns false, roughly fourteen seconds of waiting.
        int times = 0;
        while (true) {
            try {
                // While frames are still flowing, a zero timeout returns at once. After end of
                // input, each poll waits up to two seconds, given in microseconds, for the codec
                // to flush.
                outputBufferIndex = vencoder.dequeueOutputBuffer(info, encoderDone ? 2000000L : 0L);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "dequeueOutputBuffer Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_dequeueOutputBuffer_Exception2, 0, 0, 0);
                return false;
            }

            // Negative indices other than INFO_TRY_AGAIN_LATER, such as a format change, fall
            // through both branches and simply poll again.
            if (outputBufferIndex >= 0) {
                ByteBuffer outbuf = null;
                try {
                    outbuf = getOutputBuffer(vencoder, outputBufferIndex);
                } catch (Throwable e) {
                    print_Log(Log.ERROR, TAG, "vencoder encode_hw_surface getOutputBuffer Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getOutputBuffer_Exception2, 0, 0, 0);
                    return false;
                }


                if (info.size > 0) {
                    writeVideoData(outbuf, 0, info.size, info.flags, info.presentationTimeUs);
                }

                try {
                    vencoder.releaseOutputBuffer(outputBufferIndex, false);
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "encode_hw_surface releaseOutputBuffer Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_releaseOutputBuffer_Exception2, 0, 0, 0);
                    return false;
                }


                // Both branches leave the loop and return true; they differ only in the log level
                // used.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (encoderDone) {
                        print_Log(Log.INFO, TAG, "reach eof correctly");
                        break;      // out of while
                    } else {
                        print_Log(Log.WARN, TAG, "reach unexcepted eof");
                        break;
                    }
                }

            }


            if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet

                if (times > 5) {
                    return false;
                }

                // During normal encoding, one empty poll means everything ready has been drained.
                // After end of input, the loop stops only once have_write_encoded_video is set;
                // otherwise it keeps polling and counting.
                if (!encoderDone)
                    break;      // out of while
                else {
                    if (have_write_encoded_video) {
                        break;
                    } else {
                        times ++;
                    }


                }
            }
        }


        return true;
    }


    /**
     * Returns false on any codec exception. If no input buffer index is obtained, the frame is
     * skipped, but output is still drained.
     */
    @Override
    public boolean encode_hw_video(byte[] input, long pts) {

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int inputBufferIndex;
        int outputBufferIndex;


        try {
            // A timeout of -1 makes dequeueInputBuffer wait indefinitely for a free input buffer.
            inputBufferIndex = vencoder.dequeueInputBuffer(-1);
        } catch (Exception e) {
            print_Log(Log.ERROR, TAG, "dequeueInputBuffer Exception. " + e.getMessage());
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_dequeueInputBuffer_Exception, 0, 0, 0);
            return false;
        }

        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer;
            try {
                inputBuffer = getInputBuffer(vencoder, inputBufferIndex);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "vencoder getInputBuffer in finish Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getInputBuffer_Exception, 0, 0, 0);
                return false;
            }

            inputBuffer.clear();

            print_Log(Log.DEBUG, TAG, String.format(Locale.getDefault(), "input yuv length %d, input buffer length %d, pts %d",
                    input.length, image_size, mPresentTimeUs));
            // input must hold at least image_size bytes. put() throws otherwise, and that
            // exception is not caught in this method.
            inputBuffer.put(input, 0, image_size);

            // With the sentinel, the frame is stamped with the counter, which advances by 1000000
            // / VFPS only after the queue succeeds. For example, VFPS 25 gives 0, 40000, 80000 and
            // so on. Any other pts is passed through unchanged and leaves the counter untouched.
            if (pts == -1000000000L) {
                try {
                    vencoder.queueInputBuffer(inputBufferIndex, 0, image_size, mPresentTimeUs, 0);
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "queueInputBuffer Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_queueInputBuffer_Exception, 0, 0, 0);
                    return false;
                }
                mPresentTimeUs += (1000000 / VFPS);
            } else {
                try {
                    vencoder.queueInputBuffer(inputBufferIndex, 0, image_size, pts, 0);
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "queueInputBuffer Exception2. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_queueInputBuffer_Exception2, 0, 0, 0);
                    return false;
                }
            }
        }

        print_Log(Log.DEBUG, TAG, "queue input buffer index " + inputBufferIndex);

        // Drains with a zero timeout until the codec reports INFO_TRY_AGAIN_LATER. Other negative
        // codes make it poll again, so every ready output buffer is written and released before
        // this method returns.
        while (true) {
            try {
                outputBufferIndex = vencoder.dequeueOutputBuffer(info, 0);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "dequeueOutputBuffer Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_dequeueOutputBuffer_Exception, 0, 0, 0);
                return false;
            }
            if (outputBufferIndex >= 0) {
                ByteBuffer outbuf = null;
                try {
                    outbuf = getOutputBuffer(vencoder, outputBufferIndex);
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "vencoder encode_hw_enc getOutputBuffer Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getOutputBuffer_Exception, 0, 0, 0);
                    return false;
                }

                if (info.size > 0) {

                    writeVideoData(outbuf, 0, info.size, info.flags, info.presentationTimeUs);
                }

                try {
                    vencoder.releaseOutputBuffer(outputBufferIndex, false);
                } catch (Exception e) {
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_releaseOutputBuffer_Exception, 0, 0, 0);
                    print_Log(Log.ERROR, TAG, "releaseOutputBuffer Exception. " + e.getMessage());
                    return false;
                }
            }

            if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                break;      // out of while
            }
        }
        return true;
    }

    /**
     * Sends end of stream through the byte-buffer input path and flushes the remaining output.
     * Failures are logged and end the method early, because it returns nothing.
     */
    @Override
    public void finish_hw_enc() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int inputBufferIndex;
        int outputBufferIndex;

        {
            try {
                inputBufferIndex = vencoder.dequeueInputBuffer(-1);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "vencoder finish_hw_enc dequeueInputBuffer Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_dequeueInputBuffer_finish_Exception, 0, 0, 0);
                return;
            }

            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = null;

                try {
                    inputBuffer = getInputBuffer(vencoder, inputBufferIndex);
                } catch (Throwable e) {
                    e.printStackTrace();
                    print_Log(Log.ERROR, TAG, "vencoder getInputBuffers in finish Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getInputBuffers_finish_Exception, 0, 0, 0);
                    return;
                }

                inputBuffer.clear();

                try {
                    // An empty buffer of size 0 with timestamp 0, carrying only the end-of-stream
                    // flag.
                    vencoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "vencoder finish_hw_enc queueInputBuffer Exception. " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_queueInputBuffer_finish_Exception, 0, 0, 0);
                    return;
                }
            }
        }


        while (true) {

            try {
                // Each poll waits up to two seconds, given in microseconds, for the codec to
                // produce output.
                outputBufferIndex = vencoder.dequeueOutputBuffer(info, 2000000L);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "vencoder finish_hw_enc dequeueOutputBuffer Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_dequeueOutputBuffer_finish_Exception, 0, 0, 0);
                return;
            }
            // Stops at the first buffer flagged end of stream, without writing or releasing it. It
            // also stops at any negative index, which includes a two-second timeout and format or
            // buffer change notices.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || outputBufferIndex < 0) {
                break;
            }

            ByteBuffer outbuf = null;
            try {
                outbuf = getOutputBuffer(vencoder, outputBufferIndex);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "vencoder finish_hw_enc getOutputBuffer Exception. " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_getOutputBuffer_finish_Exception, 0, 0, 0);
                return;
            }

            if (info.size > 0) {

                writeVideoData(outbuf, 0, info.size, info.flags, info.presentationTimeUs);
            }

            // The buffer goes back to the codec so the next dequeue can reuse it; false means it
            // is not rendered to a surface.
            try {
                vencoder.releaseOutputBuffer(outputBufferIndex, false);
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "vencoder finish_hw_enc releaseOutputBuffer Exception. " + e.getMessage());
                return;
            }

        }


    }
}
