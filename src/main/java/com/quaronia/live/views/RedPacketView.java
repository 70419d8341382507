/*
 * Red-packet button: an image and a text in a container that can pulse endlessly, plus two guide
 * images. applyTypeface runs once RedPacketView_ has bound the views; it sets the font and the
 * click listener. setAnimEnable starts or stops the pulse. Hiding either guide image, or detaching
 * the view, also stops it.
 */
package com.quaronia.live.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AnimatorHelper;
import unnamed.FontManager;
import unnamed.RedPacketClickListener;

@EViewGroup
public class RedPacketView extends RelativeLayout {
    @ViewById
    protected RelativeLayout redContainer;
    @ViewById
    protected ImageView redPacketImage;
    @ViewById
    protected TextView getTextView;
    @ViewById
    protected ImageView guideImage;
    @ViewById
    protected ImageView guideHomeImage;
    /**
     * Set by setAnimEnable(true); stopAnimation clears it only while it is running.
     */
    private ObjectAnimator animator;

    public RedPacketView(Context context) {
        super(context);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected final void applyTypeface() {
        Typeface typeface = FontManager.getInstance().getTypeface("fonts/super_gift.otf");
        // A null typeface leaves the text in its default font.
        if (typeface != null) {
            this.getTextView.setTypeface(typeface);
        }
        // Set here rather than in a constructor, because redPacketImage is non-null only after
        // binding.
        this.redPacketImage.setOnClickListener(new RedPacketClickListener(this));
    }

    public void setImgRedPacketGuideVisible(boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE.
        this.guideImage.setVisibility(visible ? 0 : 8);
        // Hiding a guide image stops the container pulse but does not reset the container; only
        // setAnimEnable(false) resets it.
        if (!visible) {
            stopAnimation();
        }
    }

    public void setImageRedPacketGuideHomeVisible(boolean visible) {
        this.guideHomeImage.setVisibility(visible ? 0 : 8);
        if (!visible) {
            stopAnimation();
        }
    }

    /**
     * Enabling while an animator is held does nothing, so repeated calls never start a second
     * animation.
     */
    public void setAnimEnable(boolean enable) {
        if (!enable) {
            stopAnimation();
            // The reset runs even when no animation was active.
            AnimatorHelper.resetView(this.redContainer);
        } else if (this.animator == null) {
            this.animator = AnimatorHelper.createAnimator(this.redContainer, 0.4f);
            this.animator.setRepeatCount(-1);
            this.animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    /**
     * An animator that exists but is not running is kept, and a later setAnimEnable(true) then
     * skips creating a new one.
     */
    private void stopAnimation() {
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
            this.animator = null;
        }
    }
}
