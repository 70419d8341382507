/*
 * ListView that asks for the next page when the user scrolls to the bottom, showing a footer row
 * while it loads. The constructors inflate the footer and install internalScrollListener on the
 * base class. setOnScrollListener is overridden to only store a second listener, and the internal
 * listener forwards each callback to it. After onLoadMore fires, loading stays true and no further
 * request is made until finishLoadMore is called. Exceptions in scroll callbacks, touch dispatch
 * and layout are caught and logged instead of propagating.
 */
package com.quaronia.live.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quaronia.common.events.ListViewScrollStatusEvent;
import com.quaronia.live.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.ScrollControl;

/**
 * 自动加更多用的ListView
 */
public class NiceListView extends ListView {

    // 底部View
    public View footerView;

    // 加载更多监听器
    public OnLoadMoreListener loadMoreListener;

    /**
     * Caller's listener: onScroll reaches it before the load-more check, and onScrollStateChanged
     * reaches it after the state is stored and any event is posted.
     */
    public OnScrollListener userScrollListener;

    // 滚动状态
    public int scrollState;

    // 列表正在加载数据
    public boolean loading;

    // 分页控制true表示显示，false不加载更多
    public boolean footerShown = true;

    /**
     * When true, ACTION_DOWN is refused in dispatchTouchEvent, so new gestures never reach the
     * list.
     */
    public boolean limitTouch = false;

    public final OnScrollListener internalScrollListener = new OnScrollListener() {
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            try {
                if (userScrollListener != null){
                    userScrollListener.onScroll(view, firstVisibleItem,
                            visibleItemCount, totalItemCount);
                }
                if (footerShown) {
                    // All items are on screen at once, so no load is requested and the footer is
                    // removed.
                    if (visibleItemCount == totalItemCount) {
                        hideFooterView();
                    } else {
                        // Fires once the last item is visible during a touch scroll or fling;
                        // onScroll calls made while idle do not trigger it. Example: first 40,
                        // visible 10, total 50 gives 50 >= 50.
                        if (!loading
                                && (firstVisibleItem + visibleItemCount >= totalItemCount)
                                && scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
                            showFooterView();
                            // Set before calling the listener so later onScroll calls in the same
                            // scroll do not request the page again.
                            loading = true;
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                        }
                    }
                }
            } catch (OutOfMemoryError e) {
                System.gc();
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public void onScrollStateChanged(AbsListView view, int scrollStateLocal) {
            try {
                // Stored first because onScroll reads it to skip the idle case.
                scrollState = scrollStateLocal;
                Context context = getContext();
                // Only a ScrollControl context gets the fling flag. The EventBus event is posted
                // only for non-fling states.
                if (context instanceof ScrollControl) {
                    ScrollControl jumpActivity = (ScrollControl) context;
                    if (scrollStateLocal == OnScrollListener.SCROLL_STATE_FLING) {
                        jumpActivity.setIsScroll(true);
                    } else {
                        jumpActivity.setIsScroll(false);
                        ListViewScrollStatusEvent listViewScrollStatusEvent = new ListViewScrollStatusEvent();
                        listViewScrollStatusEvent.setScrollStatus(scrollStateLocal);
                        EventBus.getDefault().post(listViewScrollStatusEvent);
                    }
                }

                if (userScrollListener != null){
                    userScrollListener.onScrollStateChanged(view, scrollStateLocal);
                }
            } catch (OutOfMemoryError e) {
                System.gc();
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * false removes the footer and turns off load-more. true re-adds the footer and at once hides
     * it, which leaves it detached until showFooterView.
     */
    public void setFooterViewShow(boolean footerShown) {
        try {
            this.footerShown = footerShown;
            if (!footerShown && footerView != null) {
                removeFooterView(footerView);
                return;
            }
            addFooterView(footerView);
            hideFooterView();
        } catch (Exception e) {
            Logger.error("NiceListView", "setFooterViewShow error");
        }
    }

    /**
     * Hiding marks the footer GONE and also detaches it, so it takes no row in the list.
     */
    public final void hideFooterView() {
        try {
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
                removeFooterView(footerView);
            }
        } catch (Exception e) {
            Logger.error("NiceListView", "hide footer view error");
        }
    }

    public final void showFooterView() {
        try {
            if (footerView != null) {
                addFooterView(footerView);
            }
        } catch (Exception e) {
            Logger.error("NiceListView", "show footer view error");
        }
        // Outside the try, so the footer is made visible even when adding it threw.
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Call this when a page finishes loading; it re-enables the load-more trigger.
     */
    public void finishLoadMore() {
        loading = false;
        hideFooterView();
    }

    /**
     * Adding and then hiding leaves the footer inflated but detached.
     */
    public final void initFooterView(Context context) {
        try {
            footerView = View.inflate(context, R.layout.loadmorefootview, null);
            addFooterView(footerView);
            hideFooterView();
        } catch (Throwable e) {
            Logger.warn("NiceListView", "init NicelistView error");
            CrashReporter.report(e);
        }
        // Uses the base setter because this class's setOnScrollListener only stores the caller's
        // listener; this runs even if inflating the footer failed.
        super.setOnScrollListener(internalScrollListener);
    }

    public NiceListView(Context context) {
        super(context);
        initFooterView(context);
    }

    public NiceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooterView(context);
    }

    public NiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooterView(context);
    }

    public void setLimitTouch(boolean limitTouch) {
        this.limitTouch = limitTouch;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Leaves internalScrollListener in place, so load-more keeps working alongside the caller's
     * listener.
     */
    public void setOnScrollListener(OnScrollListener listener){
        userScrollListener = listener;
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false for ACTION_DOWN means the view does not take the gesture, so the rest of
        // that gesture is not sent here either.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && limitTouch){
            return false;
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("NiceListView", "dispatchTouchEvent e : " + e.toString());
            // A dispatch that throws is reported as not handled.
            return false;
        }
    }

    /**
     * 捕获layoutChildren中的异常，防止crash
     */
    @Override
    public void layoutChildren() {
        // An exception from the base layout pass is printed and logged, and the pass stops where
        // it threw.
        try {
            super.layoutChildren();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.log("NiceListView", "mItemCount != mAdapter.getCount()  exception");
        }
    }
}
