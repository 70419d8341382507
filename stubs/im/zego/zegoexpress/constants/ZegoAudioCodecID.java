// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.constants), which no registry here serves.
package im.zego.zegoexpress.constants;

/** Audio codec. */
public enum ZegoAudioCodecID {
    DEFAULT,
    NORMAL2
}
