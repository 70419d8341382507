/*
 * Right-anchored edit tag, built like the left one, with two extra frames placed beside a sibling
 * view once the shimmer layout exists. Its anchor sits at the right edge, so positionTag reads the
 * view's width. createShimmerLayout also lays out the overlap and trailing frames at that point.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.live.views.shimmerviews.ShimmerFrameLayout;

import unnamed.DensityUtils;

public class TagClassicRightEditViewV2 extends TagClassicEditView {

    /**
     * Both frames come from the inflated layout and are repositioned only by layoutOverlayFrames.
     */
    public FrameLayout overlapFrame;
    public FrameLayout trailingFrame;

    public TagClassicRightEditViewV2(Context context) {
        this(context, null);
    }

    public TagClassicRightEditViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tag_classic_right_edit_view_v2, this);
        setContentContainer(this);
        this.titleView = ((TextView) findViewById(R.id.text));
        titleView.getBackground().setAlpha(178);
        titleView.setVisibility(GONE);
        pulseIcon = ((ImageView) findViewById(R.id.background_pulse_icon));
        bounceIcon = ((ImageView) findViewById(R.id.background_bounce_icon));
        generalIcon = ((ImageView) findViewById(R.id.background_general_icon));
        shimmerStub = ((ViewStub) findViewById(R.id.shimmer_view_stub));
        overlapFrame = ((FrameLayout) findViewById(R.id.background_frame_overlap));
        trailingFrame = ((FrameLayout) findViewById(R.id.background_frame_trailing));
        geolocationIcon = ((ImageView) findViewById(R.id.background_geolocation_icon));
        geolocationIcon.setVisibility(GONE);
        userIcon = ((ImageView) findViewById(R.id.background_head_icon));
        userIcon.setVisibility(GONE);
        musicIcon = ((ImageView) findViewById(R.id.background_music_icon));
        musicIcon.setVisibility(GONE);
        currentIcon = generalIcon;

        setOffsetCenter(15);
    }

    public ClassicTag positionTag(int width, int height) {
        ClassicTag classicTag = (ClassicTag) getCurrentOperateTag();
        // The anchor is 15dp in from the top-right corner. With x=100, width=300, y=200 and
        // dp(15)=45 px, the point is (355, 245). getWidth() is 0 before the first layout, which
        // would put the anchor 15dp to the left of the view.
        classicTag.fromScreenPoint(new Point((int) getX() + getWidth() - DensityUtils.dp(15.0F), (int) getY() + DensityUtils.dp(15.0F)), width, height);
        return classicTag;
    }

    public void layoutOverlayFrames() {
        // The overlap frame is a 30dp square placed right of the view with the given id (rule 1 is
        // RelativeLayout.RIGHT_OF). Its -7.5dp left margin pulls it back over that view's edge by
        // 7.5dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp(30.0F), DensityUtils.dp(30.0F));
        layoutParams.setMargins(DensityUtils.dp(-7.5F), 0, 0, 0);
        layoutParams.addRule(1, 2131364051);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        if (this.overlapFrame != null) {
            this.overlapFrame.setLayoutParams(layoutParams);
        }
        // The trailing frame wraps its content and sits right of the same view with no overlap;
        // both frames are vertically centred.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(1, 2131364051);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        if (this.trailingFrame != null) {
            this.trailingFrame.setLayoutParams(layoutParams);
        }
    }

    @Override
    public ShimmerFrameLayout createShimmerLayout() {
        this.shimmerLayout = ((ShimmerFrameLayout) this.shimmerStub.inflate());
        this.shimmerLayout.setVisibility(GONE);
        this.shimmerLayout.setBackgroundResource(2131232131);
        this.shimmerLayout.getBackground().setAlpha(178);
        // The top padding here is 7dp, one more than in the left-hand variant.
        this.shimmerLayout.setPadding(this.shimmerLayout.getPaddingLeft(), DensityUtils.dp(7.0F), this.shimmerLayout.getPaddingRight(), this.shimmerLayout.getPaddingBottom());
        // The frames are laid out only once, when the shimmer layout is first created.
        this.layoutOverlayFrames();
        return this.shimmerLayout;
    }

    /**
     * Called from the base class's one-shot layout listener after a bind; it relays this view,
     * which is its own content container.
     */
    @Override
    public void requestContentLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (this.contentContainer != null) {
            this.contentContainer.requestLayout();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
