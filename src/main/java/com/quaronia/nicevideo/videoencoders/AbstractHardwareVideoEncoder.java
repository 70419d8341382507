/*
 * Drives a MediaCodec video encoder. It picks the encoder and color format through Utils, builds a
 * MediaFormat, then configures and starts the codec. Frames go to the subclass hooks:
 * encode_hw_video takes byte buffers and encode_hw_surface drives input-surface encoding. The
 * expected order is init, then encode calls, then finish. resetEncode tears the codec down and
 * rebuilds it with new settings. lock guards codec teardown and rebuild, and enc_video_lock keeps
 * encode from running during a reset. hw_enc_inited marks a running codec; close_encoder clears it
 * and nulls vencoder.
 */
package com.quaronia.nicevideo.videoencoders;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoderErrorCode;
import com.quaronia.nicevideo.nativecode.Utils;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppVersionUtils;

public abstract class AbstractHardwareVideoEncoder extends BaseVideoEncoder implements IVideoEncoder {

    private static final String TAG = "AbstractHardwareVideoEn";
    public static final long AV_NOPTS_VALUE = -1000000000;
    /**
     * Taken by hw_enc_init and hw_enc_finish, so a teardown and a rebuild of the codec cannot
     * interleave.
     */
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * Held across encode and resetEncode, so no frame reaches a codec while it is being replaced.
     */
    public final ReentrantLock enc_video_lock = new ReentrantLock();
    public boolean hw_enc_inited = false;

    /**
     * Sized at width*height*4 bytes, for example 1,228,800 for 640x480. It receives convert_format
     * output when the input layout differs from the codec's.
     */
    public byte[] convert_data;         ///  middle value
    public int mVideoColorFormat;
    /**
     * Set only for the two YUV420 formats, to 1.5 bytes per pixel; for 640x480 that is 460,800.
     */
    public int image_size;    /// YUV420 frame size

    public long mPresentTimeUs = 0;
    public MediaCodec vencoder = null;
    public Surface encodeSurface = null;

    public boolean surfaceEnc = false;

    public int vOutWidth = 640;
    public int vOutHeight = 480;

    public String codec = "video/avc";

    public AbstractHardwareVideoEncoder() {

    }

    public static IVideoEncoder getEncoderImpl() {
        // An app-level flag chooses between the synchronous and asynchronous subclasses.
        if (!AppVersionUtils.isAsyncEncoderEnabled()) {
            return new HardwareVideoEncoderSync();
        } else {
            return new HardwareVideoEncoderAsync();
        }
    }

