/*
 * Routes a share request to the handler registered for its channel and relays the result to one
 * caller-supplied listener. The single instance, created lazily by getInstance, registers eight
 * handlers in a fixed order. share picks the last-registered handler whose canHandle accepts the
 * channel. The listener lives in the callback field, which the wrapper given to the handler reads
 * at each event, so clearCallback or a later share changes who hears earlier shares.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;

import java.util.ArrayList;
import java.util.List;

public class ShareRouter {
    public ShareCallbacks.ShareListener callback;
    public List<ShareCallbacks> channelHandlers;
    public static ShareRouter instance = null;

    public static ShareRouter getInstance() {
        if (instance == null) {
            ShareRouter shareRouter = new ShareRouter();
            instance = shareRouter;
            return shareRouter;
        }
        return instance;
    }

    /**
     * Constructing a router after the instance is set throws; getInstance is the entry point.
     */
    public ShareRouter() {
        if (instance == null) {
            registerDefaultHandlers();
            return;
        }
        throw new IllegalStateException("Already inited");
    }

    /**
     * Order matters: share searches from the end, so a later handler wins over an earlier one for
     * the same channel.
     */
    public final void registerDefaultHandlers() {
        this.channelHandlers = new ArrayList();
        addHandler(new PlatformShareHandler());
        addHandler(new SocialShareHandler());
        addHandler(new QqShareHandler());
        addHandler(new FeedShareHandler());
        addHandler(new CommunityShareHandler());
        addHandler(new ExternalShareHandler());
        addHandler(new LinkShareHandler());
        addHandler(new ShareImageSaver());
    }

    public void share(final ShareChannel shareChannel, ShareRequest shareRequest, ShareCallbacks.ShareListener callback) {
        Logger.d("ShareRouter", "share " + shareChannel);
        // A null request or channel is reported to CrashReporter, and the listener is neither
        // stored nor called.
        if (shareRequest == null) {
            CrashReporter.report("ShareRouter", "sharerequest_null");
        } else if (shareChannel == null) {
            CrashReporter.report("ShareRouter", "sharechannel_null");
        } else {
            // A null or empty image is replaced with a default URL in the request object itself,
            // so the caller sees the change.
            if (TextUtils.isEmpty(shareRequest.image)) {
                shareRequest.image = "http://www.app.example/script/dest/image/logo.jpeg";
            }
            // Search from the last registered handler; -1 when none handles the channel
            int size = this.channelHandlers.size();
            int i;
            // For example, with 8 handlers where only index 7 accepts, the first pass gives i = 7
            // and stops. If none accepts, size reaches 0 and i ends at -1.
            while (true) {
                i = size - 1;
                if (size <= 0 || this.channelHandlers.get(i).canHandle(shareChannel)) {
                    break;
                }
                size = i;
            }
            // Stored even when no handler matches, in which case the listener receives nothing.
            this.callback = callback;
            if (i != -1) {
                this.channelHandlers.get(i).share(shareRequest, new ShareCallbacks.ShareListener() {
                    @Override
                    public void onError(ShareChannel shareChannel2, ShareRequest shareRequest2, Throwable ex) {
                        if (ShareRouter.this.callback != null) {
                            ShareRouter.getCallback(ShareRouter.this).onError(shareChannel2, shareRequest2, ex);
                        }
                    }

                    @Override
                    public void onSuccess(ShareChannel shareChannel2, ShareRequest shareRequest2) {
                        if (ShareRouter.this.callback != null) {
                            ShareRouter.getCallback(ShareRouter.this).onSuccess(shareChannel2, shareRequest2);
                        }
                    }

                    @Override
                    public void onFailure(ShareChannel shareChannel2, ShareRequest shareRequest2, Throwable ex) {
                        if (ShareRouter.this.callback != null) {
                            ShareRouter.getCallback(ShareRouter.this).onFailure(shareChannel2, shareRequest2, ex);
                        }
                    }

                    @Override
                    public void onCancelled(ShareChannel shareChannel2, ShareRequest shareRequest2, Throwable cause) {
                        if (ShareRouter.this.callback != null) {
                            ShareRouter.getCallback(ShareRouter.this).onCancelled(shareChannel2, shareRequest2, cause);
                        }
                    }

                    // Without a listener, falls back to the current activity from NiceApplication.
                    @Override
                    public Context getContext() {
                        if (ShareRouter.this.callback != null) {
                            return ShareRouter.getCallback(ShareRouter.this).getContext();
                        }
                        return NiceApplication.getCurrentActivity();
                    }
                });
            }
        }
    }

    public static ShareCallbacks.ShareListener getCallback(ShareRouter router) {
        return router.callback;
    }

    /**
     * Events still arriving from a handler are then dropped, and getContext falls back to the
     * current activity.
     */
    public void clearCallback() {
        this.callback = null;
    }

    public final void addHandler(ShareCallbacks h) {
        this.channelHandlers.add(h);
    }
}
