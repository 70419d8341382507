// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.entity), which no registry here serves.
// Video capture and encoding settings (bitrate in kbps).
package im.zego.zegoexpress.entity;

public class ZegoVideoConfig {

    public int captureWidth = 360;
    public int captureHeight = 640;
    public int encodeWidth = 360;
    public int encodeHeight = 640;
    public int fps = 15;
    public int bitrate = 600;

    public void setCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void setEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }
}
