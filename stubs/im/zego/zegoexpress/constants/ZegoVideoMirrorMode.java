// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.constants), which no registry here serves.
package im.zego.zegoexpress.constants;

/** Which of preview and published video is mirrored. */
public enum ZegoVideoMirrorMode {
    ONLY_PREVIEW_MIRROR,
    BOTH_MIRROR,
    NO_MIRROR
}
