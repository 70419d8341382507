// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.entity), which no registry here serves.
// A CDN address to publish to or play from.
package im.zego.zegoexpress.entity;

public class ZegoCDNConfig {

    public String url;
    public String authParam;
}
