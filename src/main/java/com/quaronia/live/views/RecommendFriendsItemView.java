/*
 * Renders one recommended-user row: name, verification text, private marker, relation text,
 * avatar, follow button, an optional chat button and up to four show thumbnails. All of these are
 * filled from a RecommendFriend by setData or bindFriend through refreshContent. Taps become
 * callbacks on a weakly held OnRecommendActionListener, analytics events, follow or unfollow
 * requests through UserInfoProvider, or an EventBus delete event. A follow change is written to
 * friend.user at once and flipped back by errorCallback if the request fails. FollowUserEvent
 * posts for the same uid keep the button in step. The @ViewById fields stay null until the layout
 * is bound, and refreshContent does nothing while nameView is null, so binding must come before
 * data.
 */
package com.quaronia.live.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.chat.activity.ChatDialogActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.helpers.events.RecommendFriendsItemDeleteEvent;
import com.quaronia.live.views.avatars.Avatar28View;
import com.quaronia.nicestory.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import com.facebook.imagepipeline.image.ImageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import unnamed.AdapterItem;
import unnamed.BlockHelper;
import unnamed.CommonDialog;
import unnamed.FollowCallback;
import unnamed.FriendListType;
import unnamed.NetworkUtils;
import unnamed.OnImageChangeListener;
import unnamed.Router;
import unnamed.ScaleTypes;
import unnamed.DensityUtils;
import unnamed.ShowType;
import unnamed.UserInfoProvider;

@EViewGroup(2131559264)
public class RecommendFriendsItemView extends BaseItemView implements OnImageChangeListener {
    @ViewById(2131361956)
    public Avatar28View avatar;
    /**
     * Chooses which optional parts refreshContent shows. It stays null until setType or bindFriend
     * is called, and setData falls back to NORMAL when it is null.
     */
    public FriendListType listType;
    /**
     * Every use goes through get() inside a try block, so an unset or cleared listener ends in a
     * caught, printed exception and the tap does nothing else.
     */
    public WeakReference<OnRecommendActionListener> listenerRef;
    /**
     * Rebuilt on every refreshContent, with errorCallback attached, so follow and unfollow
     * requests report failures back to this row.
     */
    public UserInfoProvider mUserInfoProvider;
    @ViewById(R.id.name)
    public NiceEmojiTextView nameView;
    @ViewById(2131362290)
    public NiceEmojiTextView verifiedDesView;
    @ViewById(2131363703)
    public ImageView privateIcon;
    @ViewById(2131362070)
    public TextView followButton;
    @ViewById(2131362054)
    public Button mChatButton;
    @ViewById(2131363789)
    public ShowThumbnailFourView mFirstRecommendShowThumbnailView;
    @ViewById(2131362698)
    public SquareDraweeView mFirstThumbnail;
    @ViewById(2131362699)
    public SquareDraweeView mSecondThumbnail;
    @ViewById(2131362700)
    public SquareDraweeView mThirdThumbnail;
    @ViewById(2131362701)
    public SquareDraweeView mFourthThumbnail;
    @ViewById(2131362294)
    public NiceEmojiTextView relationView;
    @ViewById(2131364058)
    public ShowThumbnailFourView mSecondRecommendShowThumbnailView;
    @ViewById(2131364054)
    public ImageView mFirstVideoIcon;
    @ViewById(2131364055)
    public ImageView mSecondVideoIcon;
    @ViewById(2131364056)
    public ImageView mThirdVideoIcon;
    @ViewById(2131364057)
    public ImageView mFourthVideoIcon;
    /**
     * Built lazily in updateShows, in slot order, so index i lines up with recShows index i and
     * with onThumbnailClick's index.
     */
    public List<RemoteDraweeView> mThumbnailList;
    public List<ImageView> mVideoIconList;

    public Context context;

    public RecommendFriend getData() {
        return this.friend;
    }

