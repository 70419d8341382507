/*
 * Shares a show to social targets through ShareRouter, with listeners that report success and
 * failure to ShareTracker. shareToTarget chooses the path from a target string. WeChat timeline
 * gets a rebuilt request, and Weibo is shared at once with toasts. QZone goes through the
 * pendingShow slot: queueShow stores the show, and flushPendingShow shares a clone once an
 * activity exists. shareToQzone then does the work one second later on WorkerPool, and its
 * listener clears the slot for that show on every outcome. sendShareRequest shares the stored
 * request with a listener that ignores events.
 */
package unnamed;

import com.quaronia.live.R;
import android.content.Context;

import com.hjq.toast.Toaster;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.share.utils.ShareHelper;
import com.quaronia.live.share.utils.WXShareHelper;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class ShareHelper2 {
    /**
     * Show waiting for a QZone share. It is kept until an activity is available and cleared on any
     * QZone outcome for the same show.
     */
    public static Show pendingShow;

    /**
     * With no current activity nothing happens and pendingShow waits for a later call; otherwise
     * the current activity, not the caller's context, becomes the share context.
     */
    public static void flushPendingShow() {
        if (NiceApplication.getCurrentActivity() != null) {
            try {
                if (pendingShow != null) {
                    // If clone or shareToQzone throws, the next line is skipped and pendingShow
                    // stays set for another flush.
                    shareToQzone(NiceApplication.getCurrentActivity(), pendingShow.clone());
                    pendingShow = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void shareToTarget(final Context context, final Show show, String target) {
        Map<ShareChannel, ShareRequest> shareRequests = show.getShareRequests();
        // The three checks are separate ifs, but one string equals at most one literal, so at most
        // one branch runs; a null target throws NullPointerException here.
        if (target.equals("sharetarget_wechat_timeline")) {
            try {
                Logger.info("nice_log", "wechat share to wechat ....");
                JSONObject extras = new JSONObject();
                extras.put("sid", show.id);
                WXShareHelper.ShareParams shareParams = WXShareHelper.ShareParams.builder().setDescription(ShareScene.SYNC_PHOTO.toString()).setType("weixin").setTitle("photo_send").setExtras(extras).build();
                ShareChannel shareChannel = ShareChannel.WECHAT_MOMENT;
                // Starts from the show's stored WECHAT_MOMENT request and sets its url to the text
                // form of shareParams.
                ShareRequest build = ShareRequest.toBuilder(shareRequests.get(shareChannel)).setUrl(shareParams.toString()).build();
                build.enabled = true;
                // Example: a show with 0 or 1 images gets WECHAT_MOMENT channel info, and one with
                // 3 gets WECHAT_MOMENT_MULTI; in both cases the request is routed to
                // WECHAT_MOMENT.
                if (show.images.size() <= 1) {
                    build.channel = ShareHelper.createChannelInfo(ShareScene.SYNC_PHOTO, shareChannel);
                } else {
                    build.channel = ShareHelper.createChannelInfo(ShareScene.SYNC_PHOTO, ShareChannel.WECHAT_MOMENT_MULTI);
                }
                build.hidden = true;
                ShareRouter.getInstance().share(shareChannel, build, new ShareCallbacks.ShareListener() {

                    @Override
                    public void onStart(ShareChannel channel, ShareRequest shareRequest) {
                    }

                    @Override
                    public void onSuccess(ShareChannel channel, ShareRequest shareRequest) {
                        ShareTracker.trackShareSucceeded("photo_send", "weixin", show);
                    }

                    @Override
                    public void onFailure(ShareChannel channel, ShareRequest shareRequest, Throwable th) {
                        ShareTracker.trackShareFailed("photo_send", "weixin", show, th);
                    }

                    @Override
                    public void onCancelled(ShareChannel channel, ShareRequest shareRequest, Throwable th) {
                    }

                    @Override
                    public Context getContext() {
                        return context;
                    }
                });
            } catch (Exception e) {
                // Any failure while building the request, such as a JSON error or a missing stored
                // request, is printed and no WeChat share is sent.
                e.printStackTrace();
            }
        }
        if (target.equals("sharetarget_qzone")) {
            queueShow(show);
        }
        if (target.equals("sharetarget_weibo")) {
            shareToWeibo(context, show);
        }
    }

    /**
     * Clears the slot only for a show with the same id, so the outcome of an older show does not
     * drop a newer one; Objects.equals lets both ids be null.
     */
    private static void clearPendingShow(Show show) {
        Show pending = pendingShow;
        if (pending != null && Objects.equals(pending.id, show.id)) {
            pendingShow = null;
        }
    }

    /**
     * Replaces any show already waiting, so only the latest QZone request is kept until an
     * activity appears.
     */
    public static void queueShow(Show show) {
        try {
            pendingShow = show;
            flushPendingShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareToQzone(final Context context, final Show show) {
        if (show != null) {
            Logger.debug("MainActivityShareHelper", "shareToQzone " + show.toJSONObject().toString());
            final ShareChannel shareChannel = ShareChannel.QZONE;
            // The share runs on WorkerPool after a 1000 ms delay, not on the calling thread.
            WorkerPool.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // If the map holds no QZONE request, the next line throws on the worker
                    // thread, where no catch in this method applies.
                    ShareRequest shareRequest = show.getShareRequests().get(shareChannel);
                    shareRequest.hidden = true;
                    // This value is set before the try, so the single-image channel stays in place
                    // if reading the image count throws.
                    shareRequest.channel = ShareHelper.createChannelInfo(ShareScene.SYNC_PHOTO, ShareChannel.QZONE);
                    try {
                        if (show.images.size() <= 1) {
                            shareRequest.channel = ShareHelper.createChannelInfo(ShareScene.SYNC_PHOTO, ShareChannel.QZONE);
                        } else {
                            shareRequest.channel = ShareHelper.createChannelInfo(ShareScene.SYNC_PHOTO, ShareChannel.QZONE_MULTI);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ShareRouter.getInstance().share(shareChannel, shareRequest, new ShareCallbacks.ShareListener() {

                        @Override
                        public void onStart(ShareChannel channel, ShareRequest shareRequest) {
                        }

                        @Override
                        public void onSuccess(ShareChannel channel, ShareRequest shareRequest) {
                            ShareTracker.trackShareSucceeded("photo_send", "qzone", show);
                            // Every outcome clears pendingShow if it holds this show, so a later
                            // flush does not share the same show again.
                            clearPendingShow(show);
                        }

                        @Override
                        public void onFailure(ShareChannel channel, ShareRequest shareRequest, Throwable th) {
                            ShareTracker.trackShareFailed("photo_send", "qzone", show, th);
                            clearPendingShow(show);
                        }

                        @Override
                        public void onCancelled(ShareChannel channel, ShareRequest shareRequest, Throwable th) {
                            clearPendingShow(show);
                        }

                        @Override
                        public Context getContext() {
                            return context;
                        }
                    });
                }
            }, 1000);
        }
    }

    public static void shareToWeibo(final Context context, final Show show) {
        Logger.debug("MainActivityShareHelper", "shareToWeibo " + show.toJSONObject().toString());
        final ShareChannel shareChannel = ShareChannel.WEIBO;
        JSONObject extras = new JSONObject();
        try {
            extras.put("url", show.getShareRequests().get(shareChannel).image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareRequest shareRequest = show.getShareRequests().get(shareChannel);
        // The Weibo request is shared as stored, marked hidden.
        shareRequest.hidden = true;
        // ToastUtils2 are shown on start, success and failure; cancel stays silent.
        ShareRouter.getInstance().share(shareChannel, shareRequest, new ShareCallbacks.ShareListener() {

            @Override
            public void onStart(ShareChannel channel, ShareRequest shareRequest) {
                Toaster.show(R.string.share_sending);
            }

            @Override
            public void onSuccess(ShareChannel channel, ShareRequest shareRequest) {
                ShareTracker.trackShareSucceeded("photo_send", "sina", show);
                Toaster.show(R.string.share_success);
            }

            @Override
            public void onFailure(ShareChannel channel, ShareRequest shareRequest, Throwable th) {
                ShareTracker.trackShareFailed("photo_send", "sina", show, th);
                Toaster.show(R.string.share_failure);
            }

            @Override
            public void onCancelled(ShareChannel channel, ShareRequest shareRequest, Throwable th) {
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
    }

    public static void sendShareRequest(final Context context, Show show, ShareChannel shareChannel) {
        // Shares the stored request for the given channel unchanged; the listener only supplies
        // the context.
        ShareRouter.getInstance().share(shareChannel, show.getShareRequests().get(shareChannel), new ShareCallbacks.ShareListener() {

            @Override
            public void onStart(ShareChannel shareChannel, ShareRequest shareRequest) {
            }

            @Override
            public void onSuccess(ShareChannel shareChannel, ShareRequest shareRequest) {
            }

            @Override
            public void onFailure(ShareChannel shareChannel, ShareRequest shareRequest, Throwable th) {
            }

            @Override
            public void onCancelled(ShareChannel shareChannel, ShareRequest shareRequest, Throwable th) {
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
    }
}
