// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.entity), which no registry here serves.
// Options for logging into a room.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {

    public boolean isUserStatusNotify;
    public String token;
}
