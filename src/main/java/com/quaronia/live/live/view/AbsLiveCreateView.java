/*
 * Base form view for setting up a live broadcast. It keeps the chosen privacy level, which share
 * channels are available and selected, an optional city location and the face beauty icon, and
 * leaves view lookups and the create request to subclasses. After a subclass binds its views,
 * initViews runs initShareState, which picks the default privacy, marks channels available by the
 * installed apps and then builds one toggle button per channel. A click flips that channel in
 * shareSelected, runs the channel's action from buttonInfos to clear channels it excludes, and
 * refreshShareStreamingState saves the selection to preferences. Privacy choices come back through
 * onSelected from LivePrivacyDialog2, and prepareCreateLive turns the selected channels into share
 * requests in shareHolder.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LocationCity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.live.data.CreateLiveRequest;
import com.quaronia.live.live.data.LiveLocationEntity;
import com.quaronia.live.live.data.LivePrivacy;
import com.quaronia.live.settings.activities.BindWeiboAccountActivity;
import com.quaronia.live.share.utils.WXShareHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.LocationHelper;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import unnamed.QqInfoProvider;
import unnamed.DensityUtils;
import unnamed.ShareChannel;
import unnamed.UserRepository;

/**
 * Acts as the LivePrivacyDialog2 listener, so a choice made in the dialog comes back through
 * onSelected.
 */
public abstract class AbsLiveCreateView extends RelativeLayout implements LivePrivacyDialog2.PrivacySelectListener {
    public interface LiveCreateViewListener {
        /**
         * Called by handleWeiboClick when Weibo is switched on with no saved Weibo token, just
         * before the binding screen is started.
         */
        void onWeiboBindRequired();

        /**
         * Called before a share request is stored by addShareRequest and onSelected, and by
         * handleWeiboClick while no Weibo token is saved, so the listener sees the map as it was
         * before the change.
         */
        void onShareChanged();
    }

    /**
     * Share target for the create screen. Its scene is LIVE_CREATE_ME, and createShareButtons
     * passes it to SharePlatforms.pickShareChannels to choose which channels get buttons.
     */
    public static class ShareRequestHolder implements Shareable {
        public Map<ShareChannel, ShareRequest> shareRequests = new EnumMap<>(ShareChannel.class);

        @Override
        public SharePlatforms.ShareScene getSharePlatform() {
            return SharePlatforms.ShareScene.LIVE_CREATE_ME;
        }

        @Override
        public Map<ShareChannel, ShareRequest> getShareRequests() {
            return this.shareRequests;
        }

        @Override
        public void setShareRequests(Map<ShareChannel, ShareRequest> requests) {
            // Replaces the map reference, so later calls here work on the new map;
            // updateShareImages guards against it being null or empty.
            this.shareRequests = requests;
        }
    }

    /**
     * Icons and click action for one channel. The action runs after the selection has been
     * flipped, so it reads the new state.
     */
    public static class ShareButton {
        public final int normalIcon;
        public final int selectedIcon;
        public Runnable action;

