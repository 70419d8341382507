/*
 * Shows a card for a Show's user with a follow control. Follow state lives in show.user.follow,
 * and updateFollowState copies it into followView. A follow tap changes the flag before the
 * request goes out. errorCallback inverts the flag again on failure and shows a toast for a few
 * specific error messages. show and followController must be set before the user taps. The three
 * image callbacks do nothing.
 */
package com.quaronia.live.main.friends.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.avatars.Avatar32View;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.OnImageChangeListener;
import unnamed.FollowCallback;
import unnamed.UserInfoProvider;
import unnamed.CommonDialog;
import unnamed.LoginChecker;
import unnamed.Analytics;
import unnamed.Router;
import unnamed.ContextCallback;
import unnamed.NetworkUtils;
import unnamed.ToastUtils2;
import com.facebook.imagepipeline.image.ImageInfo;

@EViewGroup
public class SwipeCardImageView extends FrameLayout implements OnImageChangeListener {
    /**
     * Sends follow and unfollow requests. It must be set before a tap gets past the checks in
     * onFollowClick.
     */
    public UserInfoProvider followController;
    public Show show;
    public Uri imageUri;
    /**
     * Each error message is compared against fixed codes, and a match shows the toast tied to that
     * code. A message that matches none of them only reverts the flag. Revert and refresh happen
     * for every error.
     */
    public FollowCallback errorCallback = new FollowCallback() {
        @Override
        public final void onError(Throwable throwable) {
            // Putting the literal first means a null message simply fails to match and throws
            // nothing.
            if ("100305".equals(throwable.getMessage())) {
                ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            if ("100304".equals(throwable.getMessage())) {
                ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            if ("200802".equals(throwable.getMessage())) {
                // Opens the user's profile, as the praised-people rows do for this code.
                Router.routeUri(Router.buildUserUri(show.user.uid), new ContextCallback(getContext()));
            }

            // The request failed, so undo the optimistic follow toggle.
            show.user.follow = !show.user.follow;
            // Negation undoes whichever way the flag was last changed, a follow or an unfollow, as
            // long as nothing else changed it in between.
            updateFollowState();
        }
    };

    @ViewById
    public SquareDraweeView imageView;

    @ViewById
    public Avatar32View headView;

    @ViewById
    TextView followView;

    @ViewById
    public NiceEmojiTextView reasonView;

    @ViewById
    public NiceEmojiTextView nameView;

    @ViewById
    public ImageView sexView;

    @ViewById
    public View dotView;

    @ViewById
    public TextView distanceView;

    public SwipeCardImageView(Context context) {
        super(context);
    }

    public SwipeCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwipeCardImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * There are three states. Not followed gives a selected view with "follow". Followed with
     * followMe gives the mutual text. Followed alone gives "followed". Only the not-followed state
     * is selected.
     */
    public void updateFollowState() {
        if (!show.user.follow) {
            followView.setSelected(true);
            followView.setText(R.string.follow);
            return;
        }

        if (show.user.followMe) {
            followView.setSelected(false);
            followView.setText(R.string.followed_mutual);
            return;
        }

        followView.setSelected(false);
        followView.setText(R.string.followed);
    }

    @Click
    public final void onFollowClick() {
        // The event is logged before any checks, so taps that are blocked later still count.
        Analytics.onEvent(getContext(), "follow");
        // The checks run in order: network, then login, then followDisabled. Each early return
        // leaves the follow flag and the view unchanged.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils2.makeText(getContext(),
                    R.string.no_network_tip_msg, Toast.LENGTH_SHORT).show();
            return;
        }

        if (LoginChecker.needLogin()) {
            LoginChecker.startLogin(getContext());
            return;
        }

        if (show.user.followDisabled) {
            LoginChecker.showFollowBlockedTip(this.getContext());
            return;
        }

        if (!show.user.follow) {
            // Setting the flag before the request lets the button update at once, without waiting
            // for the result.
            show.user.follow = true;
            followController.follow(show.user);
            updateFollowState();
        } else {
            // Unfollowing needs confirmation first.
            CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(((BaseActivity)getContext()).getSupportFragmentManager());
            builder.message = getContext().getResources().getString(R.string.ask_to_unfollow);
            builder.positiveText = getContext().getString(R.string.ok);
            builder.negativeText = getContext().getString(R.string.cancel);
            builder.positiveListener = this::unfollow;
            builder.negativeListener = new CommonDialog.DialogCallback();
            // Because the dialog can't be cancelled, the user must choose. Only the positive
            // button reaches unfollow.
            builder.cancelable = false;
            builder.show();
        }
    }

    /**
     * Follows the same order as the follow branch: flag first, then request, then redraw.
     */
    private void unfollow(View view) {
        show.user.follow = false;
        followController.unfollow(show.user);
        updateFollowState();
    }

    public Avatar32View getImageHead() {
        return headView;
    }

    @Override
    public final void onProgress(int progress) {

    }

    @Override
    public final void onSuccess(ImageInfo imageInfo) {

    }

    @Override
    public final void onFailure() {

    }
}
