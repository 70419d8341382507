/*
 * Plays a banner for a prop-entry gift, showing an avatar, a name, a description, a gift icon and
 * an optional tint color. showGift fills the views and calls playEntryAnimation, which slides and
 * fades in three child views together. fadeOut later slides the whole view up while fading it out,
 * then hides it. The showing flag links the two animations, so an entry that starts during a
 * fade-out keeps the banner visible. The child view fields are annotated for injection and are
 * filled by LivePropEntryEffectView_.
 */
package com.quaronia.live.live.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

@EViewGroup(R.layout.live_prop_gift_display)
public class LivePropEntryEffectView extends RelativeLayout {
    /**
     * These offsets are shared by all instances. The value -1 means not yet computed, and the
     * first constructor converts -211dp and -51dp to pixels.
     */
    public static int slideLargeOffset = -1;
    public static int slideSmallOffset = -1;

    @ViewById(R.id.tint_view)
    public View tintView;
    @ViewById(R.id.container)
    public RelativeLayout container;
    @ViewById(R.id.avatar_view)
    public BaseAvatarView avatarView;
    @ViewById(R.id.title_text)
    public TextView nameText;
    @ViewById(R.id.desc_text)
    public TextView descText;
    @ViewById(R.id.gift_image)
    public RemoteDraweeView giftImage;

    public LiveGift gift;
    public boolean showing;
    public AnimatorSet entryAnimator;
    public Animator exitAnimator;

    public LivePropEntryEffectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (slideSmallOffset == -1) {
            slideSmallOffset = -DensityUtils.dpToPx(51f);
        }
        if (slideLargeOffset == -1) {
            slideLargeOffset = -DensityUtils.dpToPx(211f);
        }
    }

    /**
     * Sets gift to null, so a later playEntryAnimation call does nothing until showGift is called
     * again.
     */
    public void hide() {
        setVisibility(GONE);
        gift = null;
    }

    /**
     * The exit animator is built once and reused. Its end height is read from getMeasuredHeight()
     * when it is first built, and later size changes do not update it.
     */
    public void fadeOut() {
        showing = false;
        if (exitAnimator == null) {
            PropertyValuesHolder translateYProperty = PropertyValuesHolder.ofFloat("translationY", 0, -getMeasuredHeight());
            PropertyValuesHolder alphaProperty = PropertyValuesHolder.ofFloat("alpha", 1, 0);
            exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this, translateYProperty, alphaProperty);
            exitAnimator.setDuration(250);
            exitAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // If an entry started while this fade ran, showing is true again and the view
                    // must not be hidden. This also covers the end callback that runs after
                    // cancel().
                    if (showing) {
                        return;
                    }
                    hide();
                }
            });
        }
        exitAnimator.start();
    }

    /**
     * A gift without propEnterInfo is ignored. The view is kept hidden while its texts and images
     * are replaced, and becomes visible only in playEntryAnimation.
     */
    public void showGift(LiveGift liveGift) {
        if (liveGift == null || liveGift.propEnterInfo == null) {
            return;
        }
        try {
            gift = liveGift;
            setVisibility(GONE);
            if (!TextUtils.isEmpty(liveGift.propEnterInfo.avatar)) {
                avatarView.setImgAvatar(liveGift.propEnterInfo.avatar);
            }
            nameText.setText(liveGift.propEnterInfo.name);
            descText.setText(liveGift.propEnterInfo.title);
            if (!TextUtils.isEmpty(liveGift.propEnterInfo.icon)) {
                giftImage.setUri(Uri.parse(liveGift.propEnterInfo.icon));
            }
            try {
                if (!TextUtils.isEmpty(liveGift.propEnterInfo.propBulletBgColor)) {
                    // The color field is parsed after a "#" prefix is added, so it is expected
                    // without one. A parse failure is ignored and the previous tint stays.
                    ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#" + liveGift.propEnterInfo.propBulletBgColor));
                    tintView.setBackgroundTintList(colorStateList);
                }
            } catch (Exception ignored) {
            }
            playEntryAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playEntryAnimation() {
        if (gift == null) {
            return;
        }
        setVisibility(VISIBLE);
        showing = true;
        // showing is set before cancel, so the exit animator's end callback sees it and skips
        // hide().
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
        // fadeOut animates alpha and translationY on this view itself, so both are reset. The
        // entry animators only move the children.
        setAlpha(1f);
        setTranslationY(0);
        if (entryAnimator == null) {
            // The container and tint slide in from the small offset, and the gift image slides
            // from the larger offset, so it travels farther in the same 350 ms with deceleration.
            PropertyValuesHolder translateXProperty1 = PropertyValuesHolder.ofFloat("translationX", slideSmallOffset, 0);
            PropertyValuesHolder alphaProperty1 = PropertyValuesHolder.ofFloat("alpha", 0.05f, 1);
            ObjectAnimator animation1 = ObjectAnimator.ofPropertyValuesHolder(container, translateXProperty1, alphaProperty1);
            PropertyValuesHolder translateXProperty2 = PropertyValuesHolder.ofFloat("translationX", slideSmallOffset, 0);
            PropertyValuesHolder alphaProperty2 = PropertyValuesHolder.ofFloat("alpha", 0, 1);
            ObjectAnimator animation2 = ObjectAnimator.ofPropertyValuesHolder(tintView, translateXProperty2, alphaProperty2);
            PropertyValuesHolder translateXProperty3 = PropertyValuesHolder.ofFloat("translationX", slideLargeOffset, 0);
            PropertyValuesHolder alphaProperty3 = PropertyValuesHolder.ofFloat("alpha", 0.4f, 1);
            ObjectAnimator animation3 = ObjectAnimator.ofPropertyValuesHolder(giftImage, translateXProperty3, alphaProperty3);
            entryAnimator = new AnimatorSet();
            entryAnimator.playTogether(animation1, animation2, animation3);
            entryAnimator.setDuration(350);
            entryAnimator.setInterpolator(new DecelerateInterpolator());
        }
        entryAnimator.start();
    }
}
