// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.constants), which no registry here serves.
package im.zego.zegoexpress.constants;

/** Audio encoding presets. */
public enum ZegoAudioConfigPreset {
    HIGH_QUALITY_STEREO
}
