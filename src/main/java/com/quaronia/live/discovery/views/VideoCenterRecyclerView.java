/*
 * Vertical video feed list that moves by hand-driven drags and snaps one item to the screen center
 * per swipe. A touch-down records the start point, and computeBounds limits the drag so that only
 * the neighbour above or below can reach the center. Each move scrolls the list by whole pixels
 * within those limits. On release, the accumulated offset either starts a smooth scroll that
 * centers the adjacent item or scrolls back to the start. isDragging, currentPosition and
 * targetPosition are shared with onScrollStateChanged, which reports the selected page and clears
 * the drag flag.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.RecyclerViewUtils;
import unnamed.DensityUtils;

public class VideoCenterRecyclerView extends RecyclerView {
    // Recyclerview当前显示的居中view
    private View centeredView;
    // Recyclerview当前显示的居中view的高度
    private int centeredViewHeight;
    // Recyclerview当前滚动偏移量，正数是向下滚动，负数是向上滚动
    private float offset;
    // 向下能滚动的最大偏移量
    private float maxOffset;
    // 向上能滚动的最大偏移量
    private float minOffset;
    // 按下时在Y轴的坐标
    private float downY;
    // 上一次滚动时的Y坐标
    private float lastY;
    // 屏幕高度
    private static final int screenHeight = DensityUtils.getScreenHeight();
    /**
     * 触发滚动的阈值，当拖动距离大于触发值时，可以自动滚动到下一个
     */
    private static final int swipeThreshold = DensityUtils.dp2px(70.0f);
    /**
     * Centered item position recorded when a swipe passes the threshold; it becomes targetPosition
     * once the list is reported idle.
     */
    public int currentPosition;
    public int targetPosition;
    /**
     * Set on touch-down and held until an idle scroll state clears it; while set, further
     * touch-downs are refused and onInterceptTouchEvent keeps touches away from the child items.
     */
    public AtomicBoolean isDragging = new AtomicBoolean(false);

    public interface OnPageChangedListener {
        void onPageSelected(int position);

        void onPageChangeStarted();
    }

    public OnPageChangedListener pageChangedListener;

    public void setOnPageChangedListener(OnPageChangedListener pageChangedListener) {
        this.pageChangedListener = pageChangedListener;
    }

    public VideoCenterRecyclerView(Context context) {
        super(context);
        resetState();
    }

    public VideoCenterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resetState();
    }

    public VideoCenterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resetState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen Y is used so the finger position is not shifted by the list scrolling under
        // it.
        float currentY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isDragging.get()) {
                    return false;
                }
                isDragging.set(true);
                startDrag(currentY);
                return true;
            case MotionEvent.ACTION_MOVE:
                // downY still holds the Integer.MIN_VALUE sentinel from resetState, so no down was
                // recorded for this gesture; the first move starts the drag instead.
                if (downY == Integer.MIN_VALUE) {
                    if (isDragging.get()) {
                        return false;
                    }
                    isDragging.set(true);
                    startDrag(currentY);
                    return true;
                }
                // Ignores moves with no vertical change and moves made while the offset is outside
                // the bounds. It also ignores moves that push further past a bound the offset
                // already sits on, e.g. offset equal to minOffset while the finger keeps going up.
                boolean valid = !(offset < minOffset) && !(offset > maxOffset) && currentY - lastY != 0
                        && !(offset == minOffset && currentY - lastY < 0)
                        && !(offset == maxOffset && currentY - lastY > 0);
                if (!valid) {
                    return true;
                }
                try {
                    // 滚动量
                    float scrollY = currentY - lastY;
                    // 新的偏移量
                    float newOffset = offset + scrollY;
                    // 新的偏移量未超过头尾边界
                    if (newOffset >= minOffset && newOffset <= maxOffset) {
                        offset = newOffset;
                    } else {
                        // 超过向上滚动的最大距离
                        if (newOffset < minOffset) {
                            // 调整拖动距离，让最后一项不能被拖离中心
                            scrollY = minOffset - offset;
                            offset = minOffset;
                        }
                        // 超过向下滚动的最大距离
                        if (newOffset > maxOffset) {
                            // 调整拖动距离，让第一项不能被拖离中心
                            scrollY = maxOffset - offset;
                            offset = maxOffset;
                        }
                    }
                    // 滚动到新的偏移量位置
                    int applied = (int) -scrollY;
                    scrollBy(0, applied);
                    // Keeps only the whole pixels actually scrolled: with scrollY 3.7, applied is
                    // -3, so offset drops the 0.7 remainder and lastY advances by just 3, leaving
                    // 0.7 to be counted on the next move.
                    offset -= scrollY + applied;
                    lastY -= applied;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // 如果未拖动无需处理任何事件
                if (offset == 0) {
                    resetState();
                    break;
                }
                try {
                    // 当前偏移量超过触发滚动的阈值
                    if (Math.abs(offset) >= swipeThreshold) {
                        // 当前居中的view的item position
                        int curItemPosition = getChildAdapterPosition(centeredView);
                        // 目标滚动position，如果是拖动大于0，则向上滚动，否则向下滚动
                        int targetItemPosition;
                        // A positive offset means the finger went down and revealed the item
                        // above, so the target is the previous position.
                        if (offset > 0) {
                            targetItemPosition = curItemPosition - 1;
                        } else {
                            targetItemPosition = curItemPosition + 1;
                        }
                        // 目标view的中心距离屏幕中心的距离，如果要居中，就要滚动这个距离
                        int centerDistance = 0;
                        try {
                            // findViewByPosition gives null for an item that is not laid out; the
                            // resulting exception leaves centerDistance at 0, so no snap scroll
                            // starts.
                            View targetView = getLayoutManager().findViewByPosition(targetItemPosition);
                            int[] targetLocation = new int[2];
                            targetView.getLocationOnScreen(targetLocation);
                            // 目标view在Y轴上的坐标，即view最上部的坐标
                            int targetY = targetLocation[1];
                            int targetViewCenterY = (int) (targetY + targetView.getMeasuredHeight() / 2.0f);
                            // Distance from the target's center to the screen's vertical center,
                            // e.g. a top of 1500 and a height of 1000 on a 2000px screen gives
                            // 2000 - 1000 = 1000px to scroll.
                            centerDistance = (int) (targetViewCenterY - screenHeight / 2.0f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (centerDistance != 0) {
                            currentPosition = curItemPosition;
                            targetPosition = targetItemPosition;
                            if (pageChangedListener != null && curItemPosition != targetItemPosition) {
                                // 翻页开始
                                pageChangedListener.onPageChangeStarted();
                            }
                            smoothScrollBy(0, centerDistance);
                        }
                    } else {  // 当前偏移量未超过触发滚动的阈值
                        offset = Math.round(offset);
                        // 滚动到原位置
                        isDragging.set(false);
                        if (offset != 0) {
                            // Scrolling by +offset undoes the -offset already applied during the
                            // moves.
                            smoothScrollBy(0, (int) (offset));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                resetState();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel springs back to the starting item the same way, without any threshold
                // check.
                if (offset != 0) {
                    smoothScrollBy(0, Math.round(offset));
                }
                resetState();
                break;
            default:
                // Other actions, such as secondary-pointer events, are consumed without resetting
                // state or making the idle call.
                return true;
        }
        // Forces the idle path: after a swipe isDragging is still set, so onPageSelected fires for
        // targetPosition as soon as the smooth scroll has been started.
        onScrollStateChanged(SCROLL_STATE_IDLE);
        return true;
    }

    /**
     * 开始拖动，保存相关参数并获得滚动边界
     *
     * @param currentY 开始拖动时Y的坐标
     */
    private void startDrag(float currentY) {
        downY = currentY;
        lastY = currentY;
        computeBounds();
    }

    /**
     * 获得滚动边界，即向上拖动和向下拖动能拖动到的最大量
     */
    private void computeBounds() {
        try {
            centeredView = RecyclerViewUtils.findCenterView(this);
            centeredViewHeight = centeredView.getMeasuredHeight();
            int centeredItemPosition = getChildAdapterPosition(centeredView);

            // 相邻的view可能为null
            View previousView = getLayoutManager().findViewByPosition(centeredItemPosition - 1);
            if (previousView == null || ((VideoItemView) previousView).getData().id == -1) {
                maxOffset = 0;
            } else {
                maxOffset = centeredViewHeight / 2.0f + previousView.getMeasuredHeight() / 2.0f;
            }

            // minOffset mirrors maxOffset for upward drags toward the next item and is negative.
            View nextView = getLayoutManager().findViewByPosition(centeredItemPosition + 1);
            if (nextView == null || ((VideoItemView) nextView).getData().id == -1) {
                minOffset = 0;
            } else {
                minOffset = -(centeredViewHeight / 2.0f + nextView.getMeasuredHeight() / 2.0f);
            }
        } catch (Exception e) {
            // On failure the bounds keep their previous values; after resetState both are
            // Integer.MIN_VALUE, which makes every move fail the validity check in onTouchEvent,
            // so the list stays put.
            e.printStackTrace();
        }
    }

    private void resetState() {
        // 往上拖是负数，往下拖是正数
        offset = 0;
        // Integer.MIN_VALUE marks "not set"; ACTION_MOVE tests downY against it.
        downY = Integer.MIN_VALUE;
        lastY = Integer.MIN_VALUE;
        maxOffset = Integer.MIN_VALUE;
        minOffset = Integer.MIN_VALUE;
        centeredViewHeight = Integer.MIN_VALUE;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only an idle state that follows a drag counts; idle states from other scrolls are
        // ignored.
        if (state == SCROLL_STATE_IDLE && isDragging.get()) {
            // 翻页结束
            if (pageChangedListener != null && currentPosition != targetPosition) {
                pageChangedListener.onPageSelected(targetPosition);
            }
            currentPosition = targetPosition;
            isDragging.set(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While a drag is flagged, every touch goes to onTouchEvent rather than the items,
        // including during the snap scroll.
        if (isDragging.get()) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }
}
