// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.constants), which no registry here serves.
package im.zego.zegoexpress.constants;

/** State of a played stream. */
public enum ZegoPlayerState {
    NO_PLAY,
    PLAY_REQUESTING,
    PLAYING
}
