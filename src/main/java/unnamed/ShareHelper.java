/*
 * Shares an item to external channels from an Activity. share(Activity, channel, request,
 * pageType) saves the activity in the static activityRef and routes by channel to a shareToX
 * method. Five of these first turn the request's image into a usable Uri through the common
 * ShareHelper.prepareShareImage, then pass a rebuilt request to ShareRouter with the shared
 * listener, which shows toasts. showSharePopup builds the channel grid in a PopupWindow and keeps
 * it, with the showing flag, in static state that share and dismissPopup later close. The second
 * share overload shows PopupShareWindowHelper's sheet instead and takes the pending delete and
 * report actions.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.settings.activities.BindWeiboAccountActivity;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.live.share.popups.PopupShareWindowHelper;
import com.quaronia.live.share.utils.WXShareHelper;
import com.quaronia.live.views.PopupShareGridViewV2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareHelper {
    /**
     * Set to true once the sheet is shown and back to false by its dismiss listener; while it is
     * true, showSharePopup does nothing, so only one sheet is open at a time.
     */
    public static boolean showing = false;
    /**
     * Sheet last built by showSharePopup; share dismisses and clears it after routing, while
     * dismissPopup dismisses it but leaves the reference.
     */
    public static PopupWindow popup;
    /**
     * Activity from the latest share or showSharePopup call, held weakly so this static field does
     * not keep it alive; the shareToX methods and the listener's getContext read it, and get()
     * returns null once the activity is collected.
     */
    public static WeakReference<Activity> activityRef;
    /**
     * ToastUtils2 run after the matching static hook. LINK and MORE show no start toast. MORE shows no
     * success toast. LINK shows no failure toast.
     */
    public static ShareCallbacks.ShareListener listener = new ShareCallbacks.ShareListener() {
        @Override
        public void onStart(ShareChannel channel, ShareRequest request) {
            ShareHelper.onShareStart(channel, request);
            if (channel != ShareChannel.LINK && channel != ShareChannel.MORE) {
                Toaster.show(2131822293);
            }
        }

        @Override
        public void onSuccess(ShareChannel channel, ShareRequest request) {
            ShareHelper.onShareSuccess(channel, request);
            if (channel != ShareChannel.MORE) {
                Toaster.show(channel == ShareChannel.LINK ? 2131822281 : 2131822287);
            }
        }

        // Errors only reach the static hook; unlike onFailure, no toast is shown for any channel.
        @Override
        public void onError(ShareChannel channel, ShareRequest request, Throwable e) {
            ShareHelper.onShareError(channel, request, e);
        }

        @Override
        public void onFailure(ShareChannel channel, ShareRequest request, Throwable e) {
            ShareHelper.onShareFailure(channel, request, e);
            if (channel != ShareChannel.LINK) {
                Toaster.show(2131822276);
            }
        }

        // Resolves to whichever activity opened the latest share or sheet, since activityRef is
        // overwritten on each call.
        @Override
        public Context getContext() {
            return (Context) getActivityRef().get();
        }
    };

    public static WeakReference getActivityRef() {
        return activityRef;
    }

    /**
     * Returns the value it stores so it can be used inside an expression; the sheet's dismiss
     * listener calls it with false.
     */
    public static boolean setShowing(boolean value) {
        showing = value;
        return value;
    }

    /**
     * Builds a new list on each call, in this fixed order; NICE_USER, which share also handles, is
     * not in it.
     */
    public static List<ShareChannel> getAllChannels() {
        List<ShareChannel> channels = new ArrayList();
        channels.add(ShareChannel.WECHAT_MOMENT);
        channels.add(ShareChannel.WECHAT_CONTACTS);
        channels.add(ShareChannel.WEIBO);
        channels.add(ShareChannel.QQ);
        channels.add(ShareChannel.QZONE);
        channels.add(ShareChannel.INSTAGRAM);
        channels.add(ShareChannel.LINK);
        channels.add(ShareChannel.MORE);
        return channels;
    }

    /**
     * Passes the caller's channels to SharePlatforms along with the TAG_DETAIL scene; a null or
     * empty answer gives an empty list, never null.
     */
    public static List<ShareChannel> filterChannels(ShareChannel[] shareChannels) {
        List<ShareChannel> shareChannelList = new ArrayList();
        ShareChannel[] channels = SharePlatforms.pickShareChannelsOrDefault(SharePlatforms.ShareScene.TAG_DETAIL, shareChannels);
        if (channels != null && channels.length > 0) {
            shareChannelList.addAll(Arrays.asList(channels));
        }
        return shareChannelList;
    }

    /**
     * The title becomes the request's text and the text becomes its description; the scene is
     * always ShareScene.DEFAULT.
     */
    public static ShareRequest buildShareRequest(ShareChannel channel, String title, String text, String imageUri) {
        return ShareRequest.newBuilder().setText(title).setDescription(text).setImage(Uri.parse(imageUri)).setChannel(ShareScene.DEFAULT, channel).build();
    }


    /**
     * Proceeds only when AppInstalledChecker reports the Instagram package installed. The routed
     * request holds just the prepared image, so the original text and description are dropped. If
     * the Uri can't be prepared, the same toast as the listener's onFailure appears. If the
     * activity has been collected, getString throws, the catch prints it, and nothing is shared.
     */
    public static void shareToInstagram(final ShareRequest request) {
        try {
            Activity activity = activityRef.get();
            if (AppInstalledChecker.isInstalled(activity, "com.instagram.android", activityRef.get().getString(2131821358))) {
                com.quaronia.live.share.utils.ShareHelper.prepareShareImage(Uri.parse(request.image), activityRef.get(), new com.quaronia.live.share.utils.ShareHelper.ShareUriCallback() {
                    @Override
                    public void onUriReady(Uri uri) {
                        ShareRouter.getInstance().share(ShareChannel.INSTAGRAM, ShareRequest.newBuilder().setImage(uri).build(), ShareHelper.getListener());
                    }

                    @Override
                    public void onUriFailed(Uri uri) {
                        Toaster.show(2131822276);
                    }
                });
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Routes the request as it is, with no install check and no image step.
     */
    public static void shareToLink(ShareRequest request) {
        ShareRouter.getInstance().share(ShareChannel.LINK, request, getListener());
    }

    /**
     * A null request is ignored. Otherwise a copy of the request keeps its text but carries the
     * prepared image Uri.
     */
    public static void shareToMore(final ShareRequest request) {
        if (request != null) {
            try {
                com.quaronia.live.share.utils.ShareHelper.prepareShareImage(Uri.parse(request.image), activityRef.get(), new com.quaronia.live.share.utils.ShareHelper.ShareUriCallback() {
                    @Override
                    public void onUriReady(Uri uri) {
                        ShareRouter.getInstance().share(ShareChannel.MORE, ShareRequest.toBuilder(request).setImage(uri).build(), ShareHelper.getListener());
                    }

                    @Override
                    public void onUriFailed(Uri uri) {
                        Toaster.show(2131822276);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks for the QQ package, then routes the unchanged request with the listener field, which
     * is the same object getListener returns.
     */
    public static void shareToQq(ShareRequest request) {
        try {
            Activity activity = activityRef.get();
            if (AppInstalledChecker.isInstalled(activity, "com.tencent.mobileqq", activityRef.get().getString(2131822080))) {
                ShareRouter.getInstance().share(ShareChannel.QQ, request, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same QQ package check as shareToQq; only the channel differs.
     */
    public static void shareToQzone(ShareRequest request) {
        try {
            Activity activity = activityRef.get();
            if (AppInstalledChecker.isInstalled(activity, "com.tencent.mobileqq", activityRef.get().getString(2131822080))) {
                ShareRouter.getInstance().share(ShareChannel.QZONE, request, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WeChat parameters are the SHARE_PHOTO scene as description, type "weixin_friend" and an
     * empty title, serialized by toString into the request's extra. There is no install check,
     * unlike QQ. A null request makes request.image throw, and the catch prints it.
     */
    public static void shareToWechatContacts(final ShareRequest request) {
        try {
            final WXShareHelper.ShareParams shareParams = WXShareHelper.ShareParams.builder().setDescription(ShareScene.SHARE_PHOTO.toString()).setType("weixin_friend").setTitle("").build();
            com.quaronia.live.share.utils.ShareHelper.prepareShareImage(Uri.parse(request.image), activityRef.get(), new com.quaronia.live.share.utils.ShareHelper.ShareUriCallback() {
                @Override
                public void onUriReady(Uri uri) {
                    ShareRouter.getInstance().share(ShareChannel.WECHAT_CONTACTS, ShareRequest.toBuilder(request).setImage(uri).setExtra(shareParams.toString()).build(), ShareHelper.getListener());
                }

                @Override
                public void onUriFailed(Uri uri) {
                    Toaster.show(2131822276);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as shareToWechatContacts, except that the parameter type is "weixin".
     */
    public static void shareToWechatMoment(final ShareRequest request) {
        try {
            final WXShareHelper.ShareParams shareParams = WXShareHelper.ShareParams.builder().setDescription(ShareScene.SHARE_PHOTO.toString()).setType("weixin").setTitle("").build();
            com.quaronia.live.share.utils.ShareHelper.prepareShareImage(Uri.parse(request.image), activityRef.get(), new com.quaronia.live.share.utils.ShareHelper.ShareUriCallback() {
                @Override
                public void onUriReady(Uri uri) {
                    ShareRouter.getInstance().share(ShareChannel.WECHAT_MOMENT, ShareRequest.toBuilder(request).setImage(uri).setExtra(shareParams.toString()).build(), ShareHelper.getListener());
                }

                @Override
                public void onUriFailed(Uri uri) {
                    Toaster.show(2131822276);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has an empty body, so a NICE_USER share only gets the H5 handling and the sheet dismissal in
     * share.
     */
    public static void shareToNiceUser(ShareRequest request) {
    }

    /**
     * An empty or absent "weibo_token" preference opens BindWeiboAccountActivity and returns, so
     * this call shares nothing. With a token, a non-null request is re-sent with its prepared
     * image Uri.
     */
    public static void shareToWeibo(final ShareRequest request) {
        Activity activity = activityRef.get();
        try {
            if (TextUtils.isEmpty(PreferenceUtils.getString("weibo_token"))) {
                activity.startActivity(new Intent(activity, BindWeiboAccountActivity.class));
                return;
            }
            if (request != null) {
                try {
                    com.quaronia.live.share.utils.ShareHelper.prepareShareImage(Uri.parse(request.image), activityRef.get(), new com.quaronia.live.share.utils.ShareHelper.ShareUriCallback() {
                        @Override
                        public void onUriReady(Uri uri) {
                            ShareRouter.getInstance().share(ShareChannel.WEIBO, ShareRequest.toBuilder(request).setImage(uri).build(), ShareHelper.getListener());
                        }

                        @Override
                        public void onUriFailed(Uri uri) {
                            Toaster.show(2131822276);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    /**
     * activityRef and the common helper's page type are set before routing because every shareToX
     * method reads them.
     */
    public static void share(Activity activity, ShareChannel channel, ShareRequest request, PageType pageType) {
        ShareChannel shareChannel = channel;
        PageType pgType = pageType;
        activityRef = new WeakReference(activity);
        com.quaronia.live.share.utils.ShareHelper.setPageType(pageType);
        // For H5 pages, H5ShareHandler gets the request and the channel's platformName in addition
        // to the normal channel routing below.
        if (pgType == PageType.H5) {
            new H5ShareHandler().handle("h5", request, shareChannel.platformName);
        }
        switch (shareChannel) {
            case NICE_USER:
                shareToNiceUser(request);
                break;
            case WECHAT_CONTACTS:
                shareToWechatContacts(request);
                break;
            case WECHAT_MOMENT:
                shareToWechatMoment(request);
                break;
            case WEIBO:
                shareToWeibo(request);
                break;
            case QQ:
                shareToQq(request);
                break;
            case QZONE:
                shareToQzone(request);
                break;
            case INSTAGRAM:
                shareToInstagram(request);
                break;
            case LINK:
                shareToLink(request);
                break;
            case MORE:
                shareToMore(request);
                break;
            default:
                break;
        }

        // Dismissing fires the sheet's dismiss listener, which resets showing and fades the
        // overlay; the reference is then cleared.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * Does nothing while a sheet is already showing. The grid gets the caller's listener, a cancel
     * action that calls dismissPopup, the activity, and the channels filtered for TAG_DETAIL.
     */
    public static void showSharePopup(Activity activity, ShareChannel[] shareChannels, PopupShareGridViewV2.ShareListener listener) {
        if (!showing) {
            activityRef = new WeakReference(activity);
            ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(2131559033, (ViewGroup) null);
            PopupShareGridViewV2 shareGridView = new PopupShareGridViewV2(activity);
            shareGridView.setListener(listener);
            shareGridView.setOnBtnCancelClickListener(() -> {
                dismissPopup();
            });
            shareGridView.setActivity(activityRef.get());
            shareGridView.setShareChannelTypes(filterChannels(shareChannels));
            view.addView(shareGridView);
            popup = new PopupWindow(view, -1, -2, true);
            popup.setTouchable(true);
            popup.setOutsideTouchable(true);
            popup.getContentView().setFocusable(true);
            popup.getContentView().setFocusableInTouchMode(true);
            popup.setAnimationStyle(2131886883);
            popup.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
            // Resetting showing here lets the next showSharePopup call build a new sheet; an
            // overlay error is printed and swallowed.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    try {
                        ShareHelper.setShowing(false);
                        OverlayHelper.fadeOutOverlay((Context) ShareHelper.getActivityRef().get());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // showing and the light overlay are set only after both show calls succeed; if one
            // throws, showing stays false while popup still holds the window.
            try {
                popup.showAtLocation(activity.findViewById(android.R.id.content).getRootView(), 81, 0, 0);
                popup.showAsDropDown(view);
                showing = true;
                OverlayHelper.showLightOverlay(activityRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The shareToX methods route through this single shared listener, so every share gets the same
     * toasts.
     */
    public static ShareCallbacks.ShareListener getListener() {
        return listener;
    }

    /**
     * These four hooks have empty bodies, so the listener's toasts are its only visible effect.
     */
    public static void onShareStart(ShareChannel channel, ShareRequest request) {
    }

    public static void onShareSuccess(ShareChannel channel, ShareRequest request) {
    }

    public static void onShareError(ShareChannel channel, ShareRequest request, Throwable error) {
    }

    public static void onShareFailure(ShareChannel channel, ShareRequest request, Throwable error) {
    }

    /**
     * Leaves popup set; the dismiss listener resets showing.
     */
    public static void dismissPopup() {
        popup.dismiss();
    }

    /**
     * What the share sheet's delete and report entries do for the item shared next; share hands
     * them to its sheet and clears them.
     */
    public static PopupShareWindowHelper.DeleteListener deleteAction;
    public static PopupShareWindowHelper.ReportListener reportAction;

    /**
     * Used only by share(Activity, Shareable, ShareMode, ShareCallback).
     */
    public interface ShareCallback {
        void onShareSuccess();
    }

    /**
     * Kept until the next share(Activity, Shareable, ...) call takes it; a second set before then
     * replaces the first.
     */
    public static void setDeleteAction(PopupShareWindowHelper.DeleteListener action) {
        deleteAction = action;
    }

    public static void setReportAction(PopupShareWindowHelper.ReportListener action) {
        reportAction = action;
    }

    /**
     * Opens the share sheet for the item (ShareMode.NONE: the plain sheet, named by no page in the
     * share logs). The callback hears only a successful share.
     */
    public static void share(Activity activity, Shareable shareable, ShareMode mode, final ShareCallback callback) {
        PopupShareWindowHelper helper = PopupShareWindowHelper.createHelper(activity);
        helper.deleteListener = deleteAction;
        helper.reportListener = reportAction;
        // Clearing the statics after copying them ties each action to exactly one sheet, so a
        // later sheet does not inherit it.
        deleteAction = null;
        reportAction = null;
        helper.showPopupShareWindowSimple(shareable, PageType.NONE, new PopupShareWindowHelper.ShareResultListener() {
            @Override
            public void onStart(ShareChannel channel, ShareRequest request) {
            }

            @Override
            public void onSuccess(ShareChannel channel, ShareRequest request) {
                // A null callback is allowed and is skipped.
                if (callback != null) {
                    callback.onShareSuccess();
                }
            }

            @Override
            public void onError(ShareChannel channel, ShareRequest request, Throwable throwable) {
            }

            @Override
            public void onCancelled(ShareChannel channel, ShareRequest request, Throwable throwable) {
            }
        });
    }

    /**
     * The key that marks a share of a published item (sent as the share's transaction), made of
     * its channel, mode and content type, e.g. "wechat_moment_default_video".
     */
    public static String buildKey(ShareChannel channel, ShareMode mode, ShareContentType contentType) {
        // The channel part comes from getLegacyName unchanged; only mode and content type names
        // are lowercased, using the default locale.
        return channel.getLegacyName() + "_" + mode.name().toLowerCase() + "_" + contentType.name().toLowerCase();
    }
}
