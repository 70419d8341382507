// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.callback), which no registry here serves.
package im.zego.zegoexpress.callback;

/** Result of uploadLog; 0 is success. */
public interface IZegoUploadLogResultCallback {

    void onUploadLogResult(int errorCode);
}
