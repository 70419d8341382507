// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.entity), which no registry here serves.
// A stream in a room.
package im.zego.zegoexpress.entity;

public class ZegoStream {

    public ZegoUser user;
    public String streamID;
    public String extraInfo;
}
