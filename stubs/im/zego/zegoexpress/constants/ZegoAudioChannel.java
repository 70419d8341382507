// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.constants), which no registry here serves.
package im.zego.zegoexpress.constants;

/** Audio channel count. */
public enum ZegoAudioChannel {
    MONO,
    STEREO
}
