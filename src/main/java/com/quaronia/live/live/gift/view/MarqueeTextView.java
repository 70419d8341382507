/*
 * Scrolls one line of gift text horizontally at a fixed speed. bindText stops any running scroll,
 * applies the style's size and colour to three TextViews that hold the same text, and sizes a
 * spacer to the scroll distance. startScroll then runs an intro animator, followed by a loop
 * animator that repeats forever; both move the scroll position linearly through scrollTo.
 * stopScroll cancels both animators and clears style, so startScroll does nothing until the next
 * bindText.
 */
package com.quaronia.live.live.gift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.live.R;

import unnamed.GiftTextStyle;
import unnamed.DensityUtils;

public class MarqueeTextView extends HorizontalScrollView {
    public GiftTextStyle style;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public Space spacer;
    public ValueAnimator introAnimator;
    public ValueAnimator loopAnimator;
    public int scrollDistance;
    public final float scrollSpeed;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scroll bar is hidden; the scroll position changes only through scrollTo calls from
        // the animators.
        setHorizontalScrollBarEnabled(false);
        setSmoothScrollingEnabled(false);
        inflate(context, R.layout.layout_marquee_text, this);

        firstText = findViewById(R.id.Text1);
        secondText = findViewById(R.id.Text2);
        thirdText = findViewById(R.id.Text3);
        spacer = findViewById(R.id.spacer);

        // If the font fails to load, the texts keep their default typeface.
        try {
            Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.quwanbiaotai);
            if (typeface != null) {
                firstText.setTypeface(typeface);
                secondText.setTypeface(typeface);
                thirdText.setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 140dp，转换为像素
        float density = getResources().getDisplayMetrics().density;
        // The speed is in pixels per second, equal to 140dp per second; for example, 420 px/s at
        // density 3.
        scrollSpeed = density * 140;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves touches unconsumed, so the user cannot drag the text.
        return false;
    }

    /**
     * This reads style, so it must run after style has been assigned.
     */
    public final void applyTextStyle() {
        firstText.setTextSize(style.textSize);
        firstText.setTextColor(style.textColor);

        secondText.setTextSize(style.textSize);
        secondText.setTextColor(style.textColor);

        thirdText.setTextSize(style.textSize);
        thirdText.setTextColor(style.textColor);
    }

    public void bindText(GiftTextStyle style, int screenWidth, String text) {
        stopScroll();

        this.style = style;
        applyTextStyle();

        setText(text);

        // The spacer width equals the distance the intro scrolls. For example, passing 1000 at
        // density 3 gives 1000 - 60 = 940 px.
        this.scrollDistance = screenWidth - DensityUtils.dp2px(20.0F);
        spacer.getLayoutParams().width = this.scrollDistance;
        spacer.requestLayout();
    }

    public void startScroll() {
        if (style == null) {
            return;
        }

        // The loop starts where the intro stops and runs to the left edge of secondText, then
        // repeats from scrollDistance. It reads getLeft, so the text must already be laid out.
        loopAnimator = ValueAnimator.ofInt(this.scrollDistance, secondText.getLeft());
        loopAnimator.setInterpolator(null);
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Each duration is distance divided by speed, in milliseconds. For example, 940 px at 420
        // px/s gives an intro of about 2238 ms.
        long loopDuration = (long) (((secondText.getLeft() - this.scrollDistance) / scrollSpeed) * 1000);
        loopAnimator.setDuration(loopDuration);
        loopAnimator.addUpdateListener(animation -> {
            int x = (int) animation.getAnimatedValue();
            scrollTo(x, 0);
        });

        long introDuration = (long) ((this.scrollDistance / scrollSpeed) * 1000);
        introAnimator = ValueAnimator.ofInt(0, this.scrollDistance);
        introAnimator.setInterpolator(null);
        introAnimator.setDuration(introDuration);
        introAnimator.addUpdateListener(animation -> {
            int x = (int) animation.getAnimatedValue();
            scrollTo(x, 0);
        });
        // Chains the loop animator after the intro ends.
        introAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loopAnimator.start();
            }
        });
        introAnimator.start();
    }

    public void stopScroll() {
        // Clearing style makes any later startScroll return early until bindText runs again.
        style = null;

        if (introAnimator != null) {
            introAnimator.cancel();
        }

        if (loopAnimator != null) {
            loopAnimator.cancel();
        }
    }

    public void setText(String text) {
        firstText.setText(text);
        secondText.setText(text);
        thirdText.setText(text);
    }
}
