/*
 * List row for a recommended friend. updateViews copies a RecommendFriend from the bound item into
 * the name, bio and avatar, the gender and online icons, up to four show thumbnails and the follow
 * button. A follow tap passes network, login and block checks, then either follows at once or asks
 * to confirm an unfollow. Each change goes to a UserInfoProvider and is posted as a
 * FollowClickEvent, and followCallback reverts it on error. Photo taps pass the chosen show to the
 * item listener and log an analytics event.
 */
package com.quaronia.live.main.friends.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.main.friends.event.FollowClickEvent;
import com.quaronia.live.views.ShowThumbnailFourView;
import com.quaronia.live.views.avatars.Avatar28View;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CommonDialog;
import unnamed.ContextCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.Analytics;
import unnamed.UserInfoProvider;
import unnamed.FollowCallback;
import unnamed.ScaleTypes;
import unnamed.LoginChecker;
import unnamed.NetworkUtils;
import unnamed.PraisedPeopleItemListener;
import unnamed.ToastUtils2;
import unnamed.Router;

@EViewGroup
public class PraisedPeopleDefaultItemView extends BaseItemView {

    @ViewById
    SquareDraweeView photo1;
    @ViewById
    SquareDraweeView photo2;
    @ViewById
    SquareDraweeView photo3;
    @ViewById
    SquareDraweeView photo4;
    @ViewById
    ImageView onlineIndicator;
    @ViewById
    Avatar28View avatar;
    @ViewById
    TextView followButton;
    @ViewById
    NiceEmojiTextView nameText;
    @ViewById
    ImageView genderIcon;
    @ViewById
    NiceEmojiTextView bioText;
    @ViewById
    ShowThumbnailFourView thumbnails;
    /**
     * Optional; photo taps still log analytics when it is null.
     */
    PraisedPeopleItemListener photoListener;
    /**
     * Recreated on each updateViews, with followCallback attached as its listener.
     */
    private UserInfoProvider followPresenter;
    /**
     * The friend currently shown; null until updateViews runs with data, and the click handlers
     * and followCallback all read it.
     */
    RecommendFriend friend;
    /**
     * Built once from the four photo fields on the first bind, then reused for later binds.
     */
    private List<RemoteDraweeView> photoViews;

    public PraisedPeopleDefaultItemView(final Context context) {
        super(context);
    }

    public PraisedPeopleDefaultItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PraisedPeopleDefaultItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void updateViews() {
        // An item without data leaves the previous content and friend in place.
        if (data == null) {
            return;
        }

        // data.data must hold a RecommendFriend, or the cast throws.
        friend = (RecommendFriend) data.data;
        followPresenter = new UserInfoProvider();
        followPresenter.listener = followCallback;
        nameText.setText(friend.user.getName());
        bioText.setText(friend.reason);
        avatar.setData(friend.user);

        // Any value other than exactly "female", including null or empty, shows the male icon.
        if (TextUtils.isEmpty(friend.user.gender) || !"female".equals(friend.user.gender)) {
            genderIcon.setImageResource(R.drawable.male_icon);
        } else {
            genderIcon.setImageResource(R.drawable.female_icon);
        }

        // Only the exact string "online" shows the indicator; null, empty or any other value hides
        // it.
        if (TextUtils.isEmpty(friend.userStatus) || !"online".equals(friend.userStatus)) {
            onlineIndicator.setVisibility(GONE);
        } else {
            onlineIndicator.setVisibility(VISIBLE);
        }

        thumbnails.setmSpacing(8);
        if (photoViews == null) {
            photoViews = Arrays.asList(new RemoteDraweeView[]{photo1, photo2, photo3, photo4});
        }
        // All four slots start invisible but keep their space, so a reused row never shows an
        // earlier friend's photos.
        for (RemoteDraweeView photoView : photoViews) {
            photoView.setWebPEnabled(true);
            photoView.setVisibility(View.INVISIBLE);
        }
        if ((friend.recShows == null) || (friend.recShows.isEmpty())) {
            thumbnails.setVisibility(View.GONE);
        } else {
            thumbnails.setVisibility(View.VISIBLE);
            // Caps at four slots: with 2 shows, photo1 and photo2 are filled and the other two
            // stay invisible; with 6 shows, only the first four are used.
            int photoCount = Math.min(friend.recShows.size(), 4);
            for (int i = 0; i < photoCount; i++) {
                final Show show = friend.recShows.get(i);
                // Each show supplies only its first image, so every show's images list must be
                // non-empty.
                loadPhoto(photoViews.get(i), show.images.get(0));
                photoViews.get(i).setVisibility(View.VISIBLE);
            }
        }

        refreshFollowButton();
    }

