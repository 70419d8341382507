// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.constants), which no registry here serves.
package im.zego.zegoexpress.constants;

/** Pixel format of a raw video frame. */
public enum ZegoVideoFrameFormat {
    NV21
}
