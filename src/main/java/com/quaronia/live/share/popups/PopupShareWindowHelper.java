/*
 * Shows a bottom share sheet for a Shareable, decides which channels it offers, and runs the flow
 * for the channel the user taps: WeChat, Weibo, QQ and Qzone shares, link copy, the MORE share,
 * image saving, the NICE live share, delete and report. showPopupShareWindow stores the caller's
 * ShareResultListener, builds the grid and routes taps to shareGridListener, which starts the
 * channel's flow, fires that channel's analytics and dismisses the popup. Most flows end in
 * ShareRouter callbacks that go through the notify methods into onShareStart, onShareSuccess,
 * onShareError or notifyShareCancelled0, which forward to resultListener and drop it after the
 * first terminal event. Dismissal resets popupShowing and the per-popup listeners but leaves
 * resultListener set, so results that arrive after the sheet closes still reach the caller. The
 * image-first WeChat and Weibo flows continue in the callback classes alongside, which hold this
 * helper and report back through the same notify methods.
 */
package com.quaronia.live.share.popups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.ShareLiveDeleteEvent;
import com.quaronia.live.helpers.events.ShowDeletedEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveShareData;
import com.quaronia.live.live.gift.data.LiveShareMenu;
import com.quaronia.live.settings.activities.BindWeiboAccountActivity;
import com.quaronia.live.settings.activities.ReportActivity;
import com.quaronia.live.settings.activities.ReportActivity_;
import com.quaronia.live.share.utils.ShareHelper;
import com.quaronia.live.share.utils.WXShareHelper;
import com.quaronia.live.tagdetail.bean.TagDetail;
import com.quaronia.live.views.PopupShareGridViewV2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AdItem;
import unnamed.AppInstalledChecker;
import unnamed.CommonDialog;
import unnamed.CrashReporter;
import unnamed.H5ShareHandler;
import unnamed.LiveApi2;
import unnamed.LiveStreamingShareData;
import unnamed.Logger;
import unnamed.OverlayHelper;
import unnamed.PageType;
import unnamed.PreferenceUtils;
import unnamed.ShareCallbacks;
import unnamed.ShareChannel;
import unnamed.ShareChannelInfo;
import unnamed.ShareDialogListener;
import unnamed.ShareRouter;
import unnamed.ShareScene;
import unnamed.ShareTracker;
import unnamed.ShareType;
import unnamed.ShowDataProvider;
import unnamed.ShowHttpClient;
import unnamed.ShowType;
import unnamed.TagShareTracker;

/**
 * Shows the share sheet for a Shareable and routes the picked channel to its share flow,
 * tracking and the caller's listeners. The activity is held weakly, so a pending share does not
 * keep it alive.
 */
public class PopupShareWindowHelper {
    private static final String TAG = "PopupShareWindowHelper";
    /**
     * Receives the outcome of the share started from the current popup. It is replaced by each
     * showPopupShareWindow call that gets past the popupShowing guard, and set to null after its
     * first onSuccess, onError or onCancelled, so a caller hears at most one terminal event;
     * onStart does not clear it. Dismissing the popup leaves it set, since most shares finish
     * after the sheet is gone.
     */
    public ShareResultListener resultListener;
    /**
     * True from a successful show until onPopupDismiss runs. While it is true,
     * showPopupShareWindow returns at once without touching any listener. It stays false when
     * showing throws, so a later call can try again.
     */
    public boolean popupShowing;
    /**
     * Told which channel was picked when the WeChat or QQ app check fails. Unlike resultListener
     * it is never cleared by this class, so it applies to every later share made through this
     * helper.
     */
    public PlatformUninstalledListener uninstalledListener;

    /**
     * Static, so it is shared by every helper: each showPopupShareWindow call overwrites it,
     * including with null from showPopupShareWindowSimple, and the photo analytics read whatever
     * value was set last.
     */
    public static String location;
    /**
     * Optional gate read only by downloadShow; null lets downloads go ahead without the check.
     */
    public ShareGuard shareGuard = null;
    /**
     * When set, a DELETE pick calls it instead of the built-in confirm dialogs. onPopupDismiss
     * clears it, so it has to be set again for each popup.
     */
    public DeleteListener deleteListener;
    /**
     * Same as deleteListener for REPORT: replaces reportContent for one popup and is cleared on
     * dismiss.
     */
    public ReportListener reportListener;
    /**
     * Hears that the popup closed; one-shot like the overrides above.
     */
    public OnDismissListener dismissListener;
    /**
     * Set by showPopupShareWindow and passed to ShareHelper on each pick; PageType.H5 also makes
     * the pick report its channel through H5ShareHandler.
     */
    public PageType pageType;
    /**
     * The sheet currently on screen, or null. It stays null when the single-request shortcut skips
     * the popup, and both onPopupDismiss and the end of a channel pick reset it.
     */
    public PopupWindow popupWindow;

    /**
     * Passed to onShareError in place of the server error when onReshareError reads code 203100
     * from the error message.
     */
    public static class ReshareException extends Exception {
    }

    /**
     * Passed to onShareError in place of the server error when onReshareError reads code 203101
     * from the error message.
     */
    public static class ShareOwnException extends Exception {
    }

    /**
     * Channels offered by the grid. Never null: a null item gives an empty list. On the
     * LIVE_NORMAL_OTHER platform, live items also get DELETE when the current user owns them and
     * REPORT otherwise; other items on that platform always get REPORT. A live item whose caller
     * set its platforms gets exactly those.
     */
    @NonNull
    public static List<ShareChannel> buildChannelTypes(Shareable shareBase) {
        List<ShareChannel> channelTypes = new ArrayList<>();
        if (shareBase instanceof LiveShareData && ((LiveShareData) shareBase).platforms != null) {
            channelTypes.addAll(Arrays.asList(((LiveShareData) shareBase).platforms));
            return channelTypes;
        }
        if (shareBase != null) {
            ShareChannel[] pickedChannelTypes = SharePlatforms.pickShareChannels(shareBase);
            // A null or empty pick adds nothing, so the list can still be empty for a non-null
            // item outside the LIVE_NORMAL_OTHER scene.
            if (pickedChannelTypes != null && pickedChannelTypes.length > 0) {
                channelTypes.addAll(Arrays.asList(pickedChannelTypes));
            }
            // In this scene the extra DELETE or REPORT is added after the picked channels, so it
            // ends up last in the grid. For example, a LiveShareData with no platforms whose user
            // uid equals the current user's uid gives the picked channels followed by DELETE,
            // while the same item with a null user gives REPORT.
            if (shareBase.getSharePlatform() == SharePlatforms.ShareScene.LIVE_NORMAL_OTHER) {
                if (shareBase instanceof LiveShareData) {
                    User userInfo = ((LiveShareData) shareBase).user;
                    if (userInfo != null && userInfo.uid == Me.getCurrentUser().uid) {
                        channelTypes.add(ShareChannel.DELETE);
                    } else {
                        channelTypes.add(ShareChannel.REPORT);
                    }
                } else {
                    channelTypes.add(ShareChannel.REPORT);
                }
            }
        }
        return channelTypes;
    }

