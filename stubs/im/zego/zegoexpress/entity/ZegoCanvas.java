// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.entity), which no registry here serves.
// Where a preview or played stream is rendered.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {

    public Object view;
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FIT;

    /** view is a SurfaceView, TextureView or SurfaceTexture. */
    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
