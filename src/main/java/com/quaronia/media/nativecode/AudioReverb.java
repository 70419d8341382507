/*
 * Static wrappers that pass audio effect setup, effect selection, buffer processing and teardown
 * straight to native methods, holding no state and adding no checks on the Java side. The
 * constants name the two effect types and four sample depths in bits that callers can pass, though
 * nothing here limits the arguments to them.
 */
package com.quaronia.media.nativecode;

public class AudioReverb {
    public static final int AUDIO_EFFECT_TYPE_RECORD = 0;
    public static final int AUDIO_EFFECT_TYPE_KTV = 1;

    public static final int AUDIO_SAMPLE_DEPTH_8BIT = 8;
    public static final int AUDIO_SAMPLE_DEPTH_16BIT = 16;
    public static final int AUDIO_SAMPLE_DEPTH_24BIT = 24;
    public static final int AUDIO_SAMPLE_DEPTH_32BIT = 32;

    private native static boolean nativeAudioEffectInit(int type);
    private native static void nativeAudioEffectDeInit();
    private native static boolean nativeAudioEffectSet(int effectId);
    /**
     * Processed audio comes back as the returned array, and the bits argument is forwarded as
     * given without being matched against the depth constants.
     */
    private native static byte[] nativeAudioEffectProcess(byte[] dataBuffer, int sampleRate, int bits, int channelCount);

    public static boolean audioEffectInit(int type) {
        return nativeAudioEffectInit(type);
    }

    public static void audioEffectDeInit() {
        nativeAudioEffectDeInit();
    }

    public static boolean audioEffectSet(int effectId) {
        return nativeAudioEffectSet(effectId);
    }

    public static byte[] audioEffectProcess(byte[] dataBuffer, int sampleRate, int bits, int channelCount) {
        return nativeAudioEffectProcess(dataBuffer, sampleRate, bits, channelCount);
    }
}
