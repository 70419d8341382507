// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.entity), which no registry here serves.
// One stream placed into a mix, at a rectangle of the output.
package im.zego.zegoexpress.entity;

import android.graphics.Rect;

import im.zego.zegoexpress.constants.ZegoMixerInputContentType;

public class ZegoMixerInput {

    public String streamID;
    public ZegoMixerInputContentType contentType;
    public Rect layout;

    public ZegoMixerInput(String streamID, ZegoMixerInputContentType contentType, Rect layout) {
        this.streamID = streamID;
        this.contentType = contentType;
        this.layout = layout;
    }

    @Override
    public String toString() {
        return "ZegoMixerInput{streamID=" + streamID + ", contentType=" + contentType + ", layout=" + layout + "}";
    }
}
