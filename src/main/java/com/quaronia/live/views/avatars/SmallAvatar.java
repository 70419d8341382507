/*
 * An AvatarView that builds its children in code instead of inflating a layout. It has a 28 dp
 * drawee image with a placeholder, a background and 2 dp rounded corners with a faint border. It
 * also has a 12 dp verified badge, hidden at first, that sits at the bottom-right. onMeasure
 * forces the view to the shared static size, 31 dp square by default.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;

import unnamed.DensityUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import unnamed.ScaleTypes;
import com.facebook.drawee.generic.RoundingParams;

public class SmallAvatar extends AvatarView {
    public static int avatarWidth;
    public static int avatarHeight;
    /**
     * An ARGB colour: black at low alpha, used as a thin shadow-like border.
     */
    public static int shadowColor = Color.parseColor("#1D000000");

    public SmallAvatar(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0.
        this(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(avatarWidth, avatarHeight);
    }

    public SmallAvatar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The fields are static, so only the first instance computes the sizes. Later instances
        // reuse them, and any change to them affects every SmallAvatar.
        if (avatarWidth == 0) {
            avatarWidth = DensityUtils.dp(31.0F);
        }

        if (avatarHeight == 0) {
            avatarHeight = DensityUtils.dp(31.0F);
        }

        int size = DensityUtils.dp(28.0F);
        // The same RoundingParams object is given to both hierarchies, so the badge also gets the
        // 2 dp corners and the border.
        RoundingParams shadowParams = RoundingParams.fromCornersRadius(DensityUtils.dp(2.0F));
        shadowParams.setBorder(shadowColor, 1.0F);
        Resources resources = context.getResources();
        // avatar image with placeholder drawable and background color
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(resources)
                .setActualImageScaleType(ScaleTypes.ScaleType.DEFAULT)
                .setPlaceholderImage(2131230848)
                .setRoundingParams(shadowParams)
                .setBackground(resources.getDrawable(2131099801))
                .build();
        // avatarImage is created and assigned here, so this class does not depend on any view
        // binding.
        avatarImage = new SquareDraweeView(context, hierarchy);
        avatarImage.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        addView(avatarImage);

        size = DensityUtils.dp(12.0F);
        hierarchy = GenericDraweeHierarchyBuilder.newInstance(resources)
                .setActualImageScaleType(ScaleTypes.ScaleType.DEFAULT)
                .setRoundingParams(shadowParams)
                .build();
        verifiedIcon = new RemoteDraweeView(context, hierarchy);
        // A 19 dp top and left margin places the 12 dp badge from 19 to 31 dp, so its edge meets
        // the corner of the 31 dp measured box.
        final int badgeMarginH = DensityUtils.dp(19.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.setMargins(badgeMarginH, badgeMarginH, 0, 0);

        verifiedIcon.setLayoutParams(params);
        // The badge starts hidden until a caller makes it visible.
        verifiedIcon.setVisibility(View.GONE);
        addView(verifiedIcon);
    }
}
