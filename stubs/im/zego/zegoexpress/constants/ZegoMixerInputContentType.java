// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.constants), which no registry here serves.
package im.zego.zegoexpress.constants;

/** What a mixer input contributes. */
public enum ZegoMixerInputContentType {
    VIDEO,
    VIDEO_ONLY
}
