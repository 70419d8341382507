// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.entity), which no registry here serves.
// Options for playing a stream.
package im.zego.zegoexpress.entity;

public class ZegoPlayerConfig {

    public ZegoCDNConfig cdnConfig;
}