    private void loadPhoto(RemoteDraweeView view, Image image) {
        try {
            // If the bordered load throws, the catch falls back to a plain load of the same
            // pic210Url.
            view.setUriWithBorder(Uri.parse(image.pic210Url), new RemoteDraweeView.BorderOptions() {
                @Override
                public final float getBorderWidth() {
                    return image.imageRatio;
                }

                @Override
                public final boolean hasBorder() {
                    return image.hasWhiteBorder;
                }

                @Override
                public final boolean isProgressiveRendering() {
                    return view.getProgressiveRendering();
                }

                @Override
                public final ScaleTypes.ScaleType getScaleType() {
                    return ScaleTypes.ScaleType.THUMBNAIL;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.setUri(Uri.parse(image.pic210Url));
        }
    }

    private void refreshFollowButton() {
        // The button is selected only when the user is not followed; a followed user gets a
        // deselected button labelled mutual or one-way according to followMe.
        if (!friend.user.follow) { // 没关注
            followButton.setSelected(true);
            followButton.setText(R.string.follow);
        } else {
            if (friend.user.followMe) { // 已关注且互相关注
                followButton.setSelected(false);
                followButton.setText(R.string.followed_mutual);
            } else { // 已关注没有互相
                followButton.setSelected(false);
                followButton.setText(R.string.followed);
            }
        }
    }

    @Click
    public final void onFollowClick() {
        // Logged on every tap, before any check can return early.
        Analytics.onEvent(getContext(), "follow");
        // Checks run in the order network, login, block; the first to fail shows its prompt and
        // leaves the follow state unchanged.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils2.makeText(getContext(), R.string.no_network_tip_msg, Toast.LENGTH_SHORT).show();
            return;
        }

        //未登录
        if (LoginChecker.needLogin()) {
            LoginChecker.showLogin(getContext());
            return;
        }

        //被屏蔽
        if (friend.user.blockMe) {
            LoginChecker.showRestrictedTip(getContext());
            return;
        }

        // A follow flips the state before the request so the button updates at once; onError flips
        // it back. An unfollow waits for the confirmation.
        if (!friend.user.follow) {
            friend.user.follow = true;
            followPresenter.follow(friend.user);
            refreshFollowButton();
            //post follow change event
            EventBus.getDefault().post(new FollowClickEvent(friend.user.uid, true, friend.user.followMe));
            return;
        }

        // 取消关注
        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(((BaseActivity) getContext()).getSupportFragmentManager());
        builder.message = getContext().getResources().getString(R.string.ask_to_unfollow);
        builder.positiveText = getContext().getString(R.string.ok);
        builder.negativeText = getContext().getString(R.string.cancel);
        PraisedPeopleDefaultItemView view = this;
        // Only the positive button unfollows. Cancel just closes the dialog, leaving the user
        // followed.
        builder.positiveListener = view2 -> view.doUnfollow(view2);
        builder.negativeListener = new CommonDialog.DialogCallback();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.cancelable = false;
        builder.show();
    }

    /**
     * Runs after confirmation, and only then sets followed to false.
     */
    private void doUnfollow(final View v) {
        // Same pattern as a follow: set the state, send the request, redraw, then post the event
        // with follow false.
        friend.user.follow = false;
        followPresenter.unfollow(friend.user);
        refreshFollowButton();
        //post follow change event
        EventBus.getDefault().post(new FollowClickEvent(friend.user.uid, false, friend.user.followMe));
    }

    @Click
    public final void onPhotoClick(final View view) {
        // Ids other than pic2 to pic4, including the first photo, give index 0; for example,
        // tapping img_pic3 gives index 2, the third show.
        int index = 0;
        switch (view.getId()) {
            case R.id.img_pic2:
                index = 1;
                break;
            case R.id.img_pic3:
                index = 2;
                break;
            case R.id.img_pic4:
                index = 3;
                break;
            default:
                break;
        }
        if (photoListener != null) {
            // The index is used directly on recShows, so the tapped slot must have a show behind
            // it.
            photoListener.onShowClick(friend.recShows.get(index));
        }
        final Context context = getContext();
        // sid and sid_index identify the tapped show in the liked_person_tapped event.
        final String sid = String.valueOf((friend.recShows.get(index)).id);
        final String sidIndex = String.valueOf(index);
        final String eventName = "liked_person_tapped";
        final Map<String, String> mapEvent = new HashMap<String, String>(3);
        mapEvent.put("function_tapped", "photo_click");
        mapEvent.put("sid", sid);
        mapEvent.put("sid_index", sidIndex);
        // Logging failures are caught, so analytics cannot break the tap.
        try {
            NiceLogAgent.onActionEvent(context, eventName, mapEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FollowCallback followCallback = new FollowCallback() {
        @Override
        public final void onError(Throwable throwable) {
            // The message codes only choose an extra toast or navigation; every error still
            // reverts the follow state below.
            if ("100305".equals(throwable.getMessage())) { // 您已被他加入黑名单,无法关注
                ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if ("100304".equals(throwable.getMessage())) { // 您已将他拉入黑名单，无法关注
                ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            // For this code the row routes to the URI built from the friend's uid, with no toast.
            if ("200802".equals(throwable.getMessage())) {
                Router.routeUri(Router.buildUserUri(friend.user.uid),
                        new ContextCallback(getContext()));
            }
            // Flipping instead of setting undoes whichever change failed: a failed follow goes
            // back to false, a failed unfollow back to true.
            friend.user.follow = !friend.user.follow;
            refreshFollowButton();
        }
    };

    /**
     * Stores the listener that receives the tapped Show; it is separate from followCallback.
     */
    public void setItemListener(PraisedPeopleItemListener listener) {
        this.photoListener = listener;
    }

}
