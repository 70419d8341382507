/*
 * A segmented tab bar: a RelativeLayout holding a sliding indicator View behind a horizontal row
 * of equally weighted TextView tabs, forced to 29 dp tall. setTabs builds one tab per title, tags
 * each tab with its index, and schedules a one-off pre-draw measurement that sizes the indicator
 * to one tab slot. A tap on a tab reaches selectTab through the shared click listener. If a
 * listener is set, selectTab notifies it, restyles the old and new tabs, and slides the indicator
 * by translationX. currentItem, tabWidth, spacing and tabCount are shared state for these steps,
 * so tabs must be set before a selection can place the indicator correctly.
 */
package com.quaronia.live.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quaronia.live.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.Logger;

public class IndicatorLayout extends RelativeLayout {
    public WeakReference<Context> contextRef;
    public int selectedTextColor;
    public int normalTextColor;

    /**
     * 点击事件回调
     */
    public TabSelectListener onTabSelectListener;

    /**
     * Moves the selected styling from currentItem to newPosition: the old tab goes back to
     * normalTextColor at normal weight, and the new one gets selectedTextColor in bold. Positions
     * at or past the child count are ignored, which keeps currentItem a valid index for the next
     * call. The indicator is not moved here.
     */
    private void setCurrentItem(int newPosition) {
        if (newPosition == currentItem)
            return;
        if (tabContainer == null || newPosition >= tabContainer.getChildCount()) {
            return;
        }
        // In this class tabContainer only receives TextViews from addTab, so these casts hold.
        TextView tabLast = (TextView) tabContainer.getChildAt(currentItem);
        tabLast.setTextColor(normalTextColor);
        tabLast.setTypeface(null, Typeface.NORMAL);
        TextView tabNext = (TextView) tabContainer.getChildAt(newPosition);
        tabNext.setTextColor(selectedTextColor);
        tabNext.setTypeface(null, Typeface.BOLD);
        currentItem = newPosition;
    }

    /**
     * Added before tabContainer, so it is drawn behind the tab text. updateIndicatorWidth gives it
     * one tab's width, and animateIndicator slides it and switches its background between the
     * left, center and right shapes.
     */
    public View indicatorView;
    public LinearLayout tabContainer;

    /**
     * tab 间隔
     */
    public int spacing;
    /**
     * 当前item
     */
    public int currentItem = 0;
    /**
     * tab 宽度
     */
    public int tabWidth;
    /**
     * tab 数量
     */
    public int tabCount;

    public boolean scrollEnabled = true;
    /**
     * 不滚动的tab
     */
    public int noScrollPosition = -1;

    public IndicatorLayout(Context context) {
        this(context, null);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * spacing must be set before initViews runs, because initViews uses it for the indicator's
     * margins.
     */
    public IndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
        selectedTextColor = getResources().getColor(2131099834);
        normalTextColor = getResources().getColor(R.color.color_grey_one);
        spacing = DensityUtils.dp2px(2.0F);
        currentItem = 0;
        initViews();
    }

