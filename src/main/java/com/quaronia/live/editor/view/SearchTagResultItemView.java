/*
 * A search result row for a brand: a type icon, a title or a shimmering title for personal brands,
 * and a secondary text line. setData fills the title, then sets countText from the show count. It
 * then overwrites countText with the result of formatBrandInfo, and that result is what stays: the
 * count for BRAND and CUSTOM with a positive count, the description for geolocation types, and
 * otherwise the line is hidden. The attach and detach callbacks start and stop the shimmer for
 * personal brands. contextRef holds the context weakly for string lookups.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.live.views.shimmerviews.ShimmerFrameLayout;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.WorkerPool;

@EViewGroup(2131559276)
public class SearchTagResultItemView extends RelativeLayout {
    public ShimmerFrameLayout shimmerLayout;
    public FastEmojiTextView shimmerText;
    @ViewById(2131365050) public ViewStub shimmerStub;
    @ViewById(2131364818) public FastEmojiTextView titleText;
    @ViewById(2131364817) public TextView countText;
    @ViewById(2131363003) public ImageView tagIcon;
    public Brand brand;
    public WeakReference<Context> contextRef;

    public SearchTagResultItemView(Context context) {
        super(context, null);
        setContext(context);
    }

    public SearchTagResultItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setContext(context);
    }

    public SearchTagResultItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setContext(context);
    }

    public final void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Returns null for a null brand, for USER, and for BRAND or CUSTOM with a count of zero or
     * less. For example, BRAND with showCount 5 formats the string resource with "5", and both
     * geolocation types return desc.
     */
    public final String formatBrandInfo(Brand brand) {
        String result = null;
        if (brand == null) {
            return result;
        }
        switch (brand.type) {
            case BRAND:
            case CUSTOM:
                if (brand.showCount > 0) {
                    result = String.format(contextRef.get().getString(2131822369), new Object[]{String.valueOf(brand.showCount)});
                }
                break;
            case CUSTOM_GEOLOCATION:
            case OFFICIAL_GEOLOCATION:
                result = brand.desc;
                break;
            default:
                break;
        }
        return result;
    }

    @AfterViews
    public void initViews() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the shimmer that onDetachedFromWindow stopped, but only if it has been
        // inflated.
        if (brand.personal && shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (brand.personal && shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
        }
    }

    public void setData(Brand brand) {
        // The default icon is used for BRAND, CUSTOM and any other type not named in the switch at
        // the end.
        int resId = 2131231231;
        // The type is read here and used by the icon switch at the end of the method.
        Brand.PoiType type = brand.type;
        this.brand = brand;
        if (titleText != null) {
            titleText.setText(brand.title);
            if (brand.personal) {
                // The stub is inflated once and then reused, as in the other tag views.
                if (shimmerLayout == null) {
                    shimmerLayout = (ShimmerFrameLayout) shimmerStub.inflate();
                }
                if (shimmerText == null) {
                    shimmerText = shimmerLayout.findViewById(2131363645);
                }
                shimmerLayout.setVisibility(VISIBLE);
                titleText.setVisibility(GONE);
                shimmerText.setText(brand.title);
                if (getContext() != null) {
                    shimmerText.setTextColor(getContext().getResources().getColor(2131099700));
                }
                // The shimmer is reset now and started 200 ms later on WorkerPool.
                shimmerLayout.resetShimmerAnimation();
                WorkerPool.postDelayed(new Runnable() {
                                           public void run() {
                                               shimmerLayout.startShimmerAnimation();
                                           }
                                       }, 200);
            } else {
                // Hides a shimmer left over from an earlier personal brand.
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(GONE);
                }
                titleText.setVisibility(VISIBLE);
            }
        }
        // First pass: the count is hidden for USER or for a count of zero or less, and shown
        // formatted otherwise.
        if (brand.type == Brand.PoiType.USER || brand.showCount <= 0) {
            countText.setVisibility(GONE);
        } else {
            countText.setText(String.format(contextRef.get().getString(2131822369), new Object[]{String.valueOf(brand.showCount)}));
            countText.setVisibility(VISIBLE);
        }
        if (countText != null) {
            // This result replaces whatever the first pass set; a null or empty result hides the
            // line.
            String brandInfo = formatBrandInfo(brand);
            if (TextUtils.isEmpty(brandInfo)) {
                countText.setVisibility(GONE);
            } else {
                countText.setText(brandInfo);
                countText.setVisibility(VISIBLE);
            }
        }
        switch (type) {
            case USER:
                resId = 2131231233;
                break;
            case OFFICIAL_GEOLOCATION:
            case CUSTOM_GEOLOCATION:
                resId = 2131231234;
                break;
            default:
                break;
        }
        // For example, USER gets its own icon, both geolocation types share one, and everything
        // else keeps the default.
        tagIcon.setBackgroundResource(resId);
    }
}
