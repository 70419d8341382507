// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.entity), which no registry here serves.
// Layout of a raw video frame handed to the engine.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;

public class ZegoVideoFrameParam {

    public ZegoVideoFrameFormat format;
    public int width;
    public int height;
    public int rotation;
    public int[] strides = new int[4];
}