    /**
     * get() returns null once the activity has been collected; showPopupShareWindow and
     * downloadShow check for that before inflating or showing anything.
     */
    public final WeakReference<Activity> activityRef;

    /**
     * Deletes a Show through ShowDataProvider. On completion onShowDeleted shows the success toast
     * and posts ShowDeletedEvent with the Show on the default EventBus; on failure only the
     * failure toast is shown. The item must be a Show for the cast to succeed.
     */
    public static void confirmDeleteShow(final Shareable shareData, final View view) {
        ShowDataProvider.deleteShow((Show) shareData).subscribe(() -> onShowDeleted(shareData), exception -> showDeleteShowErrorToast(exception));
    }

    public static void onShowDeleted(Shareable shareBase) throws Exception {
        Toaster.show(R.string.delete_success);
        EventBus.getDefault().post(new ShowDeletedEvent((Show) shareBase));
    }

    public static void showDeleteShowErrorToast(Throwable throwable) throws Exception {
        Toaster.show(R.string.delete_failed);
    }

    /**
     * Deletes a live share by its share id. The toast texts come in as string resource ids, so
     * showDeleteLiveDialog chooses the wording; on success ShareLiveDeleteEvent is posted on the
     * default EventBus, on failure only the failure toast appears.
     */
    public static void deleteLive(final LiveShareData liveShareData, final int deleteSuccesS, final int deleteFailed, final View view) {
        LiveApi2.deleteShareLive(liveShareData.getShareId()).subscribe(
                () -> onLiveDeleted(deleteSuccesS, liveShareData),
                exception -> showDeleteErrorToast(deleteFailed, exception));
    }

    public static void onLiveDeleted(int deleteSuccesS, LiveShareData liveShareData) throws Exception {
        Toaster.show(deleteSuccesS);
        // The event carries the Live inside liveShareData, not the share wrapper itself.
        EventBus.getDefault().post(new ShareLiveDeleteEvent(liveShareData.live));
    }

    public static void showDeleteErrorToast(int deleteFailed, Throwable throwable) throws Exception {
        Toaster.show(deleteFailed);
    }

    /**
     * Removes the replay through LiveApi2.deleteReplay; showDeleteLiveDialog uses it for lives
     * whose status is not LIVING. Unlike deleteLive it posts no event, only the success or failure
     * toast whose resource ids are passed in.
     */
    public static void cancelLive(final LiveShareData liveShareData, final int cancelSuccess, final int cancelFailed, final View view) {
        LiveApi2.deleteReplay(liveShareData.live)
                .subscribe(
                        () -> showCancelSuccessToast(cancelSuccess),
                        exception -> showCancelErrorToast(cancelFailed, exception)
                );
    }

    public static void showCancelSuccessToast(int cancelSuccess) throws Exception {
        Toaster.show(cancelSuccess);
    }

    public static void showCancelErrorToast(int cancelFailed, Throwable throwable) throws Exception {
        Toaster.show(cancelFailed);
    }

