/*
 * Segmented tab strip kept in step with a ViewPager. A horizontal row of TabViewWithRedDot tabs
 * sits on top of a SegmentIndicatorView that fills the same area. setItems fills the title list,
 * and updateTabs rebuilds the tabs and picks a tab width that onMeasure then uses for the strip's
 * width. Tapping a tab only moves the bound pager; the pager's page-change callbacks recolor the
 * tabs through setCurrentItem and pass scroll progress to the indicator. bindViewPager needs a
 * pager that already has an adapter, and currentItem is the shared selection read by tab clicks,
 * updateTabs and the pager callbacks.
 */
package com.quaronia.live.views.notice;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.live.views.SegmentIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.WorkerPool;

public class SegmentControllerWithRedDot extends RelativeLayout implements ViewPager.OnPageChangeListener {
    /**
     * Index of the selected tab. It may be set before any tabs exist, and updateTabs applies it
     * again once the tabs are built.
     */
    public int currentItem;
    public List<String> items;
    /**
     * Cached size of items, refreshed by updateTabs and used by onMeasure to size the strip.
     */
    public int itemCount;
    public Paint paint;
    public RectF indicatorRect;
    /**
     * Width of each tab in pixels, computed by updateTabs. While it is 0, onMeasure keeps the
     * width spec that the parent passed in.
     */
    public int tabWidth;
    public int roundRadius;
    public ViewPager viewPager;
    public final View.OnClickListener tabClickListener;
    public boolean averageTab;
    public int tabPadding;
    public LinearLayout tabContainer;
    public SegmentIndicatorView indicatorView;
    /**
     * Exact height used by onMeasure, including top and bottom padding.
     */
    public int height;
    public int textSize;
    public int selectedColor;
    public int unselectedColor;

    public SegmentControllerWithRedDot(final Context context) {
        this(context, null);
    }

