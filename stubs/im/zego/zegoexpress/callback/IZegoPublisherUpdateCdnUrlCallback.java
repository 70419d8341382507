// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.callback), which no registry here serves.
package im.zego.zegoexpress.callback;

/** Result of adding or removing a CDN address; 0 is success. */
public interface IZegoPublisherUpdateCdnUrlCallback {

    void onPublisherUpdateCdnUrlResult(int errorCode);
}
