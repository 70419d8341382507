// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.entity), which no registry here serves.
// Settings for video frames the app captures itself.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;

public class ZegoCustomVideoCaptureConfig {

    public ZegoVideoBufferType bufferType = ZegoVideoBufferType.RAW_DATA;
}
