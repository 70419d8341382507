/*
 * Builds a tag label whose anchor dot sits at its left end with the text running to the right, and
 * moves it when dragged. initViews creates the dot children and the text view, onMeasure sizes the
 * tag from the text width plus style padding, and onLayout places each child at dp offsets from
 * the left edge. The shimmer layout and the special point are optional children that both passes
 * skip while null. onDragged turns a drag offset from the shared position into new left and top
 * margins, keeps the tag inside viewWidth by viewHeight, and returns with position unchanged.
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

public class TagViewLeft extends TagView {
    public TagViewLeft(Context context) {
        this(context, null);
    }

    public TagViewLeft(Context context, AttributeSet attrs) {
        // initViews runs before the inherited initLayout, so every child field is already assigned
        // when that call happens.
        super(context, attrs);
        initViews(context);
        initLayout();
    }

    @Override
    public ShimmerFrameLayout decorateShimmer(ShimmerFrameLayout shimmerFrameLayout) {
        // Gives the shimmer the left-hand bar background and returns the same instance it was
        // given.
        shimmerFrameLayout.setBackgroundResource(R.drawable.tag_shimmer_bar);
        return shimmerFrameLayout;
    }

    @Override
    public SpecialTargetPoint createSpecialPoint(Context context) {
        int wh = DensityUtils.dp(26f);
        // Storing the point in the shared specialPoint field is what makes onMeasure and onLayout
        // start sizing and placing it, since both skip it while null.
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
        int finalX = TagLayoutUtils.clampX(tag.tagStyle, originX + detalX, true);
        position.x = finalX - detalX;
        int finalY = TagLayoutUtils.clampY(tag.tagStyle, originY + detalY, true);
        position.y = finalY - detalY;

        // reset points of leftMargin and originX
        if (finalX >= whitePointSize &&
                measureTagWidth(contextRef.get(), tag.brand.title) + finalX - whitePointSize <= viewWidth) {
            // The point is inside the view and the whole text fits, so the margin puts the white
            // point on finalX. Example with whitePointSize 20, viewWidth 1000 and a 300px tag:
            // finalX 500 passes (300 + 500 - 20 = 780 <= 1000) and gives leftMargin 480.
            defaultLayoutParams.leftMargin = finalX - whitePointSize;
            position.x = finalX;
        } else if (finalX < whitePointSize) {
            // Too close to the left edge: the margin comes from the temporary position.x, which is
            // finalX minus the drag offset.
            defaultLayoutParams.leftMargin = position.x - whitePointSize;
        } else {
            // The text would overflow on the right, so the tag is pinned to the right edge. With
            // the numbers above and finalX 800, 300 + 800 - 20 = 1080 overflows, so leftMargin
            // becomes 1000 - 300 = 700.
            defaultLayoutParams.leftMargin = viewWidth - measureTagWidth(contextRef.get(), tag.brand.title);
        }

        // Vertically there is a single fallback: when the tag would cross the top or the bottom,
        // the margin comes from the temporary position.y.
        if (finalY >= whitePointSize &&
                getTagHeight() + finalY - whitePointSize <= viewHeight) {
            defaultLayoutParams.topMargin = finalY - whitePointSize;
            position.y = finalY;
        } else {
            defaultLayoutParams.topMargin = position.y - whitePointSize;
        }

        // When the view is scaled horizontally, the margin moves left by (half the text width less
        // 20dp) times the shrink. Example at a density where dp(20) is 60: a 300px text and scaleX
        // 0.5 give 90 * 0.5 = 45px, and the compound assignment truncates the float result back to
        // int.
        if (getScaleX() != 1) {
            float scaleOffset = measureTagWidth(contextRef.get(), tag.brand.title) / 2.0f -
                    DensityUtils.dp(20f);
            defaultLayoutParams.leftMargin -= scaleOffset * (1 - getScaleX());
        }

        // Setting the params requests a new layout at these margins; this is what actually moves
        // the view on screen.
        setLayoutParams(defaultLayoutParams);

        // recovery the origin point
        position.x  = originX;
        position.y = originY;
    }

    /**
     * Declared final because the constructor calls it. Both black dots share one drawable and a
     * 1dp size, the text starts GONE with white 12sp text, and the white point gets a 15dp square.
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
        // The text starts 22dp in plus the style's horizontal padding, clearing the dot column at
        // the left, and spans 26dp vertically below a 2dp inset plus vertical padding.
        int textViewLeft = DensityUtils.dp(22f) + TagLayoutUtils.horizontalPadding(tag.tagStyle, tag.subTagStyle, true);
        int textViewTop = DensityUtils.dp(2.0f) + TagLayoutUtils.verticalPadding(tag.tagStyle, true);
        int textViewRight = DensityUtils.dp(22f) + textView.getMeasuredWidth() + TagLayoutUtils.horizontalPadding(tag.tagStyle, tag.subTagStyle, true);
        int textViewBottom = DensityUtils.dp(28.0f) + TagLayoutUtils.verticalPadding(tag.tagStyle, true);

        textView.layout(textViewLeft, textViewTop, textViewRight, textViewBottom);
        if (shimmerLayout != null) {
            // The shimmer uses the same 22dp left inset but ignores the style padding.
            shimmerLayout.layout(DensityUtils.dp(22f), DensityUtils.dp(3f),
                    DensityUtils.dp(22f) + shimmerLayout.getMeasuredWidth(), DensityUtils.dp(28.0f));
        }

        int left1 = DensityUtils.dp(14.5f);
        int right1 = left1 + blackView1.getMeasuredWidth();
        // Both dots share one rectangle at 14.5dp, centred vertically; the shift by one halves the
        // leftover height.
        int centerY = (b - t - blackView1.getMeasuredHeight()) >> 1;
        int bottom1 = centerY + blackView1.getMeasuredHeight();
        blackView1.layout(left1, centerY, right1, bottom1);
        blackView2.layout(left1, centerY, right1, bottom1);

        int width = whitePoint.getMeasuredWidth();
        int height = whitePoint.getMeasuredHeight();
        int left = DensityUtils.dp(7.5f);
        // The white point sits 7.5dp from the left, centred vertically and nudged 0.5dp down.
        int top = (b - t - height) / 2 + DensityUtils.dp(0.5f);
        int right = left + width;
        int bottom = top + height;
        whitePoint.layout(left, top, right, bottom);

        if (specialPoint != null) {
            int sw = specialPoint.getMeasuredWidth();
            int sh = specialPoint.getMeasuredHeight();
            int sl = DensityUtils.dp(7.5f);
            // The special point shares the white point's left offset but is centred without the
            // nudge.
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

        // These children carry fixed pixel layout params, so measureChild gives each exactly that
        // size whatever spec value is passed here.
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

        // Width is the 22dp dot column plus text width plus horizontal padding, matching the
        // text's right edge in onLayout; height is 30dp plus vertical padding, regardless of the
        // parent's specs.
        setMeasuredDimension(DensityUtils.dp(22f) + textView.getMeasuredWidth() +
                        TagLayoutUtils.horizontalPadding(tag.tagStyle, tag.subTagStyle, true),
                DensityUtils.dp(30f) + TagLayoutUtils.verticalPadding(tag.tagStyle, true));
    }

}
