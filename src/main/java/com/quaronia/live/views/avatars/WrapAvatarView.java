/*
 * Shows a rounded square avatar that fills the width its parent gives it, with a small verified
 * badge in the bottom-right corner. It builds its children without using the size argument. It
 * keeps itself square by measuring its height from the width spec.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import unnamed.DensityUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.drawable.ScalingUtils;

public class WrapAvatarView extends BaseAvatarView {

    public WrapAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The 0 is ignored by this class's override of setupViews.
        this.setupViews(0);
    }

    @Override
    protected final void setupViews(int size) {
        // Clearing first means a repeat call replaces the avatar and badge instead of stacking a
        // second pair of views.
        this.removeAllViews();
        Context context = this.contextRef.get();
        this.avatarDraweeView = new SquareDraweeView(context);
        this.avatarDraweeView.setId(R.id.avatar_drawee_view);
        android.widget.RelativeLayout.LayoutParams avatarParams = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
        // The 2dp right and bottom margins pull the picture in, so the badge, aligned to the
        // parent's bottom-right corner, extends 2dp past the picture's edge.
        avatarParams.setMargins(0, 0, DensityUtils.dpToPx(2.0F), DensityUtils.dpToPx(2.0F));
        this.avatarDraweeView.setLayoutParams(avatarParams);
        RoundingParams roundingParams = new RoundingParams();
        // Corners use a 4dp radius. The border width is given in pixels, so 1.0 is one pixel at
        // any screen density.
        roundingParams.setCornersRadius((float)DensityUtils.dpToPx(4.0F));
        roundingParams.setBorderColor(this.getResources().getColor(R.color.avatar_border_color));
        roundingParams.setBorderWidth(1.0F);
        // If the image fails to load, the default avatar drawable is shown. While it loads, a
        // color resource fills the square.
        GenericDraweeHierarchyBuilder builder = (new GenericDraweeHierarchyBuilder(this.getResources())).setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY).setFailureImage(R.drawable.avatar).setPlaceholderImage(this.getResources().getDrawable(R.color.dianping_history_alpha1));
        builder.setRoundingParams(roundingParams);
        GenericDraweeHierarchy hierarchy = builder.build();
        this.avatarDraweeView.setHierarchy(hierarchy);
        this.addView(this.avatarDraweeView);
        this.verifiedDraweeView = new RemoteDraweeView(context);
        this.verifiedDraweeView.setId(R.id.verified_drawee_view);
        int badgeSize = DensityUtils.dpToPx(16.0F);
        android.widget.RelativeLayout.LayoutParams badgeParams = new android.widget.RelativeLayout.LayoutParams(badgeSize, badgeSize);
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.verifiedDraweeView.setLayoutParams(badgeParams);
        this.verifiedDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The badge starts hidden and is shown only by later binding.
        this.verifiedDraweeView.setVisibility(View.INVISIBLE);
        this.addView(this.verifiedDraweeView);
        // In the layout editor only, a light grey background marks the view's bounds.
        if (this.isInEditMode()) {
            this.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
    }

    // 高度按宽度测量，保持正方形
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the height equal the width. For
        // example, an exact 60dp width gives a 60dp-tall view whatever height the layout asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