    /**
     * KEY_MAX_INPUT_SIZE allows one full YUV420 frame: 1280x720 gives 1,382,400 bytes. The same
     * bitrate is set as both the target and "max-bitrate", and fps is also the encoder's maximum
     * input frame rate.
     */
    private MediaFormat getMediaFormat(int vWidth, int vHeigth, int bitrate, int fps, int i_frame_interval, String codec) {
        print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "vencoder width %dx%d, color format %d", vWidth, vHeigth, mVideoColorFormat));
        MediaFormat vformat = MediaFormat.createVideoFormat(codec, vWidth, vHeigth);
        // setup the vencoder.
        print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "vencoder set color format %d", mVideoColorFormat));
        vformat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mVideoColorFormat);
        print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "vencoder set max input size %d", vWidth * vHeigth * 3 / 2));
        vformat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, vWidth * vHeigth * 3 / 2);
        print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "vencoder set video bitrate %d", bitrate));
        vformat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        vformat.setInteger("max-bitrate", bitrate);
        print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "vencoder set video frame rate %d", fps));
        vformat.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        vformat.setInteger(MediaFormat.KEY_MAX_FPS_TO_ENCODER, fps);
        print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "vencoder set key frame interval %d s", i_frame_interval));
        vformat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, i_frame_interval);
        return vformat;
    }

    @Override
    public Surface getEncodeSurface() {
        return encodeSurface;
    }

    /**
     * Passes force_init=true, so the codec is rebuilt even while hw_enc_inited is set. lock is
     * released on every path, including when init_hw_enc throws.
     */
    private boolean hw_enc_init(int vOutWidth, int vOutHeight, int vBitrate, int vFPS, int i_frame_interval) {

        lock.lock();
        boolean ret;
        try {
            ret = init_hw_enc(vOutWidth, vOutHeight, vBitrate, vFPS, i_frame_interval, surfaceEnc, codec, true);
        } catch (Throwable e) {
            lock.unlock();
            throw e;
        }
        if (!ret) {
            lock.unlock();
            return false;
        }
        lock.unlock();
        return true;
    }

    private boolean init_hw_enc(int vWidth, int vHeigth, int bitrate, int fps, int ifi, boolean init_enc_surface, String codec) {
        return init_hw_enc(vWidth, vHeigth, bitrate, fps, ifi, init_enc_surface, codec, false);
    }

    private boolean init_hw_enc(int vWidth, int vHeigth, int bitrate, int fps, int ifi, boolean init_enc_surface, String codec, boolean force_init) {

        // Without force_init, a repeated init is a no-op while a codec is running.
        if (!force_init && hw_enc_inited) {
            return true;
        }

        new StringBuilder().append("init_hw_enc ").append(init_enc_surface);

        // choose the encoder
        MediaCodecInfo vmci = Utils.chooseVideoEncoder(codec);

        mVideoColorFormat = Utils.chooseVideoEncoder(init_enc_surface, vmci, codec);
        if (mVideoColorFormat < 0) {
            return false;
        }

        if (mVideoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                || mVideoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            image_size = vWidth * vHeigth * 3 / 2;
        }
        // Allocated for every format, including surface mode.
        convert_data = new byte[vHeigth * vWidth * 4];

        if (!init_media_codec(vWidth, vHeigth, bitrate, fps, ifi, vmci, init_enc_surface, codec)) {
            return false;
        }

        hw_enc_inited = true;
        return true;
    }

    public abstract boolean encode_hw_surface(boolean bEOS);

    public abstract boolean encode_hw_video(byte[] convert_data, long pts);

    public abstract void finish_hw_enc();

    public boolean init_media_codec(int vWidth, int vHeigth, int bitrate, int fps, int i_frame_interval,
                                    MediaCodecInfo vmci, boolean init_enc_surface, String codec) {

        new StringBuilder().append("init_media_codec surfaceEnc:").append(init_enc_surface);
        mPresentTimeUs = 0;
        // Cleared so a rebuilt codec starts out as having written nothing.
        have_write_encoded_video = false;
        if (vencoder != null) {
            // Any existing codec is stopped and released before a new one is created.
            close_encoder();
        }

        MediaCodecInfo.VideoCapabilities vc = vmci.getCapabilitiesForType(codec).getVideoCapabilities();
        int align_width = vc.getWidthAlignment();
        int align_height = vc.getHeightAlignment();
        print_Log(Log.INFO, TAG, String.format(Locale.getDefault(), "get align width %d, height %d", align_width, align_height));
        // Both dimensions must be multiples of the codec's alignment. With an alignment of 16,
        // 1920x1080 fails because 1080 % 16 = 8; an error event is posted before any codec is
        // created.
        if (vWidth % align_width != 0 || vHeigth % align_height != 0) {
            String log = String.format(Locale.getDefault(), "video width %d, height %d, do not match align width %d, height %d", vWidth, vHeigth, align_width, align_height);
            print_Log(Log.ERROR, TAG, log);
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.un_aligned_width_or_height, 0, 0, 0);
            return false;
        }
        try {
            vencoder = createMediaCodec(codec);
        } catch (Throwable e) {
            print_Log(Log.ERROR, TAG, "create vencoder failed.");
            e.printStackTrace();
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.createEncoderByType_failed, 0, 0, 0);
            return false;
        }

        MediaFormat vformat = getMediaFormat(vWidth, vHeigth, bitrate, fps, i_frame_interval, codec);

        if (!configureMediaCodec(vformat, init_enc_surface)) {
            return false;
        }

        return true;
    }

    /**
     * Follows the MediaCodec order: configure, then optionally createInputSurface, then start.
     * Each failing step returns false.
     */
    public boolean configureMediaCodec(MediaFormat vformat, boolean init_enc_surface) {

        print_Log(Log.INFO, TAG, "before vencoder configure");
        try {
            // No output surface or crypto is passed; input arrives through buffers or the surface
            // created below.
            vencoder.configure(vformat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            print_Log(Log.ERROR, TAG, "vencoder configure Exception. " + e.getMessage());
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_configure_failed, 0, 0, 0);
            return false;
        }

        print_Log(Log.ERROR, TAG, "vencoder configure done");

        if (init_enc_surface) {
            try {
                encodeSurface = vencoder.createInputSurface();
                print_Log(Log.ERROR, TAG, "encoder surface created!");
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "encoder surface create Exception. " + e.getMessage());
                return false;
            }
        } else {
            encodeSurface = null;
        }

        try {
            vencoder.start();
        } catch (Exception e) {
            print_Log(Log.ERROR, TAG, "vencoder start Exception. " + e.getMessage());
            FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_start_failed, 0, 0, 0);
            return false;
        }

        print_Log(Log.INFO, TAG, "vencoder started");
        return true;
    }

    /*
     *  close the vencoder
     */
    public boolean close_encoder() {
        // Note, never throw exception for stop/release the vencoder/aencoder,
        //      ignore any exception is ok.
        if (vencoder != null) {
            try {
                print_Log(Log.INFO, TAG, "stop vencoder");
                try {
                    vencoder.stop();
                } catch (Exception e) {
                    print_Log(Log.ERROR, TAG, "encoder close Exception " + e.getMessage());
                    FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_close_Exception, 0, 0, 0);
                }
                vencoder.release();
                if (encodeSurface != null)
                    encodeSurface.release();
                print_Log(Log.INFO, TAG, "stop vencoder done");
            } catch (Exception e) {
                print_Log(Log.ERROR, TAG, "encoder close Exception " + e.getMessage());
                FFMpegTranscoder.postEventFromNative(1322, FFMpegTranscoderErrorCode.vencoder_close_Exception, 0, 0, 0);
            } finally {
                vencoder = null;
                hw_enc_inited = false;
            }
        }

        return true;
    }

    @Override
    public boolean encode(byte[] data, int width, int height, int colorFormat, int rotate, long pts_usec) {

        enc_video_lock.lock();
        try {

            // input frames are drawn on the encoder surface
            if (4 == colorFormat) {
                if (encodeSurface == null) {
                    return false;
                }
                return encode_hw_surface(false);
            }
            // Input code 2 with a semi-planar codec, or code 0 with a planar codec, is fed
            // unconverted. Any other pairing is converted into convert_data at the output size.
            if (colorFormat == 2 &&
                    mVideoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                return encode_hw_video(data, pts_usec);
            }
            if (colorFormat == 0
                    && mVideoColorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                return encode_hw_video(data, pts_usec);
            }
            String log = "convert_format width:" + width + " height:" + height;
            convert_format(colorFormat, data, mVideoColorFormat, convert_data, width, height, vOutWidth, vOutHeight, rotate);
            return encode_hw_video(convert_data, pts_usec);
        } finally {
            enc_video_lock.unlock();
        }
    }

    @Override
    public void finish() {
        // Buffer mode drains through finish_hw_enc; surface mode signals end of stream with
        // encode_hw_surface(true). Unlike hw_enc_finish, this takes no lock and lets exceptions
        // propagate.
        if (encodeSurface == null) {
            print_Log(Log.INFO, TAG, "vencoder finish buffer encode");
            finish_hw_enc();
            close_encoder();
        } else {
            print_Log(Log.INFO, TAG, "vencoder finish surface encode");
            encode_hw_surface(true);
            close_encoder();
            encodeSurface.release();
            encodeSurface = null;
        }
    }

    /**
     * Same teardown as finish, but under lock and with exceptions printed instead of thrown.
     * resetEncode uses it for that reason.
     */
    public void hw_enc_finish() {
        final ReentrantLock lock1 = lock;
        lock1.lock();
        try {
            if (encodeSurface == null) {
                finish_hw_enc();
                close_encoder();
            } else {
                encode_hw_surface(true);
                close_encoder();
                encodeSurface.release();
                encodeSurface = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock1.unlock();
        }
    }

    @Override
    public boolean init(int vOutWidth, int vOutHeight, int vBitrate, int framerate, int keyframeInterval, boolean bIsFrameInput) throws Throwable {

        this.vOutWidth = vOutWidth;
        this.vOutHeight = vOutHeight;
        VFPS = framerate;
        // bIsFrameInput selects surface input, which is kept for later rebuilds by hw_enc_init.
        surfaceEnc = bIsFrameInput;

        if (!init_hw_enc(vOutWidth, vOutHeight, vBitrate, framerate, keyframeInterval, bIsFrameInput, codec)) {
            // Failure surfaces as an exception rather than a false return.
            throw new Exception();
        }
        return true;
    }

    @Override
    public boolean resetEncode(int w, int h, int bitrate, int fps, int keyframeInterval, int posX) {
        // Finish and init run while enc_video_lock is held, so concurrent encode calls wait for
        // the new codec. The new size is stored before the rebuild.
        this.VFPS = fps;
        enc_video_lock.lock();
        try {
            hw_enc_finish();
            this.vOutWidth = w;
            this.vOutHeight = h;
            boolean success = hw_enc_init(w, h, bitrate, fps, keyframeInterval);
            new StringBuilder().append("reset mediacodec encodec result : ").append(success);
            return success;
        } finally {
            enc_video_lock.unlock();
        }
    }

    private static MediaCodec createMediaCodec(String type) throws Throwable {
        return MediaCodec.createEncoderByType(type);
    }

    public static ByteBuffer getInputBuffer(MediaCodec mediaCodec, int index) {
        return mediaCodec.getInputBuffer(index);
    }

    public static ByteBuffer getOutputBuffer(MediaCodec mediaCodec, int index) {
        return mediaCodec.getOutputBuffer(index);
    }

}