    /**
     * Each tab has weight 1 at zero width, so all tabs split the container width equally. The
     * index stored as the view tag is what tabClickListener reads back to know which tab was hit.
     * Only the tab whose index equals currentItem starts out selected.
     */
    public final void addTab(String title, int position) {
        TextView textView = new TextView(contextRef.get());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        textView.setLayoutParams(lp);
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER);
        textView.setText(title);
        textView.setTag(position);
        textView.setOnClickListener(tabClickListener);
        if (position == currentItem) {
            textView.setTextColor(selectedTextColor);
            textView.setTypeface(null, Typeface.BOLD);
        }
        tabContainer.addView(textView);
    }

    /**
     * Rebuilds the whole hierarchy. The indicator is added before the tab row so it sits
     * underneath, and both are vertically centred. The indicator starts at WRAP_CONTENT width; its
     * real width comes later from updateIndicatorWidth.
     */
    public final void initViews() {
        removeAllViews();
        // 指示器
        indicatorView = new View(contextRef.get());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_VERTICAL);
        lp.setMargins(spacing, spacing, spacing, spacing);
        indicatorView.setLayoutParams(lp);
        indicatorView.setBackgroundResource(R.drawable.indicator_tab_left);
        addView(indicatorView);
        // tab 容器
        tabContainer = new LinearLayout(contextRef.get());
        LayoutParams lpTab = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTab.addRule(CENTER_VERTICAL);
        tabContainer.setLayoutParams(lpTab);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer);
        // 背景
        setBackgroundResource(R.drawable.indicator_tab_bg);
    }

    /**
     * Selects a tab in code by simulating a click, so it takes the same listener path and
     * notification as a user tap. Positions not below the child count do nothing.
     */
    public void clickTab(int position) {
        if (tabContainer != null && tabContainer.getChildCount() > position) {
            tabContainer.getChildAt(position).performClick();
        }
    }

    public OnClickListener tabClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag holds the Integer index set in addTab.
            int position = (Integer) v.getTag();
            Logger.d("position", "-" + position);
            selectTab(position);
        }
    };

    /**
     * Animates translationX from its current value to transX over 100 ms. While moving, the
     * indicator shows the center shape. When it stops, it takes the right shape on the last tab,
     * the left shape on the first tab, and otherwise keeps the center shape. selectTab updates
     * currentItem before calling this, so onAnimationEnd sees the new position.
     */
    public final void animateIndicator(float transX) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(indicatorView, "translationX", transX);
        oa.addListener(new ObjectAnimator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                indicatorView.setBackgroundResource(R.drawable.indicator_tab_center);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (currentItem == (tabCount - 1)) {
                    indicatorView.setBackgroundResource(R.drawable.indicator_tab_right);
                } else if (currentItem == 0) {
                    indicatorView.setBackgroundResource(R.drawable.indicator_tab_left);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        oa.setDuration(100);
        oa.start();
    }

    /**
     * The listener is told before anything moves, and with no listener nothing changes at all. A
     * position equal to noScrollPosition is reported but leaves the tab styling and the indicator
     * as they are. Example: tabWidth 100, spacing 6 and position 2 give translationX 2 × (100 + 6)
     * = 212, which is past two tabs and their gaps.
     */
    public final void selectTab(int position) {
        if (position == currentItem) {
            return;
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(position);
            if (position == noScrollPosition) {
                return;
            }
            setCurrentItem(position);
            float transX = position * (tabWidth + spacing);
            animateIndicator(transX);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always forced to exactly 29 dp, whatever the parent allows; the width spec
        // passes through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                DensityUtils.dp2px(29.0F), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTabs(@StringRes int... ids) {
        List<String> tabTitles = new ArrayList<>();
        for (@StringRes int resId : ids) {
            tabTitles.add(getContext().getString(resId));
        }
        setTabs(tabTitles);
    }

    /**
     * A null or empty list is ignored and the old tabs stay. This guard also keeps tabCount at
     * least 1 for the division in updateIndicatorWidth. Existing tabs are removed and rebuilt with
     * indices 0 to n−1, but currentItem is not reset.
     */
    public void setTabs(List<String> tabTitles) {
        if (tabTitles == null || tabTitles.size() < 1) {
            return;
        }
        tabCount = tabTitles.size();
        tabContainer.removeAllViews();
        for (int i = 0; i < tabCount; ++i) {
            addTab(tabTitles.get(i), i);
        }
        updateIndicatorWidth();
    }

    public final void updateIndicatorWidth() {
        ViewTreeObserver vto = getViewTreeObserver();
        // The listener measures once before the next draw and then leaves; each setTabs call
        // registers it again.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                int w = getMeasuredWidth();
                // One spacing gap sits before each tab and one after the last, so n tabs leave n +
                // 1 gaps. Example: width 600, 3 tabs and spacing 6 give (600 − 4 × 6) / 3 = 192.
                tabWidth = (w - (tabCount + 1) * spacing) / tabCount;
                LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
                lp.width = tabWidth;
                indicatorView.setLayoutParams(lp);
                getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * The default of -1 equals no index that setTabs assigns, so until this is set every selection
     * moves the indicator.
     */
    public void setNoScrollPosition(int position) {
        this.noScrollPosition = position;
    }

    /**
     * Until a listener is set, taps and clickTab select nothing, because selectTab does all its
     * work inside the listener check.
     */
    public void setOnTabClickListener(TabSelectListener listener) {
        this.onTabSelectListener = listener;
    }
}
