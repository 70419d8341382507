/*
 * Shows one tag entry as a type icon and a title, and switches to a shimmering title for personal
 * brands. setData picks the icon from the brand type and stores the brand. For a personal brand it
 * inflates the shimmer stub once and shows its text in place of the plain title; otherwise it
 * hides the shimmer and shows the plain title. The attach and detach callbacks start and stop the
 * shimmer only when the stored brand is personal and the shimmer has already been inflated.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.live.views.shimmerviews.ShimmerFrameLayout;

import unnamed.WorkerPool;

public class HistoryTagView extends RelativeLayout {
    public ImageView tagIcon;
    public FastEmojiTextView titleText;
    public ShimmerFrameLayout shimmerLayout;
    public FastEmojiTextView shimmerText;
    /**
     * Stays in the layout until the first personal brand; shimmerLayout and shimmerText remain
     * null until then.
     */
    public ViewStub shimmerStub;
    public Brand brand;

    public HistoryTagView(Context context) {
        super(context);
        init(context);
    }

    public HistoryTagView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public HistoryTagView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    public final void init(Context context) {
        // The layout is attached to this view by inflate, so the findViewById calls below search
        // the newly added children.
        inflate(context, 2131559185, this);
        this.tagIcon = (ImageView) findViewById(2131363003);
        this.titleText = (FastEmojiTextView) findViewById(2131364818);
        this.shimmerStub = (ViewStub) findViewById(2131365050);
        setBackgroundResource(2131230920);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (brand != null && brand.personal && shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (brand != null && brand.personal && shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
        }
    }

    public void setData(Brand brand) {
        // The default icon covers every type not named in the switch, for example BRAND and
        // CUSTOM; USER and both geolocation types get their own icons.
        int res = 2131231231;
        switch (brand.type) {
            case USER:
                res = 2131231233;
                break;
            case OFFICIAL_GEOLOCATION:
            case CUSTOM_GEOLOCATION:
                res = 2131231234;
                break;
            default:
                break;
        }
        this.brand = brand;
        tagIcon.setBackgroundResource(res);
        titleText.setText(brand.title);
        if (brand.personal) {
            // A ViewStub can be inflated only once, so later calls reuse the stored layout, and
            // shimmerText is looked up once inside it.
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
            // The shimmer is reset now and started 200 ms later on WorkerPool; the runnable reads
            // the shimmerLayout field when it runs.
            shimmerLayout.resetShimmerAnimation();
            WorkerPool.postDelayed(new Runnable() {
                                       public void run() {
                                           shimmerLayout.startShimmerAnimation();
                                       }
                                   }, 200);
            return;
        }
        // A view that showed a personal brand earlier still has the shimmer visible, so it is
        // hidden before the plain title is shown again.
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(GONE);
        }
        titleText.setVisibility(VISIBLE);
    }
}
