/*
 * Builds a segmented tab strip for a ViewPager: text tabs sit in a horizontal LinearLayout drawn
 * over a SegmentIndicatorView that slides behind the selected tab. setItems stores the titles, and
 * populateTabs rebuilds every tab from them, sizing each one either to the widest title or to an
 * even share of the screen width. A tab tap moves the bound ViewPager. The pager's page-change
 * callbacks then recolor the tabs and move the indicator, so currentIndex is updated from both
 * directions. bindViewPager needs a pager that already has an adapter.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.WorkerPool;

public class SegmentController
        extends RelativeLayout
        implements ViewPager.OnPageChangeListener {
    /**
     * Titles in display order. Every setItems overload replaces the whole list and rebuilds the
     * tabs from it, so text changed only through setTabText is lost on the next rebuild.
     */
    public List<String> items = new ArrayList<>();
    public LinearLayout tabLayout;
    public SegmentIndicatorView indicator;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int itemCount;
    public int tabPadding;
    public int textSize;
    public int tabHeight;
    public int selectedTextColor;
    public int normalTextColor;
    public int roundRadius;
    public int leftMargin;
    public int rightMargin;
    public TabSelectionListener listener;
    /**
     * Index of the highlighted tab. It is stored even when no tab exists at that index yet, so a
     * later populateTabs can apply the highlight.
     */
    public int currentIndex;
    public RectF rect = null;
    public ViewPager viewPager;
    /**
     * A tap on a different tab only moves the ViewPager; the highlight and indicator follow from
     * the pager's onPageSelected callback. A tap on the current tab moves nothing and reports a
     * reselect instead.
     */
    public final OnClickListener tabClickListener = new OnClickListener() {
        public void onClick(View view) {
            int idx = ((SegmentController.Tab) view).getIndex();
            if (SegmentController.this.currentIndex != idx) {
                SegmentController.this.viewPager.setCurrentItem(idx);
                if (SegmentController.this.listener != null) {
                    SegmentController.this.listener.onTabSelected(idx);
                }
            } else if (SegmentController.this.listener != null) {
                SegmentController.this.listener.onTabReselected(idx);
            }

        }
    };
    public boolean averageTab;
    /**
     * Pixel width given to each tab. It stays 0 until populateTabs runs with at least one title,
     * and onMeasure reads 0 as having no fixed width.
     */
    public int tabWidth;
    public List<Tab> tabs = new ArrayList<>();

    public SegmentController(Context context) {
        this(context, null);
    }

    public SegmentController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.tabPadding = DensityUtils.dp2px(2.0F);
        this.textSize = 13;
        this.tabHeight = DensityUtils.dp2px(29.0F) + this.getPaddingTop() + this.getPaddingBottom();
        this.selectedTextColor = this.getResources().getColor(2131099834);
        this.normalTextColor = this.getResources().getColor(2131100024);
        this.averageTab = false;
        this.tabLayout = new LinearLayout(this.getContext());
        this.tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.tabLayout.setPadding(this.tabPadding, 0, this.tabPadding, 0);
        this.indicator = new SegmentIndicatorView(this.getContext());
        this.indicator.setBackgroundResource(2131232053);
        // The indicator is added before the tab row, so the row draws on top of it and the
        // highlight shows behind the tab text.
        this.addView(this.indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(this.tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Binding the pager that is already bound does nothing. Otherwise this view stops listening to
     * the old pager, listens to the new one, and highlights currentIndex on the tabs and the
     * indicator; the pager's own page is not moved to match.
     */
    public void bindViewPager(ViewPager vp, int currentIndex) {
        if (this.viewPager != vp) {
            if (this.viewPager != null) {
                this.viewPager.removeOnPageChangeListener(this);
            }

            if (vp.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                this.viewPager = vp;
                this.viewPager.addOnPageChangeListener(this);
                this.setCurrentItem(currentIndex);
                this.indicator.setCurrentItem(this.currentIndex);
            }
        }
    }

    public void setTabText(int index, String text) {
        if (index < this.tabLayout.getChildCount()) {
            TextView tabView = (TextView) this.tabLayout.getChildAt(index);
            tabView.setText(text);
        }

    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = MeasureSpec.makeMeasureSpec(this.tabHeight, MeasureSpec.EXACTLY);
        // Example: three 156px tabs, 10px of horizontal padding on each side and a tabPadding of
        // 6px give 156 * 3 + 20 + 12 = 500px.
        int viewWidth = this.tabWidth * this.itemCount + this.getPaddingLeft() + this.getPaddingRight() + 2 * this.tabPadding;
        // A tabWidth of 0 means no tabs have been sized yet, so the parent's width spec is passed
        // through unchanged.
        int w = this.tabWidth == 0 ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        super.onMeasure(w, h);
        this.setMeasuredDimension(w, h);
    }

    public void onPageScrollStateChanged(int state) {
        this.indicator.setScrollState(state);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.indicator.updateScrollPosition(position, positionOffset, positionOffsetPixels);
    }

    /**
     * The indicator applies this selection only once the pager reports the idle scroll state.
     */
    public void onPageSelected(int position) {
        this.setCurrentItem(position);
        this.indicator.selectPosition(position);
    }

    /**
     * Rebuilds the tabs because populateTabs is where the choice between widest-title and
     * even-split widths is made.
     */
    public void setAverageTab(boolean average) {
        this.averageTab = average;
        this.indicator.setAverageTab(average);
        this.tabs.clear();
        this.populateTabs();
    }

    public void setHeight(int height) {
        this.tabHeight = height + this.getPaddingTop() + this.getPaddingBottom();
        this.requestLayout();
    }

    public void setItems(String... titles) {
        this.items.clear();
        this.items.addAll(Arrays.asList(titles));
        this.tabs.clear();
        this.populateTabs();
    }

    public void setItems(List<String> titleList) {
        this.items.clear();
        this.items.addAll(titleList);
        this.tabs.clear();
        this.populateTabs();
    }

    public void setItems(@StringRes int... resIds) {
        this.items.clear();

        for (int resId : resIds) {
            this.items.add(this.getContext().getString(resId));
        }

        this.tabs.clear();
        this.populateTabs();
    }

    /**
     * Stored only. Together with rightMargin it narrows the even-split tab width the next time
     * populateTabs runs.
     */
    public void setLeftMargin(int left) {
        this.leftMargin = left;
    }

    public void setOnSegmentControllerListener(SegmentController.TabSelectionListener listener) {
        this.listener = listener;
    }

    public void setRightMargin(int right) {
        this.rightMargin = right;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setViewPager(ViewPager vp) {
        this.bindViewPager(vp, this.currentIndex);
    }

    /**
     * Moves the bold, selected-color styling from the current tab to newIndex. getChildAt returns
     * null when currentIndex is past the rebuilt row, and the null check covers that case. If
     * newIndex has no tab, the styling is left alone but the index is still stored.
     */
    private void setCurrentItem(int newIndex) {
        if (newIndex < this.tabLayout.getChildCount()) {
            TextView oldView = (TextView) this.tabLayout.getChildAt(this.currentIndex);
            if (oldView != null) {
                oldView.setTextColor(this.normalTextColor);
                oldView.setTypeface((Typeface) null, Typeface.NORMAL);
            }
            TextView textView = (TextView) this.tabLayout.getChildAt(newIndex);
            textView.setTextColor(this.selectedTextColor);
            textView.setTypeface((Typeface) null, Typeface.BOLD);
        }

        this.currentIndex = newIndex;
    }

    public final void addTab(int index, CharSequence title) {
        SegmentController.Tab tab = new SegmentController.Tab(this.getContext());
        tab.setIndex(index);
        tab.setFocusable(true);
        // TextView.setTextSize with a plain number is read as sp, so the default textSize of 13
        // means 13sp.
        tab.setTextSize(this.textSize);
        tab.setOnClickListener(this.tabClickListener);
        tab.setText(title);
        tab.setTextColor(this.normalTextColor);
        tab.setGravity(Gravity.CENTER);
        this.tabLayout.addView(tab, new LinearLayout.LayoutParams(this.tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        this.tabs.add(tab);
    }

    /**
     * Rebuilds every tab view from items and tells the indicator how many slots to divide its
     * width into. Callers clear the tabs list first because addTab appends to it.
     */
    public final void populateTabs() {
        this.itemCount = this.items.size();
        this.indicator.setCount(this.itemCount);
        this.tabLayout.removeAllViews();
        if (this.itemCount != 0) {
            // Few tabs are sized to the widest title, otherwise the screen width is split evenly
            if (!this.averageTab && this.itemCount < 4) {
                int textWidth = 0;

                for (String itemText : this.items) {
                    textWidth = Math.max(DensityUtils.getTextWidth(itemText, this.textSize), textWidth);
                }

                // Example: titles measuring 40px and 60px, on a density where 32dp is 96px, give
                // every tab a width of 156px.
                this.tabWidth = textWidth + DensityUtils.dp2px(32.0F);
            } else {
                // Example: a 1080px screen with no padding or margins and 5 titles gives 216px per
                // tab. Integer division drops the remainder, so 7 titles give 154px each and leave
                // 2px unused.
                this.tabWidth = (DensityUtils.getScreenWidth() - this.getPaddingLeft() - this.getPaddingRight() - this.leftMargin - this.rightMargin) / this.itemCount;
            }

            for (int i = 0; i < this.items.size(); ++i) {
                this.addTab(i, (CharSequence) this.items.get(i));
            }

            // New tabs start in normalTextColor, so the highlight for currentIndex is applied
            // again through WorkerPool.post after the row is rebuilt.
            WorkerPool.post(new Runnable() {
                public void run() {
                    SegmentController.this.setCurrentItem(SegmentController.this.currentIndex);
                    SegmentController.this.indicator.setCurrentItem(SegmentController.this.currentIndex);
                }
            });
        }

    }

    /**
     * A tab text view that stores its position, so the shared click listener can tell which tab
     * was tapped.
     */
    public static class Tab
            extends androidx.appcompat.widget.AppCompatTextView {
        public int index;

        public Tab(Context context) {
            super(context);
        }

        public int getIndex() {
            return this.index;
        }

        public int setIndex(int index) {
            return this.index = index;
        }
    }

    /**
     * Called only from tab taps; swiping the pager never calls it. onTabSelected fires for a tap
     * on a different tab, and onTabReselected for a tap on the current one.
     */
    public interface TabSelectionListener {
        void onTabReselected(int position);

        void onTabSelected(int position);
    }
}
