// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.callback), which no registry here serves.
package im.zego.zegoexpress.callback;

/** Result of startMixerTask; 0 is success. */
public interface IZegoMixerStartCallback {

    void onMixerStartResult(int errorCode, org.json.JSONObject extendedData);
}
