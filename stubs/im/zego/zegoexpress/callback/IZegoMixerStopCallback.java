// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.callback), which no registry here serves.
package im.zego.zegoexpress.callback;

/** Result of stopMixerTask; 0 is success. */
public interface IZegoMixerStopCallback {

    void onMixerStopResult(int errorCode);
}
