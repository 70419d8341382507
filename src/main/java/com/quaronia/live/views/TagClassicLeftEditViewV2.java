/*
 * Left-anchored edit tag. It inflates its layout into itself, acts as its own content container,
 * wires the base class's view fields and hides every type icon but the general one until a tag is
 * bound. positionTag turns the view's position back into the tag's point, and the shimmer layout
 * is inflated from a stub on first demand.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.live.views.shimmerviews.ShimmerFrameLayout;

import unnamed.DensityUtils;

public class TagClassicLeftEditViewV2 extends TagClassicEditView {
    public TagClassicLeftEditViewV2(Context context) {
        this(context, null);
    }

    public TagClassicLeftEditViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tag_classic_left_edit_view_v2, this);
        // Because this view is its own content container, the base class's one-shot layout
        // listener watches this view itself.
        setContentContainer(this);
        this.titleView = ((TextView) findViewById(R.id.text));
        // 178 of 255 leaves the title background about 70% opaque; the shimmer background below
        // uses the same value.
        this.titleView.getBackground().setAlpha(178);
        this.titleView.setVisibility(GONE);
        this.pulseIcon = ((ImageView) findViewById(R.id.background_pulse_icon));
        this.bounceIcon = ((ImageView) findViewById(R.id.background_bounce_icon));
        this.generalIcon = ((ImageView) findViewById(R.id.background_general_icon));
        this.shimmerStub = ((ViewStub) findViewById(R.id.shimmer_view_stub));
        this.geolocationIcon = ((ImageView) findViewById(R.id.background_geolocation_icon));
        this.geolocationIcon.setVisibility(GONE);
        this.userIcon = ((ImageView) findViewById(R.id.background_head_icon));
        this.userIcon.setVisibility(GONE);
        this.musicIcon = ((ImageView) findViewById(R.id.background_music_icon));
        this.musicIcon.setVisibility(GONE);
        this.currentIcon = this.generalIcon;
        this.setOffsetCenter(15);
    }

    /**
     * The anchor is 15dp right of and below the view's top-left corner. With x=100, y=200 and
     * dp(15)=45 px, the point is (145, 245), which is passed with the given width and height to
     * fromScreenPoint. A tag must have been bound first, since the current operate tag is cast and
     * used.
     */
    public ClassicTag positionTag(int width, int height) {
        ClassicTag classicTag = (ClassicTag) this.getCurrentOperateTag();
        classicTag.fromScreenPoint(new Point((int) this.getX() + DensityUtils.dp(15.0F),
                (int) this.getY() + DensityUtils.dp(15.0F)), width, height);
        return classicTag;
    }

    @Override
    public ShimmerFrameLayout createShimmerLayout() {
        // A ViewStub can be inflated only once, so this relies on the base class's null check to
        // reach it a single time.
        this.shimmerLayout = ((ShimmerFrameLayout) this.shimmerStub.inflate());
        this.shimmerLayout.setVisibility(GONE);
        this.shimmerLayout.setBackgroundResource(2131232130);
        this.shimmerLayout.getBackground().setAlpha(178);
        // Only the top padding is changed, to 6dp; the other sides keep the values from the
        // layout.
        this.shimmerLayout.setPadding(this.shimmerLayout.getPaddingLeft(), DensityUtils.dp(6.0F), this.shimmerLayout.getPaddingRight(), this.shimmerLayout.getPaddingBottom());
        return this.shimmerLayout;
    }

    @Override
    public void requestContentLayout() {
        if (this.contentContainer != null) {
            this.contentContainer.requestLayout();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