    // Error handling for the special case of trying to reshare multiple times.
    private void onReshareError(final ShareRequest shareRequest, Throwable throwable) throws Exception {
        // The server error code is read from the throwable's message; a null or non-numeric
        // message throws inside the try and leaves errorTag at 0. For example a message of
        // "203101" yields ShareOwnException, while a message of "timeout" or none at all passes
        // the original throwable on unchanged. Every branch reports on the NICE channel.
        int errorTag = 0;
        try {
            errorTag = Integer.valueOf(throwable.getMessage());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (errorTag == 203100)
            onShareError(ShareChannel.NICE, shareRequest, new ReshareException());
        else if (errorTag == 203101) {
            onShareError(ShareChannel.NICE, shareRequest, new ShareOwnException());
        } else {
            onShareError(ShareChannel.NICE, shareRequest, throwable);
        }
    }

    /**
     * Runs for every dismissal because it is the PopupWindow's dismiss listener: the cancel
     * button, an outside tap, back, or the end of a channel pick. It clears the per-popup
     * listeners and popupShowing, fires dismissListener once, fades the overlay that
     * showPopupShareWindow added and drops popupWindow. resultListener is not touched, so share
     * results that arrive later still reach the caller. All steps share one try, so an exception
     * from dismissListener skips the overlay fade and the popupWindow reset.
     */
    private void onPopupDismiss() {
        Logger.d(TAG, "onDismiss");
        try {
            if (deleteListener != null) {
                deleteListener = null;
            }
            if (reportListener != null) {
                reportListener = null;
            }
            popupShowing = false;
            if (dismissListener != null) {
                // The field is cleared before the call, so a listener that sets a new
                // dismissListener keeps it, and a nested dismiss does not call the old one again.
                OnDismissListener listener = dismissListener;
                dismissListener = null;
                listener.onDismiss();
            }
            Logger.i(TAG, "onDismiss 1");
            OverlayHelper.fadeOutOverlay(activityRef.get());
            popupWindow = null;
            Logger.i(TAG, "onDismiss 2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a SHARE click to AdLogAgent for Show items and for the Live inside a LiveShareData;
     * other types log nothing. Exceptions are printed and swallowed, so an analytics failure does
     * not stop the share flow that follows.
     */
    public static void logAdShare(Shareable shareData) {
        try {
            if (shareData instanceof Show) {
                AdItem adItem = (AdItem) shareData;
                AdLogAgent.getInstance().reportClick(adItem, AdLogAgent.ClickType.SHARE);

            }
            if (shareData instanceof LiveShareData) {
                Live live = ((LiveShareData) shareData).live;
                AdLogAgent.getInstance().reportClick(live, AdLogAgent.ClickType.SHARE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Feeds the live share-tap logs with the channel's web name; items that are neither
     * LiveShareData nor LiveStreamingShareData are ignored.
     */
    public static void recordShareClick(Context context, Shareable shareBase, ShareChannel key) {
        if (shareBase instanceof LiveShareData) {
            LiveShareData.logWatcherShareTapped(context, (LiveShareData) shareBase, key.getWebName());
        } else if (shareBase instanceof LiveStreamingShareData) {
            LiveStreamingShareData.logShareTapped(context, (LiveStreamingShareData) shareBase, key.getWebName());
        }
    }

    /**
     * Logs profile_share_tapped with the tapped function and the user's uid, only when the shared
     * item is a User. The function string is the channel label chosen in shareGridListener, such
     * as weixin_moment.
     */
    public static void logUserShareTapped(Context context, Shareable shareBase, String function) {
        try {
            if (shareBase instanceof User) {
                User userInfo = (User) shareBase;
                Map<String, String> datas = new ArrayMap<>();
                datas.put("function_tapped", function);
                datas.put("user_id", String.valueOf(userInfo.uid));
                NiceLogAgent.onActionDelayEventByWorker(context, "profile_share_tapped", datas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs photo_share_tapped for Show items only. A VIDEO show is keyed by its short video vid
     * with share_from video_detail, any other type by show id with photo_detail, and location is
     * added only when non-empty. For example a VIDEO show with vid 42 tapped on Weibo with no
     * location logs function_tapped=weibo, share_from=video_detail and video_id=42.
     */
    public static void logPhotoShareTapped(Context context, Shareable shareBase, String function) {
        try {
            if (shareBase instanceof Show) {
                if (((Show) shareBase).type == ShowType.VIDEO) {
                    Show show = (Show) shareBase;
                    Map<String, String> datas = new ArrayMap<>();
                    datas.put("function_tapped", function);
                    datas.put("share_from", "video_detail");
                    datas.put("video_id", String.valueOf(show.shortVideo.vid));
                    if (!TextUtils.isEmpty(location)) {
                        datas.put("location", location);
                    }
                    NiceLogAgent.onActionDelayEventByWorker(context, "photo_share_tapped", datas);
                } else {
                    Show show = (Show) shareBase;
                    Map<String, String> datas = new ArrayMap<>();
                    datas.put("function_tapped", function);
                    datas.put("share_from", "photo_detail");
                    datas.put("photo_id", String.valueOf(show.id));
                    if (!TextUtils.isEmpty(location)) {
                        datas.put("location", location);
                    }
                    NiceLogAgent.onActionDelayEventByWorker(context, "photo_share_tapped", datas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success counterpart of logPhotoShareTapped: the same payload under photo_share_success, then
     * a server record of the share. It takes the application context rather than an activity, so
     * callbacks can call it without one. Non-Show items do nothing.
     */
    public static void logShareSuccess(Shareable shareBase, String function, ShareChannel key) {
        try {
            if (shareBase instanceof Show) {
                Context context = NiceApplication.getApplication().getApplicationContext();
                if (((Show) shareBase).type == ShowType.VIDEO) {
                    Show show = (Show) shareBase;
                    Map<String, String> datas = new ArrayMap<>();
                    datas.put("function_tapped", function);
                    datas.put("share_from", "video_detail");
                    datas.put("video_id", String.valueOf(show.shortVideo.vid));
                    if (!TextUtils.isEmpty(location)) {
                        datas.put("location", location);
                    }
                    NiceLogAgent.onActionDelayEventByWorker(context, "photo_share_success", datas);
                } else {
                    Show show = (Show) shareBase;
                    Map<String, String> datas = new ArrayMap<>();
                    datas.put("function_tapped", function);
                    datas.put("share_from", "photo_detail");
                    datas.put("photo_id", String.valueOf(show.id));
                    if (!TextUtils.isEmpty(location)) {
                        datas.put("location", location);
                    }
                    NiceLogAgent.onActionDelayEventByWorker(context, "photo_share_success", datas);
                }
                // The server record uses show.id and the channel's platformName, for video shows
                // as well, not the short video vid used in the event above.
                ShowHttpClient.getInstance().recordShare(String.valueOf(((Show) shareBase).id), key.platformName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only TagDetail items are passed to TagShareTracker; every other type is ignored.
     */
    public static void logTagDetailShare(Context context, Shareable shareBase, ShareChannel key) {
        if (shareBase instanceof TagDetail) {
            TagShareTracker.trackShare(context, (TagDetail) shareBase, key);
        }
    }

    /**
     * Handles a channel pick from the grid and from the single-request shortcut in
     * showPopupShareWindow. It starts the channel's flow, fires that channel's tap analytics, then
     * dismisses the popup if one is showing. The analytics run right after the flow starts, not
     * when it finishes, since most flows complete later through ShareRouter callbacks.
     */
    public final PopupShareGridViewV2.ShareListener shareGridListener = new PopupShareGridViewV2.ShareListener() {
        @Override
        public void onShareChannelSelected(ShareChannel shareChannel, Shareable shareBase, Activity activity) {
            Logger.info(TAG, "key is: " + shareChannel + " shareBase is: " + shareBase + " activity is: " + activity);
            // Set before any flow starts so ShareHelper works with the page type of this popup.
            ShareHelper.setPageType(pageType);
            // The H5 report comes before the switch, so it is sent for every pick on an H5 page,
            // including DELETE and REPORT.
            if (pageType == PageType.H5) {
                // 上报具体的H5分享渠道
                H5ShareHandler h5ShareHandler = new H5ShareHandler();
                h5ShareHandler.reportShareChannel("h5", shareBase.getShareRequests().get(shareChannel), shareChannel.platformName);
            }
            // The channels do not all log the same things: LINK skips the channel and photo logs,
            // MORE and NICE log only the ad click, PHONE_CONTACTS logs but starts no share, and
            // DELETE, REPORT, DOWNLOAD and HIDE log nothing. A channel missing from the switch
            // only closes the popup.
            switch (shareChannel) {
                case DELETE:
                    // A caller's deleteListener replaces the built-in dialogs. It is still set
                    // here because the dismiss that clears it runs after the switch.
                    if (deleteListener != null) {
                        deleteListener.onDelete();
                    } else {
                        if (shareBase instanceof LiveShareData) {
                            showDeleteLiveDialog((LiveShareData) shareBase);
                        } else {
                            showDeleteShowDialog(shareBase);
                        }
                    }
                    break;
                case REPORT:
                    if (reportListener != null) {
                        reportListener.onReport();
                    } else {
                        reportContent(shareBase);
                    }
                    break;
                case WECHAT_CONTACTS:
                    shareToWechatContacts(shareBase, activityRef);
                    recordChannelShare(activity, shareBase, shareChannel);
                    recordAdShare(shareBase);
                    recordTagDetailShare(activity, shareBase, shareChannel);
                    recordPhotoShareTapped(activity, shareBase, "weixin_friends");
                    recordUserShareTapped(activity, shareBase, "weixin_friends");
                    break;
                case WECHAT_MOMENT:
                    shareToWechatMoment(shareBase, activityRef);
                    recordChannelShare(activity, shareBase, shareChannel);
                    recordAdShare(shareBase);
                    recordTagDetailShare(activity, shareBase, shareChannel);
                    recordPhotoShareTapped(activity, shareBase, "weixin_moment");
                    recordUserShareTapped(activity, shareBase, "weixin_moment");
                    break;
                case WEIBO:
                    shareToWeibo(shareBase, activityRef);
                    recordChannelShare(activity, shareBase, shareChannel);
                    recordAdShare(shareBase);
                    recordTagDetailShare(activity, shareBase, shareChannel);
                    recordPhotoShareTapped(activity, shareBase, "weibo");
                    recordUserShareTapped(activity, shareBase, "weibo");
                    break;
                case LINK:
                    shareLink(shareBase, activityRef);
                    recordAdShare(shareBase);
                    recordTagDetailShare(activity, shareBase, shareChannel);
                    recordUserShareTapped(activity, shareBase, "copy_link");
                    break;
                case MORE:
                    shareMore(shareBase, activityRef);
                    recordAdShare(shareBase);
                    break;
                // The ad click is logged before the call, while the NICE result arrives later from
                // LiveApi2.
                case NICE:
                    recordAdShare(shareBase);
                    shareNice(shareBase);
                    break;
                case NICE_USER:
                    openNiceUserShare(shareBase, activityRef);
                    recordChannelShare(activity, shareBase, shareChannel);
                    recordAdShare(shareBase);
                    recordTagDetailShare(activity, shareBase, shareChannel);
                    recordPhotoShareTapped(activity, shareBase, "nice_friend");
                    recordUserShareTapped(activity, shareBase, "nice_friend");
                    break;
                case PHONE_CONTACTS:
                    recordAdShare(shareBase);
                    recordTagDetailShare(activity, shareBase, shareChannel);
                    recordPhotoShareTapped(activity, shareBase, "mobile");
                    break;
                case QQ:
                    shareToQq(shareBase, activityRef);
                    recordChannelShare(activity, shareBase, shareChannel);
                    recordAdShare(shareBase);
                    recordTagDetailShare(activity, shareBase, shareChannel);
                    recordPhotoShareTapped(activity, shareBase, "qq_friends");
                    recordUserShareTapped(activity, shareBase, "qq_friends");
                    break;
                case QZONE:
                    shareToQzone(shareBase, activityRef);
                    recordChannelShare(activity, shareBase, shareChannel);
                    recordAdShare(shareBase);
                    recordTagDetailShare(activity, shareBase, shareChannel);
                    recordPhotoShareTapped(activity, shareBase, "qq_qzone");
                    recordUserShareTapped(activity, shareBase, "qq_qzone");
                    break;
                case DOWNLOAD:
                    // The try keeps an exception from downloadShow from skipping the dismiss
                    // below.
                    try {
                        downloadShow(shareBase, activityRef);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case HIDE:
                    hideShare(shareBase);
                    break;
            }

            // Dismissing triggers onPopupDismiss, which resets the per-popup state. In the
            // single-request shortcut no popup exists, so only the field reset runs.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    };

    /**
     * The record methods forward one-to-one to the matching log methods; shareGridListener calls
     * them by these names.
     */
    public static void recordChannelShare(Context context, Shareable shareBase, ShareChannel key) {
        recordShareClick(context, shareBase, key);
    }

    public static void recordAdShare(Shareable shareBase) {
        logAdShare(shareBase);
    }

    public static void recordTagDetailShare(Context context, Shareable shareBase, ShareChannel key) {
        logTagDetailShare(context, shareBase, key);
    }

    public static void recordPhotoShareTapped(Context context, Shareable shareBase, String function) {
        logPhotoShareTapped(context, shareBase, function);
    }

    public static void recordUserShareTapped(Context context, Shareable shareBase, String function) {
        logUserShareTapped(context, shareBase, function);
    }

    /**
     * Returns a new helper that is not stored in HELPERS, so its listeners and popupShowing are
     * separate from the one getInstance returns for the same activity.
     */
    public static PopupShareWindowHelper createHelper(Activity activity) {
        return new PopupShareWindowHelper(activity);
    }

    /**
     * Weak keys let an entry go once its activity is collected. It is read and written only in the
     * synchronized getInstance, since WeakHashMap is not thread-safe.
     */
    private static final java.util.Map<Activity, PopupShareWindowHelper> HELPERS = new java.util.WeakHashMap<>();

    /**
     * The one helper of this activity, so its listeners and popupShowing are seen by every caller.
     */
    public static synchronized PopupShareWindowHelper getInstance(Activity activity) {
        PopupShareWindowHelper helper = HELPERS.get(activity);
        if (helper == null) {
            helper = new PopupShareWindowHelper(activity);
            HELPERS.put(activity, helper);
        }
        return helper;
    }

    /**
     * Keeps only a weak reference; the activity has to still be alive when showPopupShareWindow
     * inflates the sheet.
     */
    public PopupShareWindowHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Shows the sheet with no page location and no live menu; passing null also clears the shared
     * static location for later analytics.
     */
    public void showPopupShareWindowSimple(Shareable shareBase, PageType pageType, ShareResultListener shareResultListener) {
        showPopupShareWindow(shareBase, pageType, null, null, shareResultListener);
    }

    /**
     * The popupShowing guard comes first, so a second call while the sheet is up changes nothing.
     * The listener, location and page type are stored next because both the shortcut and the grid
     * flows read them.
     */
    public void showPopupShareWindow(Shareable shareBase, PageType pageType, String pageLocation, LiveShareMenu liveShareMenu, ShareResultListener shareResultListener) {
        Logger.debug(TAG, "showPopupShareWindow going  isPopupShareWindowShow = " + popupShowing);
        if (popupShowing)
            return;

        this.resultListener = shareResultListener;
        location = pageLocation;
        this.pageType = pageType;
        // With exactly one share request there is no choice to offer, so that channel runs
        // directly and no popup is built. For example, a map holding only LINK copies the link at
        // once and popupShowing stays false. A null map falls through to the grid.
        if (shareBase.getShareRequests() != null && shareBase.getShareRequests().size() == 1) {
            ShareChannel shareChannel = shareBase.getShareRequests().keySet().iterator().next();
            shareGridListener.onShareChannelSelected(shareChannel, shareBase, activityRef.get());
            return;
        }

        // Past this point the activity is needed to inflate and show the sheet.
        if (activityRef.get() == null) {
            return;
        }

        // Inflated without a parent; the grid view is added to it and the whole layout becomes the
        // popup's content.
        ViewGroup contentView = (ViewGroup) activityRef.get().getLayoutInflater().inflate(R.layout.layout_popup_share, null);
        PopupShareGridViewV2 shareGridView = new PopupShareGridViewV2(activityRef.get());
        shareGridView.setActivity(activityRef.get());
        shareGridView.setListener(shareGridListener);
        shareGridView.setShareBase(shareBase);
        // The grid shows the channels buildChannelTypes gives for this item.
        shareGridView.setShareChannelTypes(buildChannelTypes(shareBase));
        // The cancel button dismisses the popup, which runs onPopupDismiss like any other close.
        shareGridView.setOnBtnCancelClickListener(() -> dismissPopup());
        contentView.addView(shareGridView);

        // The last argument makes the window focusable, so it receives key events such as back;
        // together with the outside-touchable flag and the background set below, a tap outside
        // closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activityRef.get().getApplication().getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        // Every dismissal, including the one at the end of a channel pick, goes through
        // onPopupDismiss.
        popupWindow.setOnDismissListener(this::onPopupDismiss);
        popupWindow.setAnimationStyle(R.style.PopupAnimationBottomSendGift);

        // popupShowing is set only after both show calls return. If either throws, the error is
        // reported, the flag stays false and a later call can show the sheet again.
        try {
            popupWindow.showAtLocation(activityRef.get().findViewById(Window.ID_ANDROID_CONTENT).getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.showAsDropDown(contentView);
            popupShowing = true;
        } catch (Exception e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }

        // Adds the overlay that onPopupDismiss later fades out. It has its own try, so an overlay
        // failure does not undo the popup.
        try {
            OverlayHelper.showLightOverlay(activityRef.get());
        } catch (Exception e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }
    }

    /**
     * Called from the grid's cancel button while the popup is up.
     */
    private void dismissPopup() {
        popupWindow.dismiss();
    }

    /**
     * Default DELETE flow for items that are not LiveShareData: a confirm dialog whose text
     * depends on whether the item is a video Show, and whose positive button calls
     * confirmDeleteShow. Errors while building the dialog are printed and dropped.
     */
    public final void showDeleteShowDialog(final Shareable shareBase) {
        FragmentActivity activity = (FragmentActivity) activityRef.get();
        try {
            boolean isVideo = shareBase instanceof Show && ((Show) shareBase).type == ShowType.VIDEO;
            String delete_prompt = isVideo ? activityRef.get().getString(R.string.delete_video_prompt) : activityRef.get().getString(R.string.delete_prompt);
            new CommonDialog.ConfirmDialogBuilder(activity.getSupportFragmentManager())
                    .setMessage(delete_prompt)
                    .setCancelable(true)
                    .setOnPositiveClickListener((view) -> confirmDeleteShow(shareBase, view))
                    .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default DELETE flow for live items. While the live's status is LIVING, confirming calls
     * deleteLive with the delete_live texts; in any other status it calls cancelLive with the
     * cancel texts, removing the replay.
     */
    public final void showDeleteLiveDialog(final LiveShareData liveShareData) {
        Activity activity = activityRef.get();
        try {
            if (liveShareData.live.status == Live.LiveStatus2.LIVING) {
                String deleteLiveTipsString = activity.getString(R.string.delete_living_prompt);
                CommonDialog
                        .builder(((FragmentActivity) activity).getSupportFragmentManager())
                        .setMessage(deleteLiveTipsString)
                        .setOnPositiveClickListener((view) -> {
                            deleteLive(liveShareData, R.string.delete_live_success, R.string.delete_live_failed, view);
                        })
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                        .show();
            } else {
                String deleteReplayTipsString = activityRef.get().getString(R.string.delete_replay_prompt);
                new CommonDialog.ConfirmDialogBuilder(((FragmentActivity) activity).getSupportFragmentManager())
                        .setMessage(deleteReplayTipsString)
                        .setOnPositiveClickListener((view) -> cancelLive(liveShareData, R.string.cancel_success, R.string.cancel_failed, view))
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                        .show();
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WeChat contacts flow: check WeChat, build the request and params, prepare the share image,
     * then hand over to ShareImageDownloadCallback, which sends the share once a local Uri exists.
     * A failed WeChat check goes to onPlatformUninstalled instead. The title comes from
     * ShareTracker and travels with the callbacks for tracking.
     */
    @SuppressLint("CheckResult")
    public final void shareToWechatContacts(Shareable shareBase, WeakReference<Activity> activityRef) {
        Activity activity = activityRef.get();
        ShareChannel key = ShareChannel.WECHAT_CONTACTS;
        try {
            if (WXShareHelper.isWxInstalledWithToast(activity)) {
                Toaster.show(R.string.sharing_wait_moment);
                ShareRequest shareRequest = shareBase.getShareRequests().get(key);
                String text = ShareTracker.getShareTitle(shareBase);
                JSONObject extras = new JSONObject();
                WXShareHelper.ShareParams shareParams;
                // For a Show the id is sent as sid in the extras, and a video show gets its
                // channel info rebuilt with the VIDEO share type, keeping the platform and target
                // of the existing channel. Other items keep their request as it is, with empty
                // extras.
                if (shareBase instanceof Show) {
                    extras.put("sid", ((Show) shareBase).id);
                    if (((Show) shareBase).type == ShowType.VIDEO) {
                        ShareChannelInfo channelInfo = shareRequest.channel;
                        shareRequest.channel = ShareChannelInfo.create(channelInfo.channel.platformName, channelInfo.target.name(), ShareType.VIDEO.lookupName);
                    }
                }
                shareParams = WXShareHelper.ShareParams.builder()
                        .setDescription(ShareScene.SHARE_PHOTO.toString())
                        .setType("weixin_friend")
                        .setTitle(text).setExtras(extras).build();
                // The share continues in ShareImageDownloadCallback.onUriReady with the prepared
                // Uri; this method returns before anything is sent.
                ShareHelper.prepareShareImage(Uri.parse(shareRequest.image), activityRef.get(), new ShareImageDownloadCallback(this, shareRequest, shareParams, text, shareBase, activityRef));
            } else {
                onPlatformUninstalled(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * WeChat moment flow. A Show is routed straight through ShareRouter with a VIDEO or
     * LINK_THUMB_PHOTO_TEXT share type and no image preparation; any other item prepares its image
     * first and continues in WeChatMomentImageCallback. Only the Show path calls logShareSuccess,
     * which does nothing for other items anyway.
     */
    @SuppressLint("CheckResult")
    public final void shareToWechatMoment(final Shareable shareBase, final WeakReference<Activity> activityRef) {
        final Activity activity = activityRef.get();
        ShareChannel key = ShareChannel.WECHAT_MOMENT;
        try {
            if (WXShareHelper.isWxInstalledWithToast(activity)) {
                Toaster.show(R.string.sharing_wait_moment);
                ShareRequest shareRequest = shareBase.getShareRequests().get(key);
                final String title = ShareTracker.getShareTitle(shareBase);
                if (shareBase instanceof Show) {
                    if (((Show) shareBase).type == ShowType.VIDEO) {
                        ShareChannelInfo channelInfo = shareRequest.channel;
                        shareRequest.channel = ShareChannelInfo.create(channelInfo.channel.platformName, channelInfo.target.name(), ShareType.VIDEO.lookupName);
                    } else {
                        // Non-video shows change only the share type on the existing channel info,
                        // while the video branch builds new channel info.
                        shareRequest.channel.shareType = ShareType.LINK_THUMB_PHOTO_TEXT;
                    }
                    ShareRouter.getInstance().share(ShareChannel.WECHAT_MOMENT, shareRequest, new ShareCallbacks.ShareListener() {
                        @Override
                        public void onError(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                            ShareTracker.trackShareFailed(title, "weixin", shareBase, throwable);
                            PopupShareWindowHelper.notifyShareError(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
                        }

                        @Override
                        public void onSuccess(ShareChannel shareChannel, ShareRequest shareRequest) {
                            ShareTracker.trackShareSucceeded(title, "weixin", shareBase);
                            PopupShareWindowHelper.logShareSuccess(shareBase, "weixin_moment", ShareChannel.WECHAT_MOMENT);
                            PopupShareWindowHelper.notifyShareSuccess(PopupShareWindowHelper.this, shareChannel, shareRequest);
                        }

                        @Override
                        public void onStart(ShareChannel shareChannel, ShareRequest shareRequest) {
                            PopupShareWindowHelper.notifyShareStart(PopupShareWindowHelper.this, shareChannel, shareRequest);
                        }

                        @Override
                        public void onCancelled(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                            PopupShareWindowHelper.notifyShareCancelled(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
                        }

                        @Override
                        public Context getContext() {
                            return activityRef.get();
                        }
                    });

                } else {
                    WXShareHelper.ShareParams shareParams = WXShareHelper.ShareParams.builder()
                            .setDescription(ShareScene.SHARE_PHOTO.toString())
                            .setType("weixin")
                            .setTitle(title).build();
                    ShareHelper.prepareShareImage(Uri.parse(shareRequest.image), activityRef.get(), new WeChatMomentImageCallback(this, shareRequest, shareParams, title, shareBase, activityRef));
                }
            } else {
                onPlatformUninstalled(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Weibo flow. Without a stored weibo_token the user is sent to BindWeiboAccountActivity and
     * this call shares nothing. With a token, a video Show is routed directly, and any other item
     * prepares its image first and continues in WeiboImageCallback. Both paths show the success or
     * failure toast from their callbacks.
     */
    public final void shareToWeibo(final Shareable shareBase, final WeakReference<Activity> activityRef) {
        final Activity activity = activityRef.get();
        ShareChannel key = ShareChannel.WEIBO;
        try {
            if (TextUtils.isEmpty(PreferenceUtils.getString("weibo_token"))) {
                activity.startActivity(new Intent(activity, BindWeiboAccountActivity.class));
            } else {
                ShareRequest shareRequest = shareBase.getShareRequests().get(key);
                String text = ShareTracker.getShareTitle(shareBase);
                Toaster.show(activityRef.get().getString(R.string.sharing_wait_moment));

                if (shareBase instanceof Show && ((Show) shareBase).type == ShowType.VIDEO) {
                    ShareRouter.getInstance().share(key, shareRequest, new ShareCallbacks.ShareListener() {
                        @Override
                        public void onError(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                            ShareTracker.trackShareFailed(text, "sina", shareBase, throwable);
                            Toaster.show(R.string.share_failed);
                            PopupShareWindowHelper.notifyShareError(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
                        }

                        @Override
                        public void onSuccess(ShareChannel shareChannel, ShareRequest shareRequest) {
                            ShareTracker.trackShareSucceeded(text, "sina", shareBase);
                            PopupShareWindowHelper.logShareSuccess(shareBase, "weibo", ShareChannel.WEIBO);
                            Toaster.show(R.string.share_success);
                            PopupShareWindowHelper.notifyShareSuccess(PopupShareWindowHelper.this, shareChannel, shareRequest);
                        }

                        @Override
                        public void onStart(ShareChannel shareChannel, ShareRequest shareRequest) {
                            PopupShareWindowHelper.notifyShareStart(PopupShareWindowHelper.this, shareChannel, shareRequest);
                        }

                        @Override
                        public void onCancelled(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                            PopupShareWindowHelper.notifyShareCancelled(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
                        }

                        @Override
                        public Context getContext() {
                            return activityRef.get();
                        }
                    });
                } else {
                    // With no WEIBO request for the item, nothing further happens after the wait
                    // toast.
                    if (shareRequest != null) {
                        try {
                            ShareHelper.prepareShareImage(Uri.parse(shareRequest.image), activityRef.get(), new WeiboImageCallback(this, shareRequest, text, shareBase, activityRef));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies a link. The WEIBO request is the fallback and a LINK request replaces it when the map
     * has that key. For example a map with WEIBO and LINK shares the LINK request, and one with
     * only WEIBO shares the WEIBO request on the LINK channel. Success shows the link-copied
     * toast.
     */
    public final void shareLink(final Shareable shareBase, final WeakReference<Activity> activityRef) {
        ShareRequest request = shareBase.getShareRequests().get(ShareChannel.WEIBO);
        Map<ShareChannel, ShareRequest> shareRequests = shareBase.getShareRequests();
        ShareChannel shareChannel = ShareChannel.LINK;
        if (shareRequests.containsKey(shareChannel)) {
            request = shareBase.getShareRequests().get(shareChannel);
        }
        ShareRouter.getInstance().share(shareChannel, request, new ShareCallbacks.ShareListener() {
            @Override
            public void onSuccess(ShareChannel shareChannel, ShareRequest shareRequest) {
                Toaster.show(R.string.share_link_copied);
                PopupShareWindowHelper.notifyShareSuccess(PopupShareWindowHelper.this, shareChannel, shareRequest);
            }

            @Override
            public void onError(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                PopupShareWindowHelper.notifyShareError(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
            }

            @Override
            public void onStart(ShareChannel shareChannel, ShareRequest shareRequest) {
                PopupShareWindowHelper.notifyShareStart(PopupShareWindowHelper.this, shareChannel, shareRequest);
            }

            @Override
            public void onCancelled(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                PopupShareWindowHelper.notifyShareCancelled(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
            }

            @Override
            public Context getContext() {
                return activityRef.get();
            }
        });
    }

    /**
     * Default REPORT flow: opens ReportActivity with the Live for a LiveShareData, otherwise with
     * the Show serialized to JSON. A null JSON skips the report screen and writes a crash log line
     * instead.
     */
    public final void reportContent(final Shareable shareBase) {
        Activity activity = activityRef.get();
        try {
            if (shareBase instanceof LiveShareData) {
                activity.startActivity(
                        ReportActivity_
                                .intent(activity)
                                .setLive(((LiveShareData) shareBase).live)
                                .reportType(ReportActivity.ReportType.LIVE)
                                .get()
                );
            } else {
                JSONObject showJsonObject = ((Show) shareBase).toJSONObject();
                if (showJsonObject != null) {
                    activity.startActivity(
                            ReportActivity_
                                    .intent(activity)
                                    .setShowStr(showJsonObject.toString())
                                    .reportType(ReportActivity.ReportType.SHOW)
                                    .get()
                    );
                } else {
                    CrashReporter.log(TAG, "report exception null json");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The static notify methods are the entry points for every ShareRouter listener in this class
     * and in the callback classes that hold a helper; each forwards to the matching instance
     * handler.
     */
    public static void notifyShareStart(final PopupShareWindowHelper helper, final ShareChannel key,
                                        final ShareRequest shareRequest) {
        helper.onShareStart(key, shareRequest);
    }

    public static void notifyShareSuccess(final PopupShareWindowHelper helper, final ShareChannel key,
                                          final ShareRequest shareRequest) {
        helper.onShareSuccess(key, shareRequest);
    }

    public static void notifyShareError(final PopupShareWindowHelper helper, final ShareChannel key,
                                        final ShareRequest shareRequest, Throwable e) {
        helper.onShareError(key, shareRequest, e);
    }

    /**
     * Cancellation ends the share like success and error do: the listener hears it once and is
     * then dropped.
     */
    public final void notifyShareCancelled0(ShareChannel key, final ShareRequest shareRequest, Throwable throwable) {
        Logger.d(TAG, "handleShareCancelled " + key);
        if (resultListener != null) {
            resultListener.onCancelled(key, shareRequest, throwable);
            resultListener = null;
        }
    }

    public static void notifyShareCancelled(PopupShareWindowHelper helper,
                                            ShareChannel key, final ShareRequest shareRequest, Throwable throwable) {
        helper.notifyShareCancelled0(key, shareRequest, throwable);
    }

    /**
     * Terminal: forwards once, then drops resultListener, so any later event for the same share is
     * ignored.
     */
    public final void onShareError(ShareChannel key, final ShareRequest shareRequest, Throwable e) {
        Logger.d(TAG, "handleShareError " + key);
        if (resultListener != null) {
            resultListener.onError(key, shareRequest, e);
            resultListener = null;
        }
    }

    /**
     * Fired when the WeChat or QQ app check fails; uninstalledListener stays set afterwards.
     */
    public final void onPlatformUninstalled(ShareChannel key) {
        Logger.d(TAG, "handleSharePlatformUninstalled " + key);
        if (uninstalledListener != null) {
            uninstalledListener.onPlatformUninstalled(key);
        }
    }

    /**
     * Not terminal: resultListener is kept so the success, error or cancel that follows still
     * reaches it.
     */
    public final void onShareStart(ShareChannel key, final ShareRequest shareRequest) {
        Logger.d(TAG, "handleShareStart " + key);
        if (resultListener != null) {
            resultListener.onStart(key, shareRequest);
        }
    }

    /**
     * Terminal like onShareError; shareNice also reaches it through onNiceShareSuccess without any
     * ShareRouter call.
     */
    public final void onShareSuccess(ShareChannel key, final ShareRequest shareRequest) {
        Logger.d(TAG, "handleShareSuccess " + key);
        if (resultListener != null) {
            resultListener.onSuccess(key, shareRequest);
            resultListener = null;
        }
    }

    /**
     * MORE share flow. It needs a MORE request; without the map or that request nothing happens.
     * The image is prepared first, then a request rebuilt with the local Uri is sent through
     * ShareRouter. A failed image shows only a toast.
     */
    public final void shareMore(final Shareable shareBase, final WeakReference<Activity> activityRef) {
        if (shareBase.getShareRequests() == null) {
            return;
        }
        final ShareRequest moreRequest = shareBase.getShareRequests().get(ShareChannel.MORE);
        if (moreRequest != null) {
            try {
                ShareHelper.prepareShareImage(
                        Uri.parse(moreRequest.image),
                        activityRef.get(),
                        new ShareHelper.ShareUriCallback() {
                            @Override
                            public void onUriReady(Uri uri) {
                                ShareRequest request = ShareRequest.toBuilder(moreRequest).setImage(uri).build();
                                ShareRouter.getInstance().share(ShareChannel.MORE, request, new ShareCallbacks.ShareListener() {
                                    @Override
                                    public void onError(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                                        PopupShareWindowHelper.notifyShareError(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
                                    }

                                    @Override
                                    public void onStart(ShareChannel shareChannel, ShareRequest shareRequest) {
                                        PopupShareWindowHelper.notifyShareStart(PopupShareWindowHelper.this, shareChannel, shareRequest);
                                    }

                                    @Override
                                    public void onCancelled(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                                        PopupShareWindowHelper.notifyShareCancelled(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
                                    }

                                    @Override
                                    public void onSuccess(ShareChannel shareChannel, ShareRequest shareRequest) {
                                        PopupShareWindowHelper.notifyShareSuccess(PopupShareWindowHelper.this, shareChannel, shareRequest);
                                    }

                                    @Override
                                    public Context getContext() {
                                        return activityRef.get();
                                    }
                                });
                            }

                            @Override
                            public void onUriFailed(Uri uri) {
                                Toaster.show(R.string.share_failed);
                            }
                        }
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shares a live on the NICE channel through LiveApi2. The live id comes from a LiveShareData
     * or LiveStreamingShareData; for any other item, or an id of 0, the method returns with no
     * call and no listener event. The empty request built here is the one listeners receive with
     * the result, and errors go through onReshareError, which maps the server codes.
     */
    public final void shareNice(final Shareable shareBase) {
        final ShareRequest request = ShareRequest.newBuilder().build();
        long liveId = 0;
        if (shareBase instanceof LiveShareData) {
            liveId = ((LiveShareData) shareBase).getLiveId();
        } else if (shareBase instanceof LiveStreamingShareData) {
            liveId = ((LiveStreamingShareData) shareBase).live.liveId;
        }
        if (liveId == 0) {
            return;
        }
        LiveApi2.share(liveId)
                .subscribe(() -> onNiceShareSuccess(request),
                        throwable -> onReshareError(request, throwable));
    }

    private void onNiceShareSuccess(ShareRequest request) throws Exception {
        onShareSuccess(ShareChannel.NICE, request);
    }

    /**
     * Hands the item to the activity's showShareDialog, so the activity has to implement
     * ShareDialogListener; otherwise the activity's class name is logged and nothing is shown.
     */
    public final void openNiceUserShare(Shareable shareBase, WeakReference<Activity> activityRef) {
        Activity activity = activityRef.get();

        if (activity instanceof ShareDialogListener) {
            ShareDialogListener dialogListener = (ShareDialogListener) activity;
            dialogListener.showShareDialog(shareBase);
        } else {
            Logger.d(TAG, " ======== PopupShareWindowHelper niceUserShareListener ERROR ACTIVITY = " + activity.getClass().getCanonicalName());
            CrashReporter.log(TAG, "PopupShareWindowHelper niceUserShareListener ERROR ACTIVITY = " + activity.getClass().getCanonicalName());
        }
    }

    /**
     * QQ flow: checks the QQ package, passing the qq_uninstalled text to the check, then routes
     * the QQ request with tracking under tencent. A failed check goes to onPlatformUninstalled.
     */
    public final void shareToQq(final Shareable shareBase, final WeakReference<Activity> activityRef) {
        try {
            if (AppInstalledChecker.isInstalled(activityRef.get(), "com.tencent.mobileqq", activityRef.get().getString(R.string.qq_uninstalled))) {
                final ShareRequest shareRequest = shareBase.getShareRequests().get(ShareChannel.QQ);
                final String text = ShareTracker.getShareTitle(shareBase);
                ShareRouter.getInstance().share(ShareChannel.QQ, shareRequest, new ShareCallbacks.ShareListener() {
                    @Override
                    public void onError(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                        ShareTracker.trackShareFailed(text, "tencent", shareBase, throwable);
                        PopupShareWindowHelper.notifyShareError(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
                    }

                    @Override
                    public void onSuccess(ShareChannel shareChannel, ShareRequest shareRequest) {
                        ShareTracker.trackShareSucceeded(text, "tencent", shareBase);
                        PopupShareWindowHelper.logShareSuccess(shareBase, "qq_friends", ShareChannel.QQ);
                        PopupShareWindowHelper.notifyShareSuccess(PopupShareWindowHelper.this, shareChannel, shareRequest);
                    }

                    @Override
                    public void onStart(ShareChannel shareChannel, ShareRequest shareRequest) {
                        PopupShareWindowHelper.notifyShareStart(PopupShareWindowHelper.this, shareChannel, shareRequest);
                    }

                    @Override
                    public void onCancelled(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                        PopupShareWindowHelper.notifyShareCancelled(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
                    }

                    @Override
                    public Context getContext() {
                        return activityRef.get();
                    }
                });
            } else {
                onPlatformUninstalled(ShareChannel.QQ);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as shareToQq but on QZONE: it checks the same QQ package and tracks under qzone.
     */
    public final void shareToQzone(final Shareable shareBase, final WeakReference<Activity> activityRef) {
        try {
            if (AppInstalledChecker.isInstalled(activityRef.get(), "com.tencent.mobileqq", activityRef.get().getString(R.string.qq_uninstalled))) {
                final ShareRequest request = shareBase.getShareRequests().get(ShareChannel.QZONE);
                final String text = ShareTracker.getShareTitle(shareBase);
                ShareRouter.getInstance().share(ShareChannel.QZONE, request,
                        new ShareCallbacks.ShareListener() {
                            @Override
                            public void onError(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                                ShareTracker.trackShareFailed(text, "qzone", shareBase, throwable);
                                PopupShareWindowHelper.notifyShareError(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
                            }

                            @Override
                            public void onSuccess(ShareChannel shareChannel, ShareRequest shareRequest) {
                                ShareTracker.trackShareSucceeded(text, "qzone", shareBase);
                                PopupShareWindowHelper.logShareSuccess(shareBase, "qq_qzone", ShareChannel.QZONE);
                                PopupShareWindowHelper.notifyShareSuccess(PopupShareWindowHelper.this, shareChannel, shareRequest);
                            }

                            @Override
                            public void onStart(ShareChannel shareChannel, ShareRequest shareRequest) {
                                PopupShareWindowHelper.notifyShareStart(PopupShareWindowHelper.this, shareChannel, shareRequest);
                            }

                            @Override
                            public void onCancelled(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                                PopupShareWindowHelper.notifyShareCancelled(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
                            }

                            @Override
                            public Context getContext() {
                                return activityRef.get();
                            }
                        });
            } else {
                onPlatformUninstalled(ShareChannel.QZONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the item's image. The gates run in order and each stops the flow: an activity that is
     * gone or finishing, a shareGuard that is not ready (which gets onPendingAction), a current
     * user with zero shows, and an owner who does not allow saving, the last two with an OK
     * dialog. Only after all of them pass is Photo_Downloaded logged and the DOWNLOAD request's
     * image prepared and routed.
     */
    public final void downloadShow(final Shareable shareBase, final WeakReference<Activity> activityRef) {
        final FragmentActivity activity = (FragmentActivity) activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (shareGuard != null && !shareGuard.isReady()) {
            shareGuard.onPendingAction();
            return;
        }
        // This checks the current user's own show count, not the owner of the shared item.
        if (Me.getCurrentUser().showsNum == 0) {
            CommonDialog.builder(activity.getSupportFragmentManager())
                    .setMessage(activity.getString(R.string.no_show))
                    .setPositiveText(activity.getString(R.string.ok))
                    .setOnPositiveClickListener(new CommonDialog.DialogCallback())
                    .show();
            return;
        }
        Show show = (Show) shareBase;
        if (!show.user.allowToSave) {
            CommonDialog.builder(activity.getSupportFragmentManager()).setMessage(activity.getString(R.string.other_user_not_allow_save))
                    .setPositiveText(activity.getString(R.string.ok))
                    .setOnPositiveClickListener(new CommonDialog.DialogCallback())
                    .show();
            return;
        }
        try {
            Map<String, String> data = new HashMap<>();
            data.put("Photo_ID", String.valueOf(show.id));
            NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Photo_Downloaded", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shareBase.getShareRequests() == null) {
            return;
        }
        final ShareRequest downloadRequest = shareBase.getShareRequests().get(ShareChannel.DOWNLOAD);
        if (downloadRequest != null) {
            try {
                // The router gets a request rebuilt with the prepared local Uri in place of the
                // original image.
                ShareHelper.prepareShareImage(Uri.parse(downloadRequest.image), activityRef.get(), new ShareHelper.ShareUriCallback() {
                    @Override
                    public void onUriReady(Uri uri) {
                        ShareRequest request = ShareRequest.toBuilder(downloadRequest)
                                .setImage(uri)
                                .build();
                        ShareRouter.getInstance().share(
                                ShareChannel.DOWNLOAD,
                                request,
                                new ShareCallbacks.ShareListener() {
                                    @Override
                                    public void onError(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                                        Toaster.show(R.string.share_failed);
                                        PopupShareWindowHelper.notifyShareError(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
                                    }

                                    @Override
                                    public void onSuccess(ShareChannel shareChannel, ShareRequest shareRequest) {
                                        // The toast fills the saved_share text with the image of
                                        // the request the router returns.
                                        Toaster.show(String.format(activity.getString(R.string.saved_share), shareRequest.image));
                                        PopupShareWindowHelper.notifyShareSuccess(PopupShareWindowHelper.this, shareChannel, shareRequest);
                                    }

                                    @Override
                                    public void onStart(ShareChannel shareChannel, ShareRequest shareRequest) {
                                        PopupShareWindowHelper.notifyShareStart(PopupShareWindowHelper.this, shareChannel, shareRequest);
                                    }

                                    @Override
                                    public void onCancelled(ShareChannel shareChannel, ShareRequest shareRequest, Throwable throwable) {
                                        PopupShareWindowHelper.notifyShareCancelled(PopupShareWindowHelper.this, shareChannel, shareRequest, throwable);
                                    }

                                    @Override
                                    public Context getContext() {
                                        return activityRef.get();
                                    }
                                }
                        );
                    }

                    @Override
                    public void onUriFailed(Uri uri) {
                        Toaster.show(R.string.share_failed);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void hideShare(final Shareable shareBase) {
        onShareHidden(shareBase);
    }

    public static void onShareHidden(Shareable shareBase) {
    }

    /**
     * Passing null removes the gate.
     */
    public void setShareGuard(@Nullable ShareGuard shareGuard) {
        this.shareGuard = shareGuard;
    }

    /**
     * Gate for downloadShow: when isReady is false it calls onPendingAction and stops without
     * saving.
     */
    public interface ShareGuard {
        boolean isReady();

        void onPendingAction();
    }

    /**
     * Results of one share. onStart may come before the result; after the first onSuccess, onError
     * or onCancelled the helper drops the listener, so only one of those arrives.
     */
    public interface ShareResultListener {
        void onStart(ShareChannel channel, ShareRequest request);

        void onSuccess(ShareChannel channel, ShareRequest request);

        void onError(ShareChannel channel, ShareRequest request, Throwable throwable);

        void onCancelled(ShareChannel channel, ShareRequest request, Throwable throwable);
    }

    /**
     * Told the channel whose app check failed: WECHAT_CONTACTS, WECHAT_MOMENT, QQ or QZONE.
     */
    public interface PlatformUninstalledListener {
        void onPlatformUninstalled(ShareChannel channel);
    }

    public interface DeleteListener {
        void onDelete();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface ReportListener {
        void onReport();
    }

}
