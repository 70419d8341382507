/*
 * Builds a 28dp audience avatar with two overlays: a prize frame image and a small count label
 * along the bottom. The base class sets up the avatar through setupViews, and this constructor
 * then adds the two overlays hidden. AudienceBaseAvatarView.bindUser later shows and fills them
 * for ranked viewers.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import unnamed.DensityUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.drawable.ScalingUtils;

/**
 * 28dp 的观众头像
 *
*/
public class Audience28AvatarView extends AudienceBaseAvatarView {
    public Audience28AvatarView(Context context) {
        this(context, null);
    }

    public Audience28AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Audience28AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Converted to pixels once. The same value sizes the base views, the frame and the width
        // of the label.
        int size = DensityUtils.dpToPx(28.0F);
        this.setupViews(size);

        // The overlays are added only when the pixel size is positive.
        if (size > 0 ) {
            Context context1 = contextRef.get();
            // Added after whatever setupViews adds, so it draws on top of those views. FIT_XY
            // stretches the frame drawable over the full 28dp square, offset 2dp down and 2dp
            // right.
            this.avatarView = new SquareDraweeView(context1);
            android.widget.RelativeLayout.LayoutParams avatarParams = new android.widget.RelativeLayout.LayoutParams(size, size);
            avatarParams.leftMargin = DensityUtils.dpToPx(2.0F);
            avatarParams.topMargin = DensityUtils.dpToPx(2.0F);
            this.avatarView.setLayoutParams(avatarParams);
            GenericDraweeHierarchy hierarchy = (new GenericDraweeHierarchyBuilder(this.getResources())).setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY).build();
            this.avatarView.setHierarchy(hierarchy);
            this.avatarView.setVisibility(INVISIBLE);
            addView(this.avatarView);

            // The label spans the avatar width and sits 2dp above the bottom edge. It uses 8sp
            // bold white text cut to one line with an ellipsis, so counts such as "2.5千万" stay
            // inside the frame.
            countView = new TextView(context1);
            RelativeLayout.LayoutParams countParams = new android.widget.RelativeLayout.LayoutParams(size, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
            countParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            countParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            countParams.bottomMargin = DensityUtils.dpToPx(2.0F);
            countView.setLayoutParams(countParams);

            countView.setGravity(Gravity.CENTER_HORIZONTAL);
            countView.setTextSize(8);
            countView.setTextColor(getResources().getColor(R.color.white));
            countView.getPaint().setFakeBoldText(true);
            countView.setMaxLines(1);
            countView.setEllipsize(TextUtils.TruncateAt.END);
            // Both overlays stay hidden until bindUser picks a prize for this viewer.
            countView.setVisibility(INVISIBLE);
            countView.setIncludeFontPadding(false);
            countView.setPadding(0,0,0, DensityUtils.dpToPx(1.0F));
            addView(countView);
        }
    }

}