        public ShareButton(int normalIcon, int selectedIcon, Runnable action) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.action = action;
        }
    }

    public LiveCreateViewListener listener;
    public CreateLiveRequest createLiveRequest;
    public String shareTitle;
    public String customImageUrl;
    public String defaultImageUrl;
    public ShareRequestHolder shareHolder;
    public LiveLocationEntity liveLocation;
    public List<LivePrivacy> privacyOptions;
    public LivePrivacy currentPrivacy;
    public LivePrivacy previousPrivacy;
    /**
     * Filled once by initButtonInfos in the constructor, with one entry for each of the five
     * channels.
     */
    public Map<ShareChannel, ShareButton> buttonInfos;
    /**
     * Only holds channels that got a button in createShareButtons; setShareButtonSelected catches
     * the failure when a channel has none.
     */
    public Map<ShareChannel, ImageView> shareButtonViews;
    /**
     * Written only through setShareButtonSelected. A missing entry reads as not selected.
     */
    public Map<ShareChannel, Boolean> shareSelected;
    /**
     * A missing entry reads as unavailable, and isShareSelected returns false for any unavailable
     * channel whatever shareSelected holds.
     */
    public Map<ShareChannel, Boolean> shareAvailable;
    
    /**
     * Non-null only while a dialog exists; the dismiss listener sets it back to null so the next
     * showPrivacyDialog builds a new one.
     */
    public LivePrivacyDialog2 privacyDialog;
    
    /**
     * refreshShareStreamingState sets it once shareSelected has an entry for WeChat contacts,
     * Moments, QQ or Qzone, whether that entry is true or false. Nothing in this class sets it
     * back to false.
     */
    public boolean hasQzoneOrWechatShare;

    /**
     * Set true once this view has sent the user out of the app (Weibo binding), so the hosting
     * screen knows the next resume is a return. Nothing in this class sets it back to false.
     */
    public boolean leaveTemporary;

    /**
     * locationSelected: the anchor asked for the location to be shown. locationReady: liveLocation
     * holds the resolved city. A selected but not ready location is still being looked up.
     */
    public boolean locationSelected;
    public boolean locationReady;

    /**
     * onSelected hides this label for privacy 1 and shows the option text for the other levels.
     */
    public abstract TextView getPrivacyTextView();
    /** Each of these three returns null when the subclass's layout has no such view. */
    protected abstract ImageView getFaceBeautyImageView();
    protected abstract ImageView getLocationImageView();
    protected abstract TextView getLocationTextView();
    /** Fills createLiveRequest from the form. */
    protected abstract void buildCreateRequest();
    /**
     * createShareButtons adds one button per channel here with LinearLayout.LayoutParams, so it
     * must return a non-null group by then.
     */
    public abstract ViewGroup getShareButtonsLayout();
    /**
     * Called from onSelected only when privacy 4 is chosen, after the share selection has been
     * cleared and saved.
     */
    public abstract void onPrivacyChanged();
    public abstract void setContent(String content);
    public abstract void setAvatarCover(Uri uri);
    public abstract void setCreateLiveBtnEnabled(boolean create);
    public abstract void setLiveCreateViewListener(LiveCreateViewListener listener);
    
    public AbsLiveCreateView(Context context) {
        this(context, null);
    }

    public AbsLiveCreateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The maps are created before initButtonInfos, which writes into buttonInfos. listener,
     * createLiveRequest and currentPrivacy stay null until they are set; currentPrivacy is set by
     * initShareState, and isPrivacyAllowed needs it.
     */
    public AbsLiveCreateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.shareTitle = "";
        this.customImageUrl = "";
        this.defaultImageUrl = "";
        this.shareHolder = new ShareRequestHolder();
        // An empty city with id 0 is what cancelLocation also uses to mean no location.
        this.liveLocation = new LiveLocationEntity("", 0);
        this.buttonInfos = new EnumMap<>(ShareChannel.class);
        this.shareButtonViews = new EnumMap<>(ShareChannel.class);
        this.shareSelected = new EnumMap<>(ShareChannel.class);
        this.shareAvailable = new EnumMap<>(ShareChannel.class);
        this.privacyOptions = new ArrayList<>();
        this.hasQzoneOrWechatShare = false;
        initButtonInfos();
    }

    /**
     * Unlike addShareRequest, this does not notify the listener.
     */
    public void removeShareRequest(ShareChannel channel) {
        this.shareHolder.shareRequests.remove(channel);
    }

    /**
     * Sets the image on each existing share request. Qzone gets the user's origin avatar, then the
     * plain avatar, then an empty string. Every other channel gets customImageUrl when it is
     * non-empty, and otherwise createLiveRequest.getOwnerId(), which needs createLiveRequest set.
     * For example, with customImageUrl "" a QQ request gets the owner id string.
     */
    public void updateShareImages() {
        Map<ShareChannel, ShareRequest> shareRequests = this.shareHolder.getShareRequests();
        if (shareRequests != null && shareRequests.size() > 0) {
            for (Map.Entry<ShareChannel, ShareRequest> entry : this.shareHolder.getShareRequests().entrySet()) {
                ShareChannel platform = entry.getKey();
                ShareRequest shareRequest = entry.getValue();
                if (platform == ShareChannel.QZONE) {
                    shareRequest.image = Me.getCurrentUser().originAvatar != null ? Uri.parse(Me.getCurrentUser().originAvatar).toString() : Me.getCurrentUser().avatar != null ? Uri.parse(Me.getCurrentUser().avatar).toString() : "";
                } else if (this.customImageUrl == null || this.customImageUrl.isEmpty()) {
                    shareRequest.image = this.createLiveRequest.getOwnerId();
                } else {
                    shareRequest.image = this.customImageUrl;
                }
            }
        }
    }

    /**
     * Builds the four choices with values 1 to 4, in that order. initShareState takes index 0,
     * value 1, as the default, and onSelected treats 1 as no label and 4 as no sharing.
     */
    public static List<LivePrivacy> buildPrivacyOptions(Context context) {
        List<LivePrivacy> options = new ArrayList<>();
        options.add(new LivePrivacy(1, context.getResources().getString(R.string.privacy_option_all)));
        options.add(new LivePrivacy(2, context.getResources().getString(R.string.privacy_option_follower)));
        options.add(new LivePrivacy(3, context.getResources().getString(R.string.privacy_option_talent)));
        options.add(new LivePrivacy(4, context.getResources().getString(R.string.privacy_option_me)));
        return options;
    }

    /**
     * Runs when a level is picked in the dialog. It does not assign currentPrivacy or
     * previousPrivacy itself.
     */
    public void onSelected(LivePrivacy privacy) {
        // When leaving level 4 with WeChat contacts still marked selected, this sets it selected
        // again so its button shows the selected icon.
        if (this.previousPrivacy != null && this.previousPrivacy.value == 4 && privacy.value != 4 && isShareSelected(ShareChannel.WECHAT_CONTACTS)) {
            setShareButtonSelected(ShareChannel.WECHAT_CONTACTS, true);
        }
        if (privacy.value == 1) {
            getPrivacyTextView().setVisibility(View.GONE);
        } else {
            getPrivacyTextView().setText(privacy.text);
            getPrivacyTextView().setVisibility(View.VISIBLE);
            // Level 4 turns sharing off. WeChat contacts and Weibo are always cleared. Of Moments,
            // QQ and Qzone, only the first one found selected in that order is cleared.
            if (privacy.value == 4) {
                setShareButtonSelected(ShareChannel.WECHAT_CONTACTS, false);
                if (isShareSelected(ShareChannel.WECHAT_MOMENT)) {
                    setShareButtonSelected(ShareChannel.WECHAT_MOMENT, false);
                } else if (isShareSelected(ShareChannel.QQ)) {
                    setShareButtonSelected(ShareChannel.QQ, false);
                } else if (isShareSelected(ShareChannel.QZONE)) {
                    setShareButtonSelected(ShareChannel.QZONE, false);
                }
                if (isShareSelected(ShareChannel.WEIBO)) {
                    setShareButtonSelected(ShareChannel.WEIBO, false);
                }
                // Saves the reduced selection before the subclass reacts in onPrivacyChanged.
                refreshShareStreamingState();
                onPrivacyChanged();
                // The image is the owner id from createLiveRequest when there is one, and
                // otherwise the current user's avatar. When both are empty, Uri.EMPTY is used.
                String imageUrl = this.createLiveRequest != null ? this.createLiveRequest.getOwnerId() : null;
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = Me.getCurrentUser().avatar;
                }
                // The share link comes from the live_share_url preference, with the given address
                // as fallback when none is saved.
                String shareUrl = PreferenceUtils.getString("live_share_url", "http://www.live-share.example");
                ShareRequest shareRequest = ShareRequest.newBuilder().setImage(!TextUtils.isEmpty(imageUrl) ? Uri.parse(imageUrl) : Uri.EMPTY).setUrl(shareUrl).setText(getResources().getString(R.string.live_share_text)).build();
                if (this.listener != null) {
                    this.listener.onShareChanged();
                }
                // The request is stored under WeChat contacts after the listener is told, even
                // though that channel was deselected above.
                this.shareHolder.getShareRequests().put(ShareChannel.WECHAT_CONTACTS, shareRequest);
            }
        }
    }

    /**
     * Saves the selected channels as a comma-joined list of platformName values in EnumMap key
     * order, or "none" when none is selected. For example, Weibo and Qzone on with QQ off gives
     * "<Weibo name>,<Qzone name>", with the trailing comma removed. It then reapplies every entry
     * through setShareButtonSelected, which redraws the icons and rewrites unavailable channels as
     * false.
     */
    public void refreshShareStreamingState() {
        new StringBuilder().append("updateShareStreamingUI ").append(this.shareSelected);
        StringBuilder values = new StringBuilder();
        for (Map.Entry<ShareChannel, Boolean> shareButton : this.shareSelected.entrySet()) {
            new StringBuilder().append("shareButton ").append(shareButton.getKey()).append(" ").append(shareButton.getValue());
            if (shareButton.getValue().booleanValue()) {
                values.append(shareButton.getKey().platformName).append(',');
            }
        }
        // Drops the comma left after the last name.
        if (values.length() > 0) {
            values.deleteCharAt(values.length() - 1);
        }
        if (values.length() > 0) {
            PreferenceUtils.putString("live_streaming_share", values.toString());
        } else {
            PreferenceUtils.putString("live_streaming_share", "none");
        }
        List<ShareChannel> needReplyChannelList = Arrays.asList(new ShareChannel[]{ShareChannel.WECHAT_CONTACTS, ShareChannel.WECHAT_MOMENT, ShareChannel.QQ, ShareChannel.QZONE});
        for (Map.Entry<ShareChannel, Boolean> entry : this.shareSelected.entrySet()) {
            setShareButtonSelected(entry.getKey(), entry.getValue().booleanValue());
            if (needReplyChannelList.contains(entry.getKey())) {
                this.hasQzoneOrWechatShare = true;
            }
        }
    }

    /**
     * Adds a 24dp square button with a 15dp right margin for each channel that pickShareChannels
     * returns, is available and has an entry in buttonInfos. Each button is tagged with its
     * platformName and starts with the normal icon. Calling this again adds a second set of views
     * to the layout.
     */
    public void createShareButtons() {
        for (final ShareChannel shareChannelType : SharePlatforms.pickShareChannels(this.shareHolder)) {
            if (isShareAvailable(shareChannelType)) {
                new StringBuilder().append("shareChannelType ").append(shareChannelType);
                final ShareButton shareButtonType = this.buttonInfos.get(shareChannelType);
                if (shareButtonType == null) {
                    new StringBuilder().append("shareChannelType null ").append(shareChannelType);
                } else {
                    ImageView button = new ImageView(getContext());
                    button.setTag(shareChannelType.platformName);
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp(24.0f), DensityUtils.dp(24.0f));
                    layoutParams.setMargins(0, 0, DensityUtils.dp(15.0f), 0);
                    button.setLayoutParams(layoutParams);
                    button.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    OnViewClickListener onViewClickListener = new OnViewClickListener() {
                        @Override
                        public void onViewClick(@NonNull View v) {
                            // The order matters: the toggle comes first so the channel action sees
                            // the new state, and the save comes last so it records what the action
                            // cleared.
                            AbsLiveCreateView.this.setShareButtonSelected(shareChannelType, !AbsLiveCreateView.this.isShareSelected(shareChannelType));
                            shareButtonType.action.run();
                            AbsLiveCreateView.this.refreshShareStreamingState();
                        }
                    };
                    button.setOnClickListener(onViewClickListener);
                    button.setImageResource(shareButtonType.normalIcon);
                    getShareButtonsLayout().addView(button);
                    this.shareButtonViews.put(shareChannelType, button);
                }
            }
        }
        onShareButtonsReady();
    }

    public final void onShareButtonsReady() {
        
    }

    /**
     * Any exception from the Moments action is caught here, so a Moments click never throws out of
     * the click listener.
     */
    public void deselectWechatMomentSafely() {
        try {
            deselectOthersForWechatMoment();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the request the same way as onSelected: the owner id, or else the user's avatar, or
     * Uri.EMPTY when both are empty. createLiveRequest must be non-null here.
     */
    public ShareRequest buildShareRequest() {
        String imageUrl = this.createLiveRequest.getOwnerId();
        new StringBuilder().append("generateShareRequest ").append(imageUrl);
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = Me.getCurrentUser().avatar;
        }
        String shareUrl = PreferenceUtils.getString("live_share_url", "http://www.live-share.example");
        Uri imageUri = !TextUtils.isEmpty(imageUrl) ? Uri.parse(imageUrl) : Uri.EMPTY;
        ShareRequest newShareRequest = ShareRequest.newBuilder().setImage(imageUri).setUrl(shareUrl).setText(getResources().getString(R.string.live_share_text)).build();
        return newShareRequest;
    }

    /**
     * Availability is checked first, so a channel stored as selected still reads false once it is
     * unavailable.
     */
    public boolean isShareSelected(ShareChannel type) {
        if (!isShareAvailable(type)) {
            return false;
        }
        if (this.shareSelected.containsKey(type)) {
            return this.shareSelected.get(type).booleanValue();
        }
        return false;
    }

    public boolean isShareAvailable(ShareChannel type) {
        if (this.shareAvailable.containsKey(type)) {
            return this.shareAvailable.get(type).booleanValue();
        }
        return false;
    }

    public void setShareAvailable(ShareChannel type, boolean v) {
        this.shareAvailable.put(type, Boolean.valueOf(v));
    }

    /**
     * Must run before any privacy check, since it sets currentPrivacy to the first option (level
     * 1).
     */
    public void initShareState() {
        if (getContext() != null) {
            this.privacyOptions = buildPrivacyOptions(getContext());
        }
        this.currentPrivacy = this.privacyOptions.get(0);
        boolean wxInstalled = WXShareHelper.isWxAppInstalledNoToast();
        // Without WeChat installed, any requests already held for both WeChat channels are
        // dropped.
        if (!wxInstalled) {
            this.shareHolder.getShareRequests().remove(ShareChannel.WECHAT_CONTACTS);
            this.shareHolder.getShareRequests().remove(ShareChannel.WECHAT_MOMENT);
        }
        boolean qqInstalled = false;
        // Any Throwable from the QQ check is printed and leaves QQ and Qzone unavailable.
        try {
            qqInstalled = new QqInfoProvider().getTencent().isQQInstalled(getContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Weibo is always offered. QQ and Qzone follow the QQ check, and both WeChat channels
        // follow the WeChat check.
        setShareAvailable(ShareChannel.WEIBO, true);
        setShareAvailable(ShareChannel.QQ, qqInstalled);
        setShareAvailable(ShareChannel.QZONE, qqInstalled);
        setShareAvailable(ShareChannel.WECHAT_CONTACTS, wxInstalled);
        setShareAvailable(ShareChannel.WECHAT_MOMENT, wxInstalled);
        // Runs after availability is set, because createShareButtons skips channels that are not
        // available.
        createShareButtons();
    }

    /**
     * Gives each of the five channels its icons and a click action. Only the Moments action is
     * wrapped so its exceptions are swallowed.
     */
    public void initButtonInfos() {
        this.buttonInfos.put(ShareChannel.WECHAT_CONTACTS, new ShareButton(R.drawable.live_share_wechat, R.drawable.live_share_wechat_selected, new Runnable() {
            public void run() {
                AbsLiveCreateView.this.deselectOthersForWechatContacts();
            }
        }));
        this.buttonInfos.put(ShareChannel.WECHAT_MOMENT, new ShareButton(R.drawable.live_share_wechat_moment, R.drawable.live_share_wechat_moment_selected, new Runnable() {
            public void run() {
                AbsLiveCreateView.this.deselectWechatMomentSafely();
            }
        }));
        this.buttonInfos.put(ShareChannel.WEIBO, new ShareButton(R.drawable.live_share_weibo, R.drawable.live_share_weibo_selected, new Runnable() {
            public void run() {
                AbsLiveCreateView.this.handleWeiboClick();
            }
        }));
        this.buttonInfos.put(ShareChannel.QQ, new ShareButton(R.drawable.live_share_qq, R.drawable.live_share_qq_selected, new Runnable() {
            public void run() {
                AbsLiveCreateView.this.deselectOthersForQq();
            }
        }));
        this.buttonInfos.put(ShareChannel.QZONE, new ShareButton(R.drawable.live_share_qzone, R.drawable.live_share_qzone_selected, new Runnable() {
            public void run() {
                AbsLiveCreateView.this.deselectOthersForQzone();
            }
        }));
    }

    /**
     * Unavailable channels are always stored as false. The icon update is in a try block because a
     * channel without a button has no view in shareButtonViews. The state is still saved when the
     * icon update fails.
     */
    public void setShareButtonSelected(ShareChannel type, boolean selected) {
        new StringBuilder().append("setShareButtonSelected ").append(type).append(" ").append(isSaveEnabled());
        if (!isShareAvailable(type)) {
            selected = false;
        }
        try {
            this.shareButtonViews.get(type).setImageResource(selected ? this.buttonInfos.get(type).selectedIcon : this.buttonInfos.get(type).normalIcon);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.shareSelected.put(type, Boolean.valueOf(selected));
    }

    /**
     * Sends a delayed "live_start_tapped" event with the name under "function_tapped". Nothing is
     * sent when there is no context.
     */
    public void reportFunctionTapped(String name) {
        Context context = getContext();
        if (context != null) {
            Map<String, String> extraData = new HashMap<>();
            extraData.put("function_tapped", name);
            NiceLogAgent.onActionDelayEventByWorker(context, "live_start_tapped", extraData);
        }
    }

    /**
     * When privacy allows and QQ has just been selected, this clears WeChat contacts, Moments and
     * Qzone. Weibo is left as it is, so it can be combined with QQ.
     */
    public void deselectOthersForQq() {
        if (isPrivacyAllowed()) {
            if (isShareSelected(ShareChannel.QQ)) {
                setShareButtonSelected(ShareChannel.WECHAT_CONTACTS, false);
                setShareButtonSelected(ShareChannel.WECHAT_MOMENT, false);
                setShareButtonSelected(ShareChannel.QZONE, false);
            }
        }
    }

    public void deselectOthersForQzone() {
        if (isPrivacyAllowed()) {
            if (isShareSelected(ShareChannel.QZONE)) {
                setShareButtonSelected(ShareChannel.WECHAT_CONTACTS, false);
                setShareButtonSelected(ShareChannel.WECHAT_MOMENT, false);
                setShareButtonSelected(ShareChannel.QQ, false);
            }
        }
    }

    /**
     * When privacy allows and Weibo has just been selected with no saved token, this notifies the
     * listener and opens BindWeiboAccountActivity, then sets leaveTemporary. While the token is
     * still empty, the listener also gets onShareChanged.
     */
    public void handleWeiboClick() {
        if (isPrivacyAllowed()) {
            if (isShareSelected(ShareChannel.WEIBO)) {
                if (TextUtils.isEmpty(PreferenceUtils.getString("weibo_token"))) {
                    if (this.listener != null) {
                        this.listener.onWeiboBindRequired();
                    }
                    if (!(getContext() == null || getContext() == null)) {
                        Intent intent = new Intent(getContext(), BindWeiboAccountActivity.class);
                        getContext().startActivity(intent);
                        this.leaveTemporary = true;
                    }
                }
                if (PreferenceUtils.getString("weibo_token").isEmpty() && this.listener != null) {
                    this.listener.onShareChanged();
                }
            }
        }
    }

    /**
     * Unlike the QQ, Qzone and Moments actions, this one runs without the privacy check.
     */
    public void deselectOthersForWechatContacts() {
        if (isShareSelected(ShareChannel.WECHAT_CONTACTS)) {
            setShareButtonSelected(ShareChannel.WECHAT_MOMENT, false);
            setShareButtonSelected(ShareChannel.QQ, false);
            setShareButtonSelected(ShareChannel.QZONE, false);
        }
    }

    public final void deselectOthersForWechatMoment() {
        if (isPrivacyAllowed()) {
            if (isShareSelected(ShareChannel.WECHAT_MOMENT)) {
                setShareButtonSelected(ShareChannel.WECHAT_CONTACTS, false);
                setShareButtonSelected(ShareChannel.QQ, false);
                setShareButtonSelected(ShareChannel.QZONE, false);
            }
        }
    }

    // Privacy level 4 keeps the live to the owner, so sharing is not allowed
    public boolean isPrivacyAllowed() {
        // currentPrivacy must already be set by initShareState, or this dereferences null.
        return this.currentPrivacy.value != 4;
    }

    /**
     * The listener is told before the request is stored, and an existing request for the same
     * channel is replaced.
     */
    public void addShareRequest(ShareChannel channel, ShareRequest shareRequest) {
        if (this.listener != null) {
            this.listener.onShareChanged();
        }
        this.shareHolder.shareRequests.put(channel, shareRequest);
    }

    /**
     * The dialog is built only when none exists. It gets the current options and privacy at build
     * time, and live_version is passed to it unchanged.
     */
    public void showPrivacyDialog(int live_version) {
        if (this.privacyDialog == null) {
            this.privacyDialog = new LivePrivacyDialog2(getContext(), live_version);
            this.privacyDialog.setOnDismissListener(d -> onPrivacyDialogDismissed(d));
            this.privacyDialog.setListener(this);
            this.privacyDialog.setPrivacyData(this.privacyOptions, this.currentPrivacy);
        }
        this.privacyDialog.show();
    }

    /**
     * Clearing the reference makes the next showPrivacyDialog build a fresh dialog.
     */
    private void onPrivacyDialogDismissed(DialogInterface d) {
        this.privacyDialog = null;
        onCancel();
    }

    /**
     * Shared set-up once the subclass has bound its views: the share buttons and the default
     * privacy (initShareState), and the face beauty icon showing the state saved by the last toggle.
     */
    protected void initViews() {
        initShareState();
        // Face beauty counts as on when no value has been saved yet.
        setFaceBeauty(PreferenceUtils.getBoolean("key_camera_beauty_swicht", true));
    }

    /**
     * Changes only the icon's selected state; nothing is written to preferences here.
     */
    public void setFaceBeauty(boolean on) {
        ImageView faceBeautyIcon = getFaceBeautyImageView();
        if (faceBeautyIcon != null) {
            faceBeautyIcon.setSelected(on);
        }
    }

    /** False when the layout has no face beauty icon. */
    public boolean isFaceBeautyOn() {
        ImageView faceBeautyIcon = getFaceBeautyImageView();
        return faceBeautyIcon != null && faceBeautyIcon.isSelected();
    }

    /**
     * Asks for one position fix and looks up its city. The city becomes liveLocation and is shown
     * in the location label. An answer that arrives after cancelLocation is dropped; a failed
     * lookup cancels the location.
     */
    public void getLatLng() {
        if (getContext() == null) {
            return;
        }
        LocationHelper.requestLocation(getContext(), info -> {
            // A fix that arrives after the location was deselected, or a null fix, is dropped.
            if (!this.locationSelected || info == null) {
                return;
            }
            // The lookup takes longitude first and then latitude, both as strings.
            UserRepository.getInstance().getNearbyCity(String.valueOf(info.longitude), String.valueOf(info.latitude)).subscribe(new ApiCallback<LocationCity>() {
                @Override
                public void onSuccess(LocationCity data) {
                    // The same check runs again here, because cancelLocation may have run while
                    // the city lookup was pending.
                    if (!AbsLiveCreateView.this.locationSelected) {
                        return;
                    }
                    if (data == null || TextUtils.isEmpty(data.city)) {
                        AbsLiveCreateView.this.cancelLocation();
                        return;
                    }
                    // If the id does not parse, for example "abc", cityId stays 0 and the city
                    // name is still kept.
                    int cityId = 0;
                    try {
                        cityId = Integer.parseInt(data.cityId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    AbsLiveCreateView.this.liveLocation = new LiveLocationEntity(data.city, cityId);
                    AbsLiveCreateView.this.locationReady = true;
                    TextView locationText = getLocationTextView();
                    if (locationText != null) {
                        locationText.setText(data.city);
                        locationText.setVisibility(View.VISIBLE);
                    }
                    ImageView locationIcon = getLocationImageView();
                    if (locationIcon != null) {
                        locationIcon.setSelected(true);
                    }
                }

                @Override
                public void onFailed(@NonNull ApiException e) {
                    super.onFailed(e);
                    // A failed lookup clears the location as well as the selection.
                    AbsLiveCreateView.this.cancelLocation();
                }
            });
        });
    }

    /** Drops the location: the request then carries an empty location, and the label is hidden. */
    public void cancelLocation() {
        // Clearing locationSelected also makes any pending answer from getLatLng be ignored.
        this.locationSelected = false;
        this.locationReady = false;
        this.liveLocation = new LiveLocationEntity("", 0);
        TextView locationText = getLocationTextView();
        if (locationText != null) {
            locationText.setText("");
            locationText.setVisibility(View.GONE);
        }
        ImageView locationIcon = getLocationImageView();
        if (locationIcon != null) {
            locationIcon.setSelected(false);
        }
    }

    /**
     * Runs after buildCreateRequest: every selected channel gets a share request built from the new
     * createLiveRequest, so the hosting screen can share the live once it starts.
     */
    public void prepareCreateLive() {
        for (Map.Entry<ShareChannel, Boolean> entry : this.shareSelected.entrySet()) {
            // The isShareSelected check also requires the channel to be available, so an entry
            // stored as true for an uninstalled QQ is skipped. Each request added here also
            // triggers onShareChanged once.
            if (entry.getValue().booleanValue() && isShareSelected(entry.getKey())) {
                addShareRequest(entry.getKey(), buildShareRequest());
            }
        }
    }
}