    public SegmentControllerWithRedDot(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    public SegmentControllerWithRedDot(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.items = new ArrayList<String>();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.indicatorRect = null;
        this.tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final int index = ((TabViewWithRedDot) view).getIndex();
                // A tap on the tab that is already selected does nothing. Otherwise only the pager
                // is moved, and onPageSelected does the recoloring.
                if (SegmentControllerWithRedDot.this.currentItem != index) {
                    SegmentControllerWithRedDot.this.viewPager.setCurrentItem(index);
                }
            }
        };
        this.averageTab = false;
        this.tabPadding = DensityUtils.dp(2.0f);
        this.textSize = 13;
        // Padding is read here at construction, so padding set later is only counted if setHeight
        // is called again.
        this.height = DensityUtils.dp(29.0f) + this.getPaddingTop() + this.getPaddingBottom();
        this.selectedColor = this.getResources().getColor(2131099834);
        this.unselectedColor = this.getResources().getColor(2131100024);
        this.tabContainer = new LinearLayout(this.getContext());
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabContainer.setPadding(this.tabPadding, 0, this.tabPadding, 0);
        (this.indicatorView = new SegmentIndicatorView(this.getContext())).setBackgroundResource(2131232053);
        // The indicator is added before the tab container, so RelativeLayout draws it beneath the
        // tabs.
        this.addView((View) this.indicatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView((View) this.tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Creates one tab showing title in the unselected color; index is what the click listener
     * hands to the pager. Each tab takes the current tabWidth, so updateTabs must compute the
     * width before calling this.
     */
    public final void addTab(final int index, final CharSequence title) {
        final TabViewWithRedDot tabViewWithRedDot = new TabViewWithRedDot(this.getContext(), null);
        tabViewWithRedDot.index = index;
        tabViewWithRedDot.setFocusable(true);
        tabViewWithRedDot.titleText.setTextSize(this.textSize);
        tabViewWithRedDot.setOnClickListener(this.tabClickListener);
        tabViewWithRedDot.titleText.setText(title);
        tabViewWithRedDot.titleText.setTextColor(this.unselectedColor);
        tabViewWithRedDot.setGravity(Gravity.CENTER);
        tabViewWithRedDot.setLayoutParams(new LayoutParams(this.tabWidth, LayoutParams.MATCH_PARENT));
        this.tabContainer.addView((View) tabViewWithRedDot);
    }

    public void bindViewPager(final ViewPager p, final int item) {
        // Binding the same pager again is a no-op, so this listener is never registered on it
        // twice.
        if (this.viewPager == p) {
            return;
        }
        // Detaches from the previous pager so that its page changes stop driving this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        if (p.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = p;
        this.viewPager.addOnPageChangeListener(this);
        // item is applied to the tabs first and then to the indicator. setCurrentItem stores it
        // even when no tabs have been built yet.
        this.setCurrentItem(item);
        this.indicatorView.setCurrentItem(this.currentItem);
    }

    public int getmCurrentItem() {
        return this.currentItem;
    }

    @Override
    public void onMeasure(int n, final int n2) {
        // Height is always forced to the height field. Width example: tabWidth 300, three items,
        // no side padding and tabPadding 4 give 300*3 + 0 + 4*2 = 908 exact pixels.
        final int measureSpec = MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY);
        final int n3 = this.tabWidth * this.itemCount + this.getPaddingLeft() + this.getPaddingRight() + this.tabPadding * 2;
        if (this.tabWidth != 0) {
            n = MeasureSpec.makeMeasureSpec(n3, MeasureSpec.EXACTLY);
        }
        super.onMeasure(n, measureSpec);
        this.setMeasuredDimension(n, measureSpec);
    }

    @Override
    public void onPageScrollStateChanged(final int scrollState) {
        // Lets the indicator know whether the pager is idle, dragging or settling.
        this.indicatorView.setScrollState(scrollState);
    }

    @Override
    public void onPageScrolled(final int n, final float n2, final int n3) {
        // Forwards swipe progress so the indicator can follow the finger between pages.
        this.indicatorView.updateScrollPosition(n, n2, n3);
    }

    @Override
    public void onPageSelected(final int n) {
        // When the pager settles on a page, the tabs are restyled and the indicator jumps to that
        // page.
        this.setCurrentItem(n);
        this.indicatorView.selectPosition(n);
    }

    /**
     * Restores the previously selected tab to its normal style and makes tab n bold in the
     * selected color. When n is not below the tab count, no styling happens, but n is still stored
     * so that a later updateTabs can apply it.
     */
    private void setCurrentItem(final int n) {
        if (n < this.tabContainer.getChildCount()) {
            // getChildAt returns null for an index outside the children, which the null check
            // covers.
            final TabViewWithRedDot tabViewWithRedDot = (TabViewWithRedDot) this.tabContainer.getChildAt(this.currentItem);
            if (tabViewWithRedDot != null) {
                tabViewWithRedDot.titleText.setTextColor(this.unselectedColor);
                tabViewWithRedDot.titleText.setTypeface(null, Typeface.NORMAL);
            }
            final TabViewWithRedDot tabViewWithRedDot2 = (TabViewWithRedDot) this.tabContainer.getChildAt(n);
            tabViewWithRedDot2.titleText.setTextColor(this.selectedColor);
            tabViewWithRedDot2.titleText.setTypeface(null, Typeface.BOLD);
        }
        this.currentItem = n;
    }

    /**
     * Switching between equal-width and content-sized tabs rebuilds every tab.
     */
    public void setAverageTab(final boolean averageTab) {
        this.averageTab = averageTab;
        this.indicatorView.setAverageTab(averageTab);
        this.updateTabs();
    }

    public void setHeight(final int n) {
        // n excludes padding; the stored height adds top and bottom padding, and requestLayout
        // triggers a new measure.
        this.height = n + this.getPaddingTop() + this.getPaddingBottom();
        this.requestLayout();
    }

    public void setItems(final List<String> c) {
        this.items.clear();
        this.items.addAll(c);
        this.updateTabs();
    }

    public void setItems(final String... a) {
        this.items.clear();
        this.items.addAll(Arrays.asList(a));
        this.updateTabs();
    }

    /**
     * Each string resource id is resolved with the view's context before the tabs are rebuilt.
     */
    public void setItems(@StringRes final int... array) {
        this.items.clear();
        for (final int str : array) {
            this.items.add(this.getContext().getString(str));
        }
        this.updateTabs();
    }

    public void setRoundRadius(final int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setTextSize(final int textSize) {
        this.textSize = textSize;
    }

    public void setViewPager(final ViewPager viewPager) {
        this.bindViewPager(viewPager, this.currentItem);
    }

    /**
     * Rebuilds every tab from items. With fewer than four items and averageTab off, each tab is as
     * wide as the widest title plus 32dp, but never narrower than half the screen minus 96dp.
     * Otherwise the screen width minus side padding is split evenly.
     */
    public final void updateTabs() {
        this.itemCount = this.items.size();
        this.indicatorView.setCount(this.itemCount);
        this.tabContainer.removeAllViews();
        // With no items the container stays empty and tabWidth keeps its previous value.
        if (this.itemCount == 0) {
            return;
        }
        if (!this.averageTab && this.itemCount < 4) {
            int n = 0;
            for (final String s : this.items) {
                final int textWidth = DensityUtils.measureText(s, this.textSize);
                if (textWidth > n) {
                    n = textWidth;
                }
            }
            // Example, assuming dp(32) is 64 and dp(96) is 192 on a 1080px screen: a widest title
            // of 100px gives n2 = 164 and n3 = 540 - 192 = 348, so tabWidth is 348.
            final int n2 = n + DensityUtils.dp(32.0f);
            final int n3 = DensityUtils.getScreenWidth() / 2 - DensityUtils.dp(96.0f);
            if (n2 > n3) {
                this.tabWidth = n2;
            } else {
                this.tabWidth = n3;
            }
        } else {
            // Example: a 1080px screen, no padding and 5 items give 216px each; integer division
            // drops any remainder.
            this.tabWidth = (DensityUtils.getScreenWidth() - this.getPaddingLeft() - this.getPaddingRight()) / this.itemCount;
        }
        for (int i = 0; i < this.items.size(); ++i) {
            this.addTab(i, this.items.get(i));
        }
        // Re-apply the current selection to the newly created tabs
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                // Runs through WorkerPool after updateTabs returns, so it styles the tabs that
                // were just added.
                final SegmentControllerWithRedDot controller = SegmentControllerWithRedDot.this;
                controller.setCurrentItem(controller.currentItem);
                SegmentControllerWithRedDot.this.indicatorView.setCurrentItem(SegmentControllerWithRedDot.this.currentItem);
            }
        });
    }
}
