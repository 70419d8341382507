/*
 * Builds the mirror tag label, with the text on the left and the anchor dot at its right end, and
 * moves it when dragged. initViews creates the dot children and the text view, onMeasure adds a
 * dot column after the text width, and onLayout places the dots and points relative to the text's
 * right edge. The shimmer layout and the special point are optional children skipped while null.
 * onDragged treats the clamped x as the dot position, derives the left margin by subtracting the
 * text width, and returns with position unchanged.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.shimmerviews.ShimmerFrameLayout;

import unnamed.DensityUtils;
import unnamed.TagLayoutUtils;

public class TagViewRight extends TagView {

    public TagViewRight(Context context) {
        this(context, null);
    }

    public TagViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The children exist before the inherited initLayout is called.
        initViews(context);
        initLayout();
    }

    @Override
    public ShimmerFrameLayout decorateShimmer(ShimmerFrameLayout shimmerFrameLayout) {
        // Same as the left tag but with the right-hand bar background.
        shimmerFrameLayout.setBackgroundResource(R.drawable.tag_shimmer_bar_right);
        return shimmerFrameLayout;
    }

    @Override
    public SpecialTargetPoint createSpecialPoint(Context context) {
        int wh = DensityUtils.dp(26f);
        // Once stored in specialPoint, the point is measured and laid out by the passes below.
        specialPoint = new SpecialTargetPoint(context, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(wh, wh);
        specialPoint.setLayoutParams(params);
        addView(specialPoint);

        return specialPoint;
    }

    @Override
    public void onDragged(int detalX, int detalY) {
        int originX = position.x;
        int originY = position.y;
        // position temporarily holds the clamped point minus the drag offset
        int finalX = TagLayoutUtils.clampX(tag.tagStyle, originX + detalX, false);
        position.x = finalX - detalX;
        int finalY = TagLayoutUtils.clampY(tag.tagStyle, originY + detalY, false);
        position.y = finalY - detalY;

        // reset points of leftMargin and originX
        if (finalX + whitePointSize <= viewWidth
                && whitePointSize + finalX >= measureTagWidth(contextRef.get(), tag.brand.title)) {
            // The tag fits when the white point stays inside viewWidth and the text has room to
            // its left; the margin then makes the text end at finalX + whitePointSize. Example
            // with whitePointSize 20, viewWidth 1000 and a 300px tag: finalX 500 gives 520 <= 1000
            // and 520 >= 300, so leftMargin is 500 - 300 + 20 = 220.
            defaultLayoutParams.leftMargin = finalX
                    - measureTagWidth(contextRef.get(), tag.brand.title) + whitePointSize;
            position.x = finalX;
        } else {
            // Otherwise the same formula runs on the temporary position.x, which is finalX minus
            // the drag offset; there is no separate pin to an edge here.
            defaultLayoutParams.leftMargin = position.x - measureTagWidth(contextRef.get(), tag.brand.title)
                    + whitePointSize;
        }

        // Same vertical rule as the left tag: one fallback based on the temporary position.y.
        if (finalY >= whitePointSize
                && getTagHeight() + finalY - whitePointSize <= viewHeight) {
            defaultLayoutParams.topMargin = finalY - whitePointSize;
            position.y = finalY;
        } else {
            defaultLayoutParams.topMargin = position.y - whitePointSize;
        }

        // Scaling moves the margin right here, the reverse of the left tag, by (half the text
        // width less 20dp) times (1 - scaleX), truncated to int.
        if (getScaleX() != 1) {
            float scaleOffset = measureTagWidth(contextRef.get(), tag.brand.title) / 2.0f
                    - DensityUtils.dp(20f);
            defaultLayoutParams.leftMargin += scaleOffset * (1 - getScaleX());
        }

        // Setting the params requests a new layout at these margins, which moves the view.
        setLayoutParams(defaultLayoutParams);

        // recovery the origin point
        position.x = originX;
        position.y = originY;
    }

    /**
     * Declared final because the constructor calls it; it creates the same children as the left
     * tag.
     */
    public final void initViews(Context context) {
        int height = DensityUtils.dp(26f);
        int whiteParentWH = DensityUtils.dp(15f);
        int blackWH = DensityUtils.dp(1f);

        blackView1 = new ImageView(context, null);
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(blackWH, blackWH);
        blackView1.setLayoutParams(p);
        blackView1.setImageResource(R.drawable.tag_dot_black);
        addView(blackView1);

        blackView2 = new ImageView(context, null);
        ViewGroup.LayoutParams p2 = new ViewGroup.LayoutParams(blackWH, blackWH);
        blackView2.setLayoutParams(p2);
        blackView2.setImageResource(R.drawable.tag_dot_black);
        addView(blackView2);

        textView = new FastEmojiTextView(context, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        textView.setLayoutParams(params);
        textView.setDrawRequest(textView.getDrawRequest().toBuilder().setTextColor3(Color.WHITE).setTextSizeSp(12).build());
        textView.setVisibility(View.GONE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView);

        whitePoint = new TagViewWhitePoint(context, null);
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(whiteParentWH, whiteParentWH);
        whitePoint.setLayoutParams(params1);
        addView(whitePoint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The text is flush with the left edge; the horizontal padding enters only the measured
        // width.
        int textViewLeft = 0;
        int textViewTop = DensityUtils.dp(2f) + TagLayoutUtils.verticalPadding(tag.tagStyle, false);
        int textViewRight = textView.getMeasuredWidth() + textViewLeft;
        int textViewBottom = DensityUtils.dp(28f) + TagLayoutUtils.verticalPadding(tag.tagStyle, false);

        textView.layout(textViewLeft, textViewTop, textViewRight, textViewBottom);
        if (shimmerLayout != null) {
            // The shimmer spans from the left edge to its own measured width, 3dp to 28dp
            // vertically, with no padding.
            shimmerLayout.layout(textViewLeft, DensityUtils.dp(3f), shimmerLayout.getMeasuredWidth(),
                    DensityUtils.dp(28f));
        }

        // Both dots share one rectangle 6dp past the text's right edge, centred vertically.
        int left1 = textViewRight + DensityUtils.dp(6f);
        int right1 = left1 + blackView1.getMeasuredWidth();
        int centerY = (b - t - blackView1.getMeasuredHeight()) >> 1;
        int bottom1 = centerY + blackView1.getMeasuredHeight();
        blackView1.layout(left1, centerY, right1, bottom1);
        blackView2.layout(left1, centerY, right1, bottom1);

        int width = whitePoint.getMeasuredWidth();
        int height = whitePoint.getMeasuredHeight();
        // The white point starts 1dp inside the text's right edge, centred vertically and nudged
        // 0.5dp down.
        int left = textViewRight - DensityUtils.dp(1f);
        int top = (b - t - height) / 2 + DensityUtils.dp(0.5f);
        int right = left + width;
        int bottom = top + height;
        whitePoint.layout(left, top, right, bottom);

        if (specialPoint != null) {
            int sw = specialPoint.getMeasuredWidth();
            // The laid-out height is 12dp more than the measured one, so the point is centred on
            // that taller box; its left edge comes from the style's gap after the text.
            int sh = specialPoint.getMeasuredHeight() + DensityUtils.dp(12f);
            int sl = textViewRight + TagLayoutUtils.gap(tag.tagStyle, tag.subTagStyle);
            int st = (b - t - sh) >> 1;
            int sr = sl + sw;
            int sb = st + sh;
            specialPoint.layout(sl, st, sr, sb);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(textView, widthMeasureSpec, heightMeasureSpec);
        if (shimmerLayout != null) {
            measureChild(shimmerLayout, widthMeasureSpec, heightMeasureSpec);
        }

        // Fixed pixel layout params decide these children's sizes, whatever spec value is passed.
        measureChild(blackView1, MeasureSpec.EXACTLY | MeasureSpec.EXACTLY,
                MeasureSpec.EXACTLY | MeasureSpec.EXACTLY);

        measureChild(blackView2, MeasureSpec.EXACTLY | MeasureSpec.EXACTLY,
                MeasureSpec.EXACTLY | MeasureSpec.EXACTLY);

        measureChild(whitePoint, MeasureSpec.EXACTLY | MeasureSpec.EXACTLY,
                MeasureSpec.EXACTLY | MeasureSpec.EXACTLY);

        if (specialPoint != null) {
            measureChild(specialPoint, MeasureSpec.EXACTLY | MeasureSpec.EXACTLY,
                    MeasureSpec.EXACTLY | MeasureSpec.EXACTLY);
        }

        // Width is the text plus a 31dp dot column plus horizontal padding; height is 30dp plus
        // vertical padding.
        setMeasuredDimension(
                DensityUtils.dp(31f) + textView.getMeasuredWidth()
                        + TagLayoutUtils.horizontalPadding(tag.tagStyle, tag.subTagStyle, false),
                DensityUtils.dp(30f) + TagLayoutUtils.verticalPadding(tag.tagStyle, false));
    }

}
