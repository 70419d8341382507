/*
 * ViewPager whose swiping can be switched off by named filters and whose touch handling never lets
 * an exception escape. updateFilter adds a name to falseList to disable paging and removes it to
 * re-enable, and paging comes back only when the last name is removed. "no_match" clears every
 * name and disables paging outright.
 */
package com.quaronia.live.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class MainViewPager extends ViewPager {

    /**
     * Optional detector that is fed every intercepted event, even while paging is disabled.
     */
    private GestureDetector flingDetector;

    private boolean enabled = true;

    /**
     * Names currently blocking paging, created lazily and kept free of duplicates.
     */
    private List<String> falseList;

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        try {
            // When disabled, the superclass is not called and the event is reported as not
            // consumed; a thrown error also yields false.
            result = enabled && super.onTouchEvent(event);
        } catch (Throwable e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result;
        try {
            if (flingDetector != null) flingDetector.onTouchEvent(event);
            result = enabled && super.onInterceptTouchEvent(event);
        } catch (Throwable e) {
            result = false;
            e.printStackTrace();
        }

        return result ;
    }

    public void setOnFlingListener(GestureDetector flingDetector) {
        this.flingDetector = flingDetector;
    }

    /**
     * 外部设置是否允许滑动
     */
    public final void updateFilter(String filterName, boolean enabled) {
        // Empty names are ignored.
        if (TextUtils.isEmpty(filterName)) return;
        if (filterName.equals("no_match")) {
            this.setFilterEnabled(false);
            return;
        }
        this.removeFromFalseList(filterName, enabled);
    }

    private void setFilterEnabled(boolean enabled) {
        if (enabled) {
            // Re-enables only when no blocking name remains.
            if (falseList == null || falseList.size() == 0) this.enabled = true;
        } else {
            if (falseList != null) falseList.clear();
            this.enabled = false;
        }
    }

    private void removeFromFalseList(String filterName, boolean enabled) {
        if (!enabled) {
            this.addToFalseList(filterName);
            this.enabled = false;
        } else if (falseList != null && falseList.size() != 0) {
            // With ["a"], enabling "a" clears the list and turns paging on; with ["a","b"] it
            // leaves ["b"] and paging stays off. Enabling a name that is not listed changes
            // nothing.
            if (falseList.size() == 1 && falseList.get(0).equals(filterName)) {
                this.enabled = true;
                falseList.clear();
            } else {
                falseList.remove(filterName);
            }
        }
    }

    private void addToFalseList(String filterName) {
        if (TextUtils.isEmpty(filterName)) return;
        try {
            if (falseList == null) {
                falseList = new ArrayList<String>();
            }
            // Linear scan so the same name is never stored twice.
            for (String stringr : falseList) {
                if (stringr.equals(filterName)) return;
            }
            falseList.add(filterName);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    public List<String> getFalseList() {
        // Returns the live list itself, or null if no filter was ever added.
        return falseList;
    }

}