    /**
     * The row's current data. Every handler reads friend.user and expects it to be non-null once
     * bound.
     */
    public RecommendFriend friend;
    // Reverts the optimistic follow state when the follow request fails.
    public FollowCallback errorCallback = new FollowCallback() {
        @Override
        public void onError(Throwable th) {
            // The error message text is compared against three numeric codes. Two of them show a
            // toast; the third opens the follow-apply route for this user.
            if (th.getMessage().equals(String.valueOf(100305))) {
                Toaster.show(2131820602);
            }
            if (th.getMessage().equals(String.valueOf(100304))) {
                Toaster.show(2131822586);
            }
            if (th.getMessage().equals(String.valueOf(200802))) {
                Router.routeUri(Router.buildFollowApplyUri(RecommendFriendsItemView.this.friend.user.uid), new ContextCallback(RecommendFriendsItemView.this.getContext()));
            }
            // Runs for every error, matched code or not, so the button returns to the state it had
            // before the tap.
            RecommendFriendsItemView.this.friend.user.follow = !RecommendFriendsItemView.this.friend.user.follow;
            RecommendFriendsItemView.this.updateFollowState();
        }
    };
    /**
     * Sends the bound user to the listener's onViewUser; exceptions are printed and the click does
     * nothing more.
     */
    public View.OnClickListener viewUserClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                RecommendFriendsItemView.this.listenerRef.get().onViewUser(RecommendFriendsItemView.this.friend.user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void updateViews() {
        // Reads the adapter item's payload and casts it to RecommendFriend. A null item leaves the
        // row unchanged.
        AdapterItem adapterItem = this.data;
        if (adapterItem != null) {
            setData((RecommendFriend) adapterItem.getData());
        }
    }

    @Click(2131362070)
    public void onFollowClick(View view) {
        logTap("follow");
        // Checks run in order: connectivity, then whether the own account is blocked, then whether
        // this user blocked us. Only when all three pass does the follow state change.
        if (!NetworkUtils.isNetworkConnected(this.context)) {
            Toaster.show(2131821792);
        } else if (BlockHelper.isAccountBlocked()) {
            BlockHelper.showAccountBlockedTip(getContext());
        } else if (this.friend.user.blockMe) {
            BlockHelper.showBlockedByUserTip(getContext());
        } else {
            User user = this.friend.user;
            // The follow path is optimistic: the flag is set and the button redrawn before the
            // request completes. Example: follow false, tap, follow becomes true; if the request
            // fails, errorCallback sets it back to false.
            boolean z = !user.follow;
            if (z) {
                user.follow = z;
                try {
                    this.listenerRef.get().onFollowed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.mUserInfoProvider.follow(this.friend.user);
                updateFollowState();
                return;
            }
            // Unfollowing needs confirmation. The dialog can't be cancelled, and only the positive
            // button clears the flag and sends the unfollow. The cast assumes the context is a
            // BaseActivity.
            CommonDialog.builder(((BaseActivity) getContext()).getSupportFragmentManager()).setTitle(this.context.getResources().getString(2131820796)).setNegativeText(this.context.getString(2131821840)).setPositiveText(this.context.getString(2131820859)).setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    friend.user.follow = false;
                    mUserInfoProvider.unfollow(friend.user);
                    updateFollowState();
                }
            }).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setCancelable(false).show();
        }
    }

    @LongClick({2131363418})
    public void onDeleteLongClick(View view) {
        try {
            // Confirmation posts a RecommendFriendsItemDeleteEvent carrying this friend for
            // subscribers to act on; the row itself changes nothing. A context that is not a
            // BaseActivity ends in the catch block.
            CommonDialog.builder(((BaseActivity) getContext()).getSupportFragmentManager()).setTitle(this.context.getString(2131820968)).setNegativeText(this.context.getString(2131821840)).setPositiveText(this.context.getString(2131820859)).setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new RecommendFriendsItemDeleteEvent(RecommendFriendsItemView.this.friend));
                }
            }).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setCancelable(false).show();
        } catch (Exception e) {
            e.printStackTrace();;
        }
    }

    @Click(2131361956)
    public void onAvatarClick() {
        try {
            logTap("title");
            this.listenerRef.get().onAvatarClick(this.friend.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(2131363523)
    public void onTitleClick() {
        try {
            logTap("title");
            this.listenerRef.get().onUserNameClick(this.friend.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Attach can happen more than once for the same view, and EventBus throws when a
        // subscriber registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching rows that are off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowUserEvent followUserEvent) {
        User user = followUserEvent.user;
        // Matched by uid. The whole User object is replaced with the event's copy, so other fields
        // of friend.user change too, not only the follow flag.
        if (user != null && user.uid == this.friend.user.uid) {
            this.friend.user = user;
            updateFollowState();
        }
    }

    @Click({2131362698, 2131362699, 2131362700, 2131362701})
    public void onThumbnailClick(final View view) {
        int i = 0;
        // Maps the tapped thumbnail's id to its slot, 0 to 3; the first thumbnail falls through
        // with 0. A slot beyond recShows' size throws inside the try and is ignored.
        switch (view.getId()) {
            case 2131362699:
                i = 1;
                break;
            case 2131362700:
                i = 2;
                break;
            case 2131362701:
                i = 3;
                break;
        }
        try {
            this.listenerRef.get().onShowClick(this.friend.recShows.get(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshContent() {
        RecommendFriend recommendFriend = this.friend;
        // Returns without work until both data and views are present, so calling it before binding
        // is harmless and setData can be called again later.
        if (recommendFriend != null && this.nameView != null) {
            try {
                this.nameView.setText(this.friend.user.getName());
                this.verifiedDesView.setText(this.friend.user.getNiceVerifiedDes());
                // The verification line is shown only in RECOMMEND_LIST and only when its text is
                // non-empty.
                this.verifiedDesView.setVisibility(this.listType != FriendListType.RECOMMEND_LIST || TextUtils.isEmpty(this.friend.user.getNiceVerifiedDes()) ? View.GONE : View.VISIBLE);
                this.privateIcon.setVisibility(this.friend.user.privateAccount ? View.VISIBLE : View.GONE);
                this.followButton.setVisibility(this.friend.user.isMe() ? View.GONE : View.VISIBLE);
                updateFollowState();
                this.relationView.setText(this.friend.getRelation());
                this.relationView.setVisibility(TextUtils.isEmpty(this.friend.getRelation()) ? View.GONE : View.VISIBLE);
                this.avatar.setData(this.friend.user);
                this.mUserInfoProvider = new UserInfoProvider();
                this.mUserInfoProvider.setListener(this.errorCallback);
                updateShows();
                // Only CHANNEL_LIST sets a 140dp right margin on the name and relation views. The
                // cast assumes their parent is a LinearLayout; a different parent ends in the
                // catch block.
                if (this.listType == FriendListType.CHANNEL_LIST) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.nameView.getLayoutParams();
                    layoutParams.rightMargin = DensityUtils.dp2px(140.0f);
                    this.nameView.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.relationView.getLayoutParams();
                    layoutParams2.rightMargin = DensityUtils.dp2px(140.0f);
                    this.relationView.setLayoutParams(layoutParams2);
                }
                if (this.listType == FriendListType.CHANNEL_LIST) {
                    this.mChatButton.setVisibility(View.VISIBLE);
                    this.mChatButton.setSelected(true);
                    return;
                }
                this.mChatButton.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateFollowState() {
        // Three states. Not following gives a selected button with one label. Following when the
        // user also follows back gives an unselected button with a second label. Following one way
        // gives an unselected button with a third label.
        if (!this.friend.user.follow) {
            this.followButton.setSelected(true);
            this.followButton.setText(2131821235);
        } else if (this.friend.user.followMe) {
            this.followButton.setSelected(false);
            this.followButton.setText(2131821243);
        } else {
            this.followButton.setSelected(false);
            this.followButton.setText(2131821242);
        }
    }

    public void updateShows() {
        boolean z;
        int i;
        List<Show> list2 = this.friend.recShows;
        // A null or empty list hides both thumbnail containers; the loops below still reset every
        // slot.
        if (list2 == null || list2.size() == 0) {
            z = true;
        } else {
            z = false;
        }
        this.mSecondRecommendShowThumbnailView.setVisibility(z ? View.GONE : View.VISIBLE);
        this.mFirstRecommendShowThumbnailView.setVisibility(z ? View.GONE : View.VISIBLE);
        this.mFirstRecommendShowThumbnailView.setmSpacing(8);
        if (this.mThumbnailList == null) {
            this.mThumbnailList = Arrays.asList(this.mFirstThumbnail, this.mSecondThumbnail, this.mThirdThumbnail, this.mFourthThumbnail);
        }
        if (this.mVideoIconList == null) {
            this.mVideoIconList = Arrays.asList(this.mFirstVideoIcon, this.mSecondVideoIcon, this.mThirdVideoIcon, this.mFourthVideoIcon);
        }
        // Each bind first resets all four slots, so a reused row never keeps thumbnails from an
        // earlier user. INVISIBLE keeps the slot's space in the layout.
        for (final RemoteDraweeView remoteDraweeView : this.mThumbnailList) {
            remoteDraweeView.setOnImageChangeListener(this);
            remoteDraweeView.setWebPEnabled(true);
            remoteDraweeView.setVisibility(View.INVISIBLE);
        }
        for (ImageView videoIcon : this.mVideoIconList) {
            videoIcon.setVisibility(View.GONE);
        }
        // At most four shows are drawn. Example: three shows fill slots 0 to 2, and slot 3 stays
        // invisible with its video icon gone.
        int min = list2 == null ? 0 : Math.min(list2.size(), 4);
        for (int i2 = 0; i2 < min; i2++) {
            final Show show = this.friend.recShows.get(i2);
            // Uses only the first image of each show and expects images to be non-empty.
            loadImage(this.mThumbnailList.get(i2), show.images.get(0));
            this.mThumbnailList.get(i2).setVisibility(View.VISIBLE);
            ImageView imageView = this.mVideoIconList.get(i2);
            // 0 and 8 are View.VISIBLE and View.GONE: the icon appears only for video shows.
            if (show.type == ShowType.VIDEO) {
                i = 0;
            } else {
                i = 8;
            }
            imageView.setVisibility(i);
        }
    }

    public final void loadImage(RemoteDraweeView remoteDraweeView, final Image image) {
        try {
            // Loads the 210 URL with border settings taken from the image: the border follows
            // hasWhiteBorder, its width is image.imageRatio, rendering is not progressive and the
            // scale type is THUMBNAIL. If this throws, the catch block loads the same URL without
            // border options.
            remoteDraweeView.setUriWithBorder(Uri.parse(image.pic210Url), new RemoteDraweeView.BorderOptions() {
                @Override
                public boolean hasBorder() {
                    return image.hasWhiteBorder;
                }

                @Override
                public float getBorderWidth() {
                    return image.imageRatio;
                }

                @Override
                public boolean isProgressiveRendering() {
                    return false;
                }

                @Override
                public ScaleTypes.ScaleType getScaleType() {
                    return ScaleTypes.ScaleType.THUMBNAIL;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            remoteDraweeView.setUri(Uri.parse(image.pic210Url));
        }
    }

    /**
     * Sends a friends_rec_tapped event with the source, the tapped function and the user id. Any
     * failure, such as an unbound friend, is caught and printed.
     */
    public final void logTap(String str) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("from", "find_friends");
            hashMap.put("function_tapped", str);
            hashMap.put("user_id", String.valueOf(this.friend.user.getId()));
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "friends_rec_tapped", hashMap);
        } catch (Exception e) {
            e.printStackTrace();;
        }
    }

    public RecommendFriendsItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Kept for the connectivity check and for string lookups in the dialogs.
        this.context = context;
    }

    /**
     * Image load callbacks from the thumbnails are accepted but ignored.
     */
    @Override
    public void onFailure() {
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onSuccess(ImageInfo xr) {
    }

    /**
     * Stores the data and the list type before refreshContent, because refreshContent reads both.
     */
    public void bindFriend(RecommendFriend recommendFriend, FriendListType type) {
        try {
            this.friend = recommendFriend;
            this.listType = type;
            refreshContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnRecommendActionListener {
        void onAvatarClick(User user);

        void onFollowed();

        void onShowClick(Show show);

        void onUserNameClick(User user);

        void onViewUser(User user);
    }

    @Click(2131362054)
    public void onChatClick() {
        // Casts the context to Activity to open the chat screen for this user.
        ChatDialogActivity.startActivity((Activity) getContext(), this.friend.user);
    }

    public void setData(RecommendFriend recommendFriend) {
        // Keeps a type set earlier through setType, so the order setType then setData works;
        // NORMAL is used only when none was set.
        FriendListType type = this.listType;
        if (type == null) {
            type = FriendListType.NORMAL;
        }
        bindFriend(recommendFriend, type);
    }

    public void setListener(OnRecommendActionListener onRecommendActionListener) {
        // A weak reference, so this row does not keep the listener alive; see listenerRef for what
        // happens once it is cleared.
        this.listenerRef = new WeakReference<>(onRecommendActionListener);
    }

    public void setType(FriendListType type) {
        this.listType = type;
    }
}
