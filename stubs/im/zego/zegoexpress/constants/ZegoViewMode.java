// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.constants), which no registry here serves.
package im.zego.zegoexpress.constants;

/** How video fits its view. */
public enum ZegoViewMode {
    ASPECT_FIT,
    ASPECT_FILL
}
