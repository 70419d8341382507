/*
 * Shows the summary panel for a finished broadcast. The constructor inflates the layout and fills
 * the statistic texts from a LiveEndInfo. A worker thread then checks which share apps are
 * installed and posts addShareIcons back to build one icon per enabled channel. Tapping an icon
 * runs share: captureAndShare waits for the info view's images, shareScreenshot saves that view as
 * a PNG, and the resulting URI is put into that channel's ShareRequest before startShare routes
 * it. All share paths read the request map held by shareHolder, so setShareRequestMap must fill it
 * first; a channel with no request silently shares nothing.
 */
package com.quaronia.live.live.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.coin.view.UserTopRankingView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveEndInfo;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.settings.activities.BindWeiboAccountActivity;
import com.quaronia.live.share.utils.WXShareHelper;
import com.quaronia.nicestory.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import unnamed.ContextCallback;
import unnamed.DiskCache;
import unnamed.FileUtils;
import unnamed.LiveEndDialogClickListener;
import unnamed.LiveLogger;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.QqInfoProvider;
import unnamed.Router;
import unnamed.DensityUtils;
import unnamed.SharePhotoHelper;
import unnamed.ShareCallbacks;
import unnamed.ShareChannel;
import unnamed.ShareRouter;
import unnamed.ShareScene;
import unnamed.ShareChannelInfo;
import unnamed.ShareType;
import unnamed.RxTransformers;
import io.reactivex.schedulers.Schedulers;
import unnamed.UserManager;
import unnamed.WorkerPool;

public class StreamingEndViewV2 extends RelativeLayout {
    /**
     * Weak so this view does not keep the hosting activity alive; get() can return null once the
     * activity is collected.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Written by updateChannelAvailability; a channel with no entry counts as disabled in
     * isChannelEnabled.
     */
    public Map<ShareChannel, Boolean> channelEnabled = new EnumMap<>(ShareChannel.class);

    /**
     * Icon resources and optional click action per channel, filled by initShareChannels before any
     * icon is built.
     */
    public Map<ShareChannel, AbsLiveCreateView.ShareButton> channelResources = new EnumMap<>(ShareChannel.class);
    public Button closeButton;
    public TextView commentCountText;
    public TextView durationText;
    public TextView extraText;
    public TextView extraTextAlt;
    public TextView fansCountText;
    public TextView giftCountText;
    public TextView goodCountText;
    public Live live;
    public LiveEndDialogClickListener liveEndDialogClickListener;
    public LiveEndInfo mLiveEndInfo;
    public StreamingEndInfoView mStreamingEndInfoView;
    public TextView rankText;
    public UserTopRankingView rankingView;
    /**
     * Icons that addShareIcons actually added to shareContainer, keyed by channel.
     */
    public Map<ShareChannel, ImageView> shareChannelViews = new EnumMap<>(ShareChannel.class);
    public LinearLayout shareContainer;
    /**
     * Holds the per-channel share requests; setShareRequestMap replaces its map and
     * updateChannelAvailability removes the WeChat entries from it.
     */
    public Shareable shareHolder = new ShareRequestHolder();
    public LinearLayout extraLayout;
    public TextView summaryText;
    public TextView viewerCountText;

    /**
     * Values below 10000 are printed as is, larger ones in units of 10000 with one decimal, e.g.
     * 12345 gives 1.2345, printed as "1.2万".
     */
    public static String formatCount(int i) {
        return i < 10000 ? String.valueOf(i) : String.format("%.1f万", new Object[]{Float.valueOf(i / 10000.0f)});
    }

    // Formats a number of seconds as HH:mm:ss.
    public static String getTimeStr(int seconds) {
        Logger.d("StreamingEndViewV2", "getTimeStr " + seconds);
        // Hours are not capped, e.g. 3725 gives 62 minutes, so 1 hour, 2 minutes, 5 seconds, and
        // "01:02:05"; 360000 gives "100:00:00".
        int totalMinutes = seconds / 60;
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        int secs = seconds % 60;
        String hourText = String.valueOf(hours);
        if (hours < 10) {
            hourText = "0" + hours;
        }
        String minuteText = String.valueOf(minutes);
        if (minutes < 10) {
            minuteText = "0" + minutes;
        }
        String secondText = String.valueOf(secs);
        if (secs < 10) {
            secondText = "0" + secs;
        }
        return hourText + ":" + minuteText + ":" + secondText;
    }

