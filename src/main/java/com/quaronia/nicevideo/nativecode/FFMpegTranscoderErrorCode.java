/*
 * Holds only int constants and no behaviour: distinct negative values running without gaps from
 * -101 to -121, assigned one step apart in the alphabetical order of the names.
 */
package com.quaronia.nicevideo.nativecode;

/**
 * Error codes the video encoders report through FFMpegTranscoder.postEventFromNative. Each step
 * of the MediaCodec encoder that can fail has its own negative code.
 */
public final class FFMpegTranscoderErrorCode {
    /**
     * Starting at -101 keeps every code here apart from FFMpegTranscoder.ERROR_NOT_AVAILABLE,
     * which is -1.
     */
    public static final int createEncoderByType_failed = -101;
    public static final int un_aligned_width_or_height = -102;
    public static final int vencoder_close_Exception = -103;
    public static final int vencoder_configure_failed = -104;
    public static final int vencoder_dequeueInputBuffer_Exception = -105;
    public static final int vencoder_dequeueInputBuffer_finish_Exception = -106;
    public static final int vencoder_dequeueOutputBuffer_Exception = -107;
    /**
     * Each Exception2 code has its own value, one below its base name's (-108 against -107), so
     * the two stay distinguishable in the log.
     */
    public static final int vencoder_dequeueOutputBuffer_Exception2 = -108;
    public static final int vencoder_dequeueOutputBuffer_finish_Exception = -109;
    public static final int vencoder_getInputBuffer_Exception = -110;
    public static final int vencoder_getInputBuffers_finish_Exception = -111;
    public static final int vencoder_getOutputBuffer_Exception = -112;
    public static final int vencoder_getOutputBuffer_Exception2 = -113;
    public static final int vencoder_getOutputBuffer_finish_Exception = -114;
    public static final int vencoder_queueInputBuffer_Exception = -115;
    public static final int vencoder_queueInputBuffer_Exception2 = -116;
    public static final int vencoder_queueInputBuffer_finish_Exception = -117;
    public static final int vencoder_releaseOutputBuffer_Exception = -118;
    public static final int vencoder_releaseOutputBuffer_Exception2 = -119;
    public static final int vencoder_signalEndOfInputStream_Exception = -120;
    /**
     * The values reach the log listener as plain ints, so changing one changes what is logged for
     * that failure.
     */
    public static final int vencoder_start_failed = -121;

    /**
     * Private, so the class cannot be instantiated and the constants are read statically.
     */
    private FFMpegTranscoderErrorCode() {
    }
}
