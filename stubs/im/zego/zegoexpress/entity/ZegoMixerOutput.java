// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.entity), which no registry here serves.
// Where a mix goes (a stream id or URL).
package im.zego.zegoexpress.entity;

public class ZegoMixerOutput {

    public String target;

    public ZegoMixerOutput(String target) {
        this.target = target;
    }
}