    /**
     * Runs the button's optional extra action first; all buttons built in initShareChannels pass a
     * null action, so only share runs.
     */
    private void onShareChannelClick(AbsLiveCreateView.ShareButton iconItem, ShareChannel shareChannel, View view) {
        if (iconItem.action != null) {
            iconItem.action.run();
        }
        share(shareChannel);
    }

    private void onCloseClick(View view) {
        // Logs the tap against the weakly held activity before asking for the live to end.
        LiveLogger.logLiveCreateTapped(this.activityRef.get(), "live_close");
        requestLiveEnd();
    }

    private void onContributorClick(User user) {
        logContributorClick();
        // Logs first, then opens the tapped contributor's user URI through the router.
        Router.routeUri(Router.buildUserUri(user), new ContextCallback(getContext()));
    }

    public StreamingEndViewV2(Activity activity, Live live, LiveEndInfo liveEndInfo) {
        super(activity);
        // Must run before initViews, because the icons scheduled there read channelResources; live
        // and the end info must also be set before initViews reads them.
        initShareChannels();
        this.activityRef = new WeakReference<>(activity);
        this.live = live;
        this.mLiveEndInfo = liveEndInfo;
        initViews();
        // Runs after initViews because closeButton is only looked up there.
        bindListeners();
    }

    // Saves the end info view as a PNG and hands its file URI to the callback.
    private void shareScreenshot(final UriReadyCallback uriReadyCallback) {
        File photoDir = DiskCache.getPhotoDir(NiceApplication.getApplication());
        File file = new File(photoDir, FileUtils.generateUniqueName(".png"));
        // The save runs under the shared scheduler transformer and only the success path is
        // handled, so the callback fires only once the PNG file has been written.
        SharePhotoHelper.saveViewAsFile(this.mStreamingEndInfoView, file).compose(RxTransformers.applySchedulers()).subscribe(savedFile -> {
            if (uriReadyCallback != null) {
                uriReadyCallback.onUriReady(Uri.fromFile(savedFile));
            }
        });
    }

    public final void share(final ShareChannel shareChannel) {
        Logger.d("StreamingEndViewV2", "share " + shareChannel);
        // The toast shows at once, while the capture and share below finish asynchronously.
        Toaster.show(2131822293);
        captureAndShare(new UriReadyCallback() {
            @Override
            public void onUriReady(Uri uri) {
                // Looked up only when the screenshot is ready; without a request for this channel
                // the share stops here with no message.
                ShareRequest shareRequest = StreamingEndViewV2.this.shareHolder.getShareRequests().get(shareChannel);
                if (shareRequest == null) {
                    return;
                }
                // Writes the file URI into the stored request itself, so that request keeps this
                // image afterwards.
                shareRequest.image = uri.toString();
                StreamingEndViewV2.this.startShare(shareChannel, shareRequest);
            }
        });
        // Logging does not wait for the capture; the three mapped channels get fixed event names,
        // every other channel logs its platformName.
        if (this.live != null) {
            String channelName = shareChannel.platformName;
            switch (shareChannel) {
                case WECHAT_CONTACTS:
                    channelName = "weixin_friends";
                    break;
                case WECHAT_MOMENT:
                    channelName = "weixin_moment";
                    break;
                case WEIBO:
                    channelName = "weibo";
                    break;
                default:
                    break;
            }
            logShareTapped(channelName, this.live.liveId);
        }
    }

    public final void startShare(ShareChannel shareChannel, ShareRequest shareRequest) {
        // Weibo with no stored token opens the binding screen instead, and this request is not
        // sent; the user has to share again after binding.
        if (shareChannel == ShareChannel.WEIBO && TextUtils.isEmpty(PreferenceUtils.getString("weibo_token"))) {
            Intent intent = new Intent(getContext(), BindWeiboAccountActivity.class);
            getContext().startActivity(intent);
        } else {
            // Only failure and success show a toast; start and cancel are ignored.
            ShareRouter.getInstance().share(shareChannel, shareRequest, new ShareCallbacks.ShareListener() {
                @Override
                public void onStart(ShareChannel shareChannel2, ShareRequest shareRequest2) {
                }

                @Override
                public void onFailure(ShareChannel shareChannel2, ShareRequest shareRequest2, Throwable th) {
                    Toaster.show(2131822276);
                }

                @Override
                public void onCancelled(ShareChannel shareChannel2, ShareRequest shareRequest2, Throwable th) {
                }

                @Override
                public void onSuccess(ShareChannel shareChannel2, ShareRequest shareRequest2) {
                    Toaster.show(2131822287);
                }

                @Override
                public Context getContext() {
                    return StreamingEndViewV2.this.getContext();
                }
            });
        }
    }

