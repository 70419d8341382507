/*
 * Plays back a received graffiti gift. setData rescales each recorded point from the sender's
 * canvas size to this screen and places a 44dp image view at each point whose picture can be
 * resolved. It then starts an endlessly repeating pulse on each image along with a 4-second master
 * animator. When the master animator ends, reset hides the view, cancels the pulses and removes
 * the images, and then the OnGraffitiEndListener is told. setData, startAnimations and reset share
 * the animators and imageViews lists, and reset empties both.
 */
package com.quaronia.live.live.gift.view.graffiti;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.live.gift.data.GraffitiData;
import com.quaronia.live.live.gift.data.GraffitiGift;
import com.quaronia.live.live.gift.data.PointsItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnimatorHelper;
import unnamed.LiveResourceManager;
import unnamed.ScaleTypes;
import unnamed.DensityUtils;

public class GraffitiDisplayView extends FrameLayout {
    /**
     * Acts as the playback timer: only its duration and end callback matter, and its 0-to-20
     * values are not read in this class.
     */
    public ValueAnimator animator;
    public List<ObjectAnimator> animators = new ArrayList<>();
    public OnGraffitiEndListener listener;
    public List<RemoteDraweeView> imageViews = new ArrayList<>();

    public interface OnGraffitiEndListener {
        void onEnd();
    }

    public GraffitiDisplayView(Context context) {
        super(context);
        initAnimator(context);
    }

    /**
     * True from startAnimations until the 4-second timer ends.
     */
    public boolean isAnimating() {
        return this.animator.isRunning();
    }

    public void reset() {
        setVisibility(View.GONE);
        // The pulses repeat infinitely, so each one has to be cancelled before its view is
        // dropped.
        for (ObjectAnimator objectAnimator : this.animators) {
            objectAnimator.cancel();
        }
        this.animators.clear();
        for (RemoteDraweeView remoteDraweeView : this.imageViews) {
            remoteDraweeView.clearAnimation();
        }
        this.imageViews.clear();
        removeAllViews();
    }

    public final void initAnimator(Context context) {
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 20.0f);
        this.animator = ofFloat;
        ofFloat.setDuration(4000L);
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // reset runs before onEnd, so the listener finds the view hidden and empty and can
                // start another gift.
                GraffitiDisplayView.this.reset();
                if (GraffitiDisplayView.this.listener != null) {
                    GraffitiDisplayView.this.listener.onEnd();
                }
            }
        });
    }

    public void setListener(OnGraffitiEndListener onGraffitiEndListener) {
        this.listener = onGraffitiEndListener;
    }

    public final void startAnimations() {
        for (RemoteDraweeView remoteDraweeView : this.imageViews) {
            ObjectAnimator createPulseAnimator = AnimatorHelper.createPulseAnimator(remoteDraweeView, 10.0f);
            // The pulses repeat forever and stop only through cancel in reset.
            createPulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            createPulseAnimator.start();
            this.animators.add(createPulseAnimator);
        }
        this.animator.start();
    }

    public void setData(@NonNull GraffitiGift graffitiGift) {
        // Scale the recorded points from the sender's canvas to this screen
        float scaleX = DensityUtils.getScreenWidth() * 1.0f / graffitiGift.getWidth();
        float scaleY = DensityUtils.getScreenHeight() * 1.0f / graffitiGift.getHeight();
        for (PointsItem pointsItem : graffitiGift.getPoints()) {
            pointsItem.setPosX(pointsItem.getPosX() * scaleX);
            pointsItem.setPosY(pointsItem.getPosY() * scaleY);
            // A local file for the point's gift id is preferred. If there is none, the picture URL
            // from the graffiti data is used. If neither exists, the point is skipped and gets no
            // view.
            File graffitiFile = LiveResourceManager.getInstance().getGraffitiFile(pointsItem.getGiftId());
            Uri uri = null;
            if (graffitiFile == null || !graffitiFile.exists()) {
                GraffitiData findGraffitiData = LiveResourceManager.getInstance().findGraffitiData(pointsItem.getGiftId());
                if (findGraffitiData != null && !TextUtils.isEmpty(findGraffitiData.getPicUrl())) {
                    uri = Uri.parse(findGraffitiData.getPicUrl());
                }
            } else {
                uri = Uri.fromFile(graffitiFile);
            }
            if (uri != null) {
                RemoteDraweeView remoteDraweeView = new RemoteDraweeView(getContext());
                remoteDraweeView.getHierarchy().setActualImageScaleType(ScaleTypes.Type.ICON_SCALE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(44.0f), DensityUtils.dp2px(44.0f));
                // The scaled point becomes the image's top-left corner, not its center.
                layoutParams.leftMargin = (int) pointsItem.getPosX();
                layoutParams.topMargin = (int) pointsItem.getPosY();
                addView(remoteDraweeView, layoutParams);
                this.imageViews.add(remoteDraweeView);
                remoteDraweeView.setUri(uri);
            }
        }
        // startAnimations runs even when no point produced a view, so the timer still ends and
        // onEnd still fires.
        startAnimations();
    }

    public GraffitiDisplayView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initAnimator(context);
    }

    public GraffitiDisplayView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAnimator(context);
    }
}
