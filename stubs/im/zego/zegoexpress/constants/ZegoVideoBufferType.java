// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.constants), which no registry here serves.
package im.zego.zegoexpress.constants;

/** How custom-captured video is handed over. */
public enum ZegoVideoBufferType {
    RAW_DATA
}