    /**
     * Called on a worker thread from initViews. Without WeChat both WeChat requests are removed
     * from the holder, so share finds no request for them.
     */
    public final void updateChannelAvailability(Context context) {
        boolean wechatInstalled = WXShareHelper.isWxAppInstalledNoToast();
        if (!wechatInstalled) {
            this.shareHolder.getShareRequests().remove(ShareChannel.WECHAT_CONTACTS);
            this.shareHolder.getShareRequests().remove(ShareChannel.WECHAT_MOMENT);
        }
        boolean qqInstalled = false;
        // Any Throwable from the QQ check is printed and leaves QQ and QZone disabled.
        try {
            qqInstalled = new QqInfoProvider().getTencent().isQQInstalled(getContext());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Weibo is enabled without any install check.
        setChannelEnabled(ShareChannel.WEIBO, true);
        setChannelEnabled(ShareChannel.QQ, qqInstalled);
        setChannelEnabled(ShareChannel.QZONE, qqInstalled);
        setChannelEnabled(ShareChannel.WECHAT_CONTACTS, wechatInstalled);
        setChannelEnabled(ShareChannel.WECHAT_MOMENT, wechatInstalled);
    }

    public final void requestLiveEnd() {
        // Fires the request on the io scheduler and ignores its result; it requires live to be
        // non-null.
        LiveRepository.getInstance().getRawString(String.valueOf(this.live.liveId)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
        LiveEndDialogClickListener liveEndDialogClickListener = this.liveEndDialogClickListener;
        // The listener is told to close right away, without waiting for the request above.
        if (liveEndDialogClickListener != null) {
            liveEndDialogClickListener.onClose();
        }
    }

    /**
     * Runs on the thread WorkerPool.post targets, after updateChannelAvailability. Channels that
     * are disabled or have no entry in channelResources get no icon.
     */
    public void addShareIcons() {
        for (final ShareChannel shareChannel : SharePlatforms.pickShareChannels(this.shareHolder)) {
            if (isChannelEnabled(shareChannel)) {
                new StringBuilder().append("shareChannelType ").append(shareChannel);
                final AbsLiveCreateView.ShareButton iconItem = this.channelResources.get(shareChannel);
                if (iconItem == null) {
                    new StringBuilder().append("shareChannelType null ").append(shareChannel);
                } else {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setTag(shareChannel.platformName);
                    // Each icon is 24dp square with 12dp margins on the left and right, and is
                    // tagged with its platformName.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(24.0f), DensityUtils.dp2px(24.0f));
                    layoutParams.setMargins(DensityUtils.dp2px(12.0f), 0, DensityUtils.dp2px(12.0f), 0);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setOnClickListener(view -> onShareChannelClick(iconItem, shareChannel, view));
                    imageView.setImageResource(iconItem.normalIcon);
                    this.shareContainer.addView(imageView);
                    this.shareChannelViews.put(shareChannel, imageView);
                }
            }
        }
    }

    /**
     * Registers five channels; each ShareButton takes two icon resources and a null action.
     */
    public void initShareChannels() {
        this.channelResources.put(ShareChannel.WECHAT_CONTACTS, new AbsLiveCreateView.ShareButton(2131231263, 2131231264, null));
        this.channelResources.put(ShareChannel.WECHAT_MOMENT, new AbsLiveCreateView.ShareButton(2131231257, 2131231300, null));
        this.channelResources.put(ShareChannel.WEIBO, new AbsLiveCreateView.ShareButton(2131231265, 2131231317, null));
        this.channelResources.put(ShareChannel.QQ, new AbsLiveCreateView.ShareButton(2131231259, 2131231260, null));
        this.channelResources.put(ShareChannel.QZONE, new AbsLiveCreateView.ShareButton(2131231261, 2131231302, null));
    }

    /**
     * Builds a fresh EnumMap from the given requests. Each copy is disabled, given the current
     * user's name and avatar and the QR title and description strings, so a logged-in user must
     * exist.
     */
    public final Map<ShareChannel, ShareRequest> buildShareRequests(Map<ShareChannel, ShareRequest> map) {
        User currentUser = UserManager.getInstance().getCurrentUser();
        Context context = getContext();
        Map<ShareChannel, ShareRequest> enumMap = new EnumMap<>(ShareChannel.class);
        for (Map.Entry<ShareChannel, ShareRequest> entry : map.entrySet()) {
            ShareChannel key = entry.getKey();
            ShareRequest value = entry.getValue();
            ShareRequest.ShareRequestBuilder shareRequestBuilder = new ShareRequest.ShareRequestBuilder(value);
            Logger.d("StreamingEndViewV2", "generateShareInfo " + value.text);
            shareRequestBuilder.setEnabled(false);
            ShareScene defaultScene = ShareScene.DEFAULT;
            shareRequestBuilder.setChannel(defaultScene, key);
            shareRequestBuilder.setUserName(currentUser.name);
            shareRequestBuilder.setUserAvatar(currentUser.avatar);
            shareRequestBuilder.setQrCodeTitle(context.getString(2131821567));
            shareRequestBuilder.setQrCodeDesc(context.getString(2131821569));
            ShareRequest shareRequestBuild = shareRequestBuilder.build();
            ShareChannelInfo shareTarget;
            // The channel set on the builder is overwritten here: Weibo gets the photo scene with
            // link, photo and text, and every other channel gets the default scene with a plain
            // photo.
            if (key.equals(ShareChannel.WEIBO)) {
                shareTarget = new ShareChannelInfo(key, ShareScene.SHARE_PHOTO, ShareType.LINK_PHOTO_TEXT);
            } else {
                shareTarget = new ShareChannelInfo(key, defaultScene, ShareType.PHOTO);
            }
            shareRequestBuild.channel = shareTarget;
            enumMap.put(key, shareRequestBuild);
        }
        return enumMap;
    }

    public void setShareRequestMap(Map<ShareChannel, ShareRequest> map) {
        // A null or empty map is ignored, so any earlier requests stay in place.
        if (map == null || map.size() == 0) {
            return;
        }
        this.shareHolder.setShareRequests(buildShareRequests(map));
    }

    public void initViews() {
        // Any exception is printed and the rest of the setup is skipped, including the share
        // icons.
        try {
            View.inflate(getContext(), 2131559221, this);
            this.viewerCountText = (TextView) findViewById(2131363695);
            this.commentCountText = (TextView) findViewById(2131361928);
            this.summaryText = (TextView) findViewById(2131363643);
            this.durationText = (TextView) findViewById(2131364243);
            this.goodCountText = (TextView) findViewById(2131363465);
            this.giftCountText = (TextView) findViewById(2131364517);
            this.closeButton = (Button) findViewById(2131362069);
            this.rankText = (TextView) findViewById(2131362214);
            this.fansCountText = (TextView) findViewById(2131363151);
            this.shareContainer = (LinearLayout) findViewById(2131363085);
            this.extraLayout = (LinearLayout) findViewById(2131363359);
            this.extraText = (TextView) findViewById(2131364238);
            this.extraTextAlt = (TextView) findViewById(2131364239);
            this.rankingView = (UserTopRankingView) findViewById(2131364977);
            this.rankingView.setRankingListener(user -> onContributorClick(user));
            this.mStreamingEndInfoView = (StreamingEndInfoView) findViewById(2131363091);
            // Receives the end time minus the live length, taken as given from the end info.
            this.mStreamingEndInfoView.setLiveData(this.live, this.mLiveEndInfo.likeNum, this.mLiveEndInfo.endTime - this.mLiveEndInfo.timeLong);
            // Each statistic is shown only when it is zero or more; a negative value leaves the
            // layout's default text.
            if (this.mLiveEndInfo.audienceAccumNum >= 0) {
                this.viewerCountText.setText(formatCount(this.mLiveEndInfo.audienceAccumNum));
            }
            if (this.mLiveEndInfo.commentCount >= 0) {
                this.commentCountText.setText(formatCount(this.mLiveEndInfo.commentCount));
            }
            if (this.mLiveEndInfo.likeNum >= 0) {
                this.goodCountText.setText(formatCount(this.mLiveEndInfo.likeNum));
            }
            if (this.mLiveEndInfo.liveNcoinIncome >= 0) {
                this.giftCountText.setText(formatCount(this.mLiveEndInfo.liveNcoinIncome));
            }
            if (this.mLiveEndInfo.timeLong >= 0) {
                // The duration label from resources is followed by the time from getTimeStr, e.g.
                // 3725 gives the label plus " 01:02:05".
                this.durationText.setText(String.format(getContext().getString(2131822397) + " %s", getTimeStr(this.mLiveEndInfo.timeLong)));
            }
            if (this.mLiveEndInfo.rank >= 0) {
                this.rankText.setText(String.valueOf(this.mLiveEndInfo.rank));
            }
            // The extra row stays hidden unless extraInfo is non-empty; only extraText is filled,
            // extraTextAlt is left as inflated.
            if (!TextUtils.isEmpty(this.mLiveEndInfo.extraInfo)) {
                this.extraLayout.setVisibility(View.VISIBLE);
                this.extraText.setText(this.mLiveEndInfo.extraInfo);
            }
            // Only lives longer than 10 (in the seconds getTimeStr expects) relabel the close
            // button; e.g. 8 keeps the layout's text.
            if (this.mLiveEndInfo.timeLong > 10) {
                this.closeButton.setText(R.string.close);
            }
            this.rankingView.setUsers(this.mLiveEndInfo.topList);
            // Installed-app checks run off the main thread, the icons are added afterwards.
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    StreamingEndViewV2.this.updateChannelAvailability(StreamingEndViewV2.this.getContext());
                    WorkerPool.post(StreamingEndViewV2.this::addShareIcons);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setChannelEnabled(ShareChannel shareChannel, boolean enabled) {
        this.channelEnabled.put(shareChannel, Boolean.valueOf(enabled));
    }

    /**
     * Channels that updateChannelAvailability has not recorded count as disabled.
     */
    public boolean isChannelEnabled(ShareChannel shareChannel) {
        if (this.channelEnabled.containsKey(shareChannel)) {
            return this.channelEnabled.get(shareChannel).booleanValue();
        }
        return false;
    }

    public void releaseShare() {
        // Clears the callback held by the ShareRouter singleton.
        ShareRouter.getInstance().clearCallback();
    }

    public final void bindListeners() {
        this.closeButton.setOnClickListener(view -> onCloseClick(view));
    }

    public void setLiveEndDialogClickListener(LiveEndDialogClickListener liveEndDialogClickListener) {
        this.liveEndDialogClickListener = liveEndDialogClickListener;
    }

    public final void logShareTapped(String channelName, long liveId) {
        Map<String, String> hashMap = new HashMap<>();
        // Uses the weakly held activity as context, which may already be null.
        try {
            hashMap.put("share_from", "live_finished");
            hashMap.put("live_id", String.valueOf(liveId));
            hashMap.put("function_tapped", channelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this.activityRef.get(), "share_tapped", hashMap);
    }

    public final void logContributorClick() {
        // Unlike logShareTapped, this uses the view's own context.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", "icon_user");
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_end_contributor_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the file URI of the saved screenshot.
     */
    public interface UriReadyCallback {
        void onUriReady(Uri uri);
    }

    @SuppressLint({"CheckResult"})
    public final void captureAndShare(final UriReadyCallback uriReadyCallback) {
        // The screenshot is deferred to the callback given to loadImages, so it is taken only when
        // the info view calls it back.
        this.mStreamingEndInfoView.loadImages(() -> shareScreenshot(uriReadyCallback));
    }

    /**
     * Shareable used by this view; setShareRequests stores the given map reference itself, so
     * later edits through getShareRequests change that same map.
     */
    public static class ShareRequestHolder implements Shareable {
        public Map<ShareChannel, ShareRequest> shareRequests = new EnumMap<>(ShareChannel.class);

        @Override
        public Map<ShareChannel, ShareRequest> getShareRequests() {
            return this.shareRequests;
        }

        @Override
        public void setShareRequests(Map<ShareChannel, ShareRequest> map) {
            this.shareRequests = map;
        }

        @Override
        public SharePlatforms.ShareScene getSharePlatform() {
            // Always reports the LIVE_END_ME scene, whatever requests are held.
            return SharePlatforms.ShareScene.LIVE_END_ME;
        }
    }
}
