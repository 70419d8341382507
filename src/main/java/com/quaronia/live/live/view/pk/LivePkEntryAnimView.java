/*
 * Plays the PK entry sequence: two layouts slide in from opposite sides, hold, then slide back,
 * while a Lottie animation loaded from assets plays on top. `startVsAnim` fills each side's name
 * and avatar, or hides that side when its user is null. The `started` flag blocks re-entry until
 * `stopAnim` or `reset` clears it. When the Lottie reaches its final frame, the update listener
 * stops it and hides this whole view. While shown, the view takes every touch event.
 */
package com.quaronia.live.live.view.pk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;

import unnamed.DensityUtils;
import unnamed.Logger;

public class LivePkEntryAnimView extends RelativeLayout {
    public static final String TAG = LivePkEntryAnimView.class.getSimpleName();

    public LottieAnimationView lottieView;
    public RelativeLayout vsLayout;
    public TextView leftName;
    public TextView rightName;
    public RemoteDraweeView leftAvatar;
    public RemoteDraweeView rightAvatar;
    public LinearLayout leftSlideLayout;

    /**
     * Set only when a non-null user is shown; a null user leaves the earlier value in place until
     * `reset`.
     */
    public User leftUser;
    public User rightUser;

    /**
     * True from `startVsAnim` until `stopAnim` or `reset`; while true, further start calls return
     * at once.
     */
    public boolean started = false;

    public LivePkEntryAnimView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public LivePkEntryAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LivePkEntryAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super claims every touch, so neither the children nor
        // views underneath get input while this overlay is visible.
        return true;
    }

    private void onVsAnimUpdate(final ValueAnimator animation) {
        // Acts only on the last frame. `stopAnim` clears `started` so a later start can run, and
        // then both the Lottie and the overlay are hidden.
        if (animation.getAnimatedFraction() == 1) {
            if (lottieView == null) {
                return;
            }
            stopAnim();
            lottieView.setVisibility(View.GONE);
            setVisibility(View.GONE);
        }
    }

    private void setLeftUserData(User user) {
        if (user == null) {
            leftName.setVisibility(View.GONE);
            leftAvatar.setVisibility(View.GONE);
        } else {
            leftName.setVisibility(View.VISIBLE);
            leftAvatar.setVisibility(View.VISIBLE);
            leftUser = user;
            leftName.setText(user.getName());
            leftAvatar.setUri(user.avatar);
        }
    }

    private void setRightUserData(User user) {
        if (user == null) {
            rightName.setVisibility(View.GONE);
            rightAvatar.setVisibility(View.GONE);
        } else {
            rightName.setVisibility(View.VISIBLE);
            rightAvatar.setVisibility(View.VISIBLE);
            rightUser = user;
            rightName.setText(user.getName());
            rightAvatar.setUri(user.avatar);
        }
    }

    public final Animator createLeftSlide(boolean start) {
        // Slide distance is half the screen width plus 26 dp. For example, on a 1080 px wide
        // screen at density 3 that is 540 + 78 = 618 px.
        int offset = DensityUtils.getScreenWidth() / 2 + DensityUtils.dp2px(26.0f);
        // With `start` true this moves `vsLayout` from 0 to +offset (rightward); with `start`
        // false it brings the layout from offset back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(vsLayout, "translationX", start ? 0 : offset, start ? offset : 0);
        animator.setDuration(500);
        return animator;
    }

    public final Animator createRightSlide(boolean start) {
        int offset = DensityUtils.getScreenWidth() / 2 + DensityUtils.dp2px(26.0f);
        // Same as `createLeftSlide`, but it moves `leftSlideLayout` and uses a negative offset, so
        // the movement is leftward.
        ObjectAnimator animator = ObjectAnimator.ofFloat(leftSlideLayout, "translationX", start ? 0 : -offset, start ? -offset : 0);
        animator.setDuration(500);
        return animator;
    }

    public final void initViews(Context context) {
        View view = View.inflate(context, R.layout.live_pk_entry_layout, this);
        lottieView = view.findViewById(R.id.vs_anim);
        vsLayout = view.findViewById(R.id.vs_layout);
        leftName = view.findViewById(R.id.left_name_text);
        leftAvatar = view.findViewById(R.id.left_avatar_img);
        leftSlideLayout = view.findViewById(R.id.slide_layout);
        rightAvatar = view.findViewById(R.id.right_avatar_img);
        rightName = view.findViewById(R.id.right_name_text);

        // Registered once at inflation, so the hide-on-last-frame check covers every later play of
        // the Lottie.
        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                onVsAnimUpdate(animation);
            }
        });
    }

    public void reset() {
        // Clears `started` and cancels the Lottie, and the user fields are dropped so the next
        // start only shows the users it is given.
        stopAnim();
        vsLayout.clearAnimation();
        leftSlideLayout.clearAnimation();
        leftUser = null;
        rightUser = null;
        started = false;
    }

    public void startDefaultVsAnim() {
        startVsAnim(null, null);
    }

    /**
     * Puts the signed-in user from `Me` on the left and the given user on the right.
     */
    public void startVsAnimWithUser(final User user2) {
        startVsAnim(Me.getCurrentUser(), user2);
    }

    public void startVsAnim(User user1, User user2) {
        // A second call while a sequence is running is ignored; the new users are not shown.
        if (started) {
            return;
        }
        started = true;
        Logger.log(TAG, "startVsAnim");
        setLeftUserData(user1);
        setRightUserData(user2);
        {
            Animator animator1 = createLeftSlide(true);
            Animator animator2 = createLeftSlide(false);
            // Each side slides in for 500 ms, waits 3900 ms, then slides out for 500 ms, so it
            // finishes about 4900 ms after start.
            animator2.setStartDelay(3900);
            AnimatorSet animatorSet = new AnimatorSet();
            // `playSequentially` makes the start delay count from the end of the slide-in, not
            // from the start of the set.
            animatorSet.playSequentially(animator1, animator2);
            animatorSet.start();
        }

        {
            Animator animator1 = createRightSlide(true);
            Animator animator2 = createRightSlide(false);
            animator2.setStartDelay(3900);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(animator1, animator2);
            animatorSet.start();
        }
        if (lottieView == null) {
            return;
        }
        // A failure while loading the Lottie assets is printed and swallowed. The slides have
        // already started by then. Without a final Lottie frame, `onVsAnimUpdate` never hides the
        // overlay.
        try {
            lottieView.setImageAssetsFolder("lottie_images/live_pk_vs/images");
            lottieView.setAnimation("lottie_images/live_pk_vs/data.json");
            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAnim() {
        // Clearing the flag here, and not only in `reset`, lets the last-frame handler re-arm the
        // view for the next start.
        started = false;
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
    }
}
