/*
 * Shows up to maxIconNum circular icons from a list of DiscoverIconUrl as a row of overlapping
 * images. setData stores the list and calls refreshIcons, which clears the layout and asks
 * createIconView for one view per shown icon, each shifted right by its index. createIconView
 * reads the stored list to set the image address, so the list must be stored before it runs.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.discovery.data.DiscoverIconUrl;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.DensityUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.drawable.ScalingUtils;

public class DiscoverIconLayout extends RelativeLayout {
    /**
     * Held weakly; once the context is gone createIconView returns null and that icon is left out.
     */
    public WeakReference<Context> contextRef;
    public List<DiscoverIconUrl> icons;
    public int maxIconNum = 3;

    public DiscoverIconLayout(Context context) {
        super(context);
        bindContext(context);
    }

    public DiscoverIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindContext(context);
    }

    public DiscoverIconLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindContext(context);
    }

    public final void bindContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void setMaxIconNum(int maxIconNum) {
        this.maxIconNum = maxIconNum;
    }

    public void setData(List<DiscoverIconUrl> iconUrls) {
        this.icons = iconUrls;
        refreshIcons();
    }

    public final void refreshIcons() {
        // A null or empty list returns before removeAllViews, so the icons already shown stay in
        // place.
        if (this.icons != null && this.icons.size() > 0) {
            removeAllViews();
            // Example: 5 icons with maxIconNum 3 give 3 views; a maxIconNum of 0 or below gives
            // none, leaving the layout empty.
            int totalIcons = this.icons.size() > this.maxIconNum ? maxIconNum : this.icons.size();
            // added last-to-first so the first icon is drawn on top of the overlapping ones
            for (int i = totalIcons - 1; i >= 0; i--) {
                SquareDraweeView iconView = createIconView(i, totalIcons);
                if (iconView != null) {
                    addView(iconView);
                }
            }
        }

    }

    public final SquareDraweeView createIconView(int index, int total) {
        if (contextRef.get() != null) {
            SquareDraweeView view = new SquareDraweeView(getContext());
            int size = DensityUtils.dp2px(28.0F);
            int marginStep = DensityUtils.dp2px(21.0F);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            // Views are 28dp wide and step 21dp apart, so index 2 sits at 42dp and each icon
            // overlaps its neighbour by 7dp.
            layoutParams.leftMargin = index * marginStep;
            view.setLayoutParams(layoutParams);
            GenericDraweeHierarchy hierarchy = view.getHierarchy();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            hierarchy.setPlaceholderImage(2131230848);
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            roundingParams.setBorder(contextRef.get().getResources().getColor(2131100098), 2.0F);
            hierarchy.setRoundingParams(roundingParams);
            // An icon with an empty address keeps only the placeholder image inside the round
            // border.
            if (this.icons != null && this.icons.size() > index && !TextUtils.isEmpty(this.icons.get(index).iconUrl)) {
                view.setUri(Uri.parse(this.icons.get(index).iconUrl));
            }

            return view;
        } else {
            return null;
        }
    }
}
