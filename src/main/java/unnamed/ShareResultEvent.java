package unnamed;

/**
 * Posted on the EventBus when a share, or the account binding it waited for, ends: which share
 * it was and whether it succeeded.
 */
public class ShareResultEvent {

    public enum Status {
        success,
        failed
    }

    public final ShareScene shareScene;

    public final Status status;

    public ShareResultEvent(ShareScene shareScene, Status status) {
        this.shareScene = shareScene;
        this.status = status;
    }
}
