// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.entity), which no registry here serves.
// Video settings of a mixed stream.
package im.zego.zegoexpress.entity;

public class ZegoMixerVideoConfig {

    public int width = 360;
    public int height = 640;
    public int fps = 15;
    public int bitrate = 600;
}
