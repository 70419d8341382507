// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.callback), which no registry here serves.
package im.zego.zegoexpress.callback;

/** Result of setStreamExtraInfo; 0 is success. */
public interface IZegoPublisherSetStreamExtraInfoCallback {

    void onPublisherSetStreamExtraInfoResult(int errorCode);
}
