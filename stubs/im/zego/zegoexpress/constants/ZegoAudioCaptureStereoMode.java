// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.constants), which no registry here serves.
package im.zego.zegoexpress.constants;

/** Whether audio is captured in stereo. */
public enum ZegoAudioCaptureStereoMode {
    NONE,
    ALWAYS
}
