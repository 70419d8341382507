/*
 * A horizontal row of small avatars that draws, measures and places its children itself rather
 * than leaving this to LinearLayout. setData clears the row and then adds up to min(5, list size,
 * normalShowCount) avatars. When the context is an AvatarHost, each avatar comes from the host's
 * RecyclePool and goes back to it when removed from the row. childCount, not getChildCount(),
 * bounds drawing, measuring and layout, and onMeasure may lower it when the width is too small.
 * Child taps reach OnChildClickListener with the index the child had when it was added.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quaronia.live.views.avatars.Avatar28View;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.util.List;

import unnamed.AvatarInfo;
import unnamed.DensityUtils;
import unnamed.RecyclePool;

public class SmallAvatarLayout extends LinearLayout implements AbsListView.RecyclerListener {
    private OnChildClickListener childClickListener;
    /**
     * clearAll calls clear() on this list, so a list passed to setData is emptied by the next
     * setData or clearAll.
     */
    public List<AvatarInfo> datas;
    /**
     * The number of avatars drawn and laid out. onMeasure can lower it below getChildCount(), and
     * only setData raises it again.
     */
    protected int childCount;

    /**
     * Null when the context is not an AvatarHost; avatars are then always created fresh and are
     * never pooled.
     */
    RecyclePool<Avatar28View> recycler = null;

    /**
     * 默认的间隔距离。
     */
    protected int defaultPadding = 0;
    /**
     * The side of each square avatar in pixels, fixed at 32dp in the constructor.
     */
    int itemDimension;

    boolean autoChangeStyle = true;

    public void setAutoChangeStyle(boolean autoChangeStyle) {
        this.autoChangeStyle = autoChangeStyle;
    }

    //默认6个
    int normalShowCount = 6;

    public void setNormalShowCount(int normalShowCount) {
        this.normalShowCount = normalShowCount;
    }

    public int getNormalShowCount() {
        return this.normalShowCount;
    }

    Context context;

    /**
     * ItemView的大小。
     */
    private int itemSize = 0;

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public int getItemSize() {
        return itemSize;
    }

    public SmallAvatarLayout(Context context) {
        this(context, null);
    }

    public SmallAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        itemDimension = DensityUtils.dp2px(32.0f);

        // Each layout built in an AvatarHost installs a new ScrapListener on the host's ListView,
        // replacing the one set before. A ScrapListener only holds the holder id, so each
        // replacement behaves the same.
        if (context instanceof AvatarHost) {
            AvatarHost avatarHost = (AvatarHost) context;
            recycler = avatarHost.getAvatarRecycler();
            if (avatarHost.getListView() != null && scrapListener == null) {
                scrapListener = new ScrapListener(avatarHost.getHolderId());
                avatarHost.getListView().setRecyclerListener(scrapListener);
            }
        }

        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // 移除的头像交还给回收池
                if (child instanceof Avatar28View && recycler != null) {
                    // This also fires for removeAllViews in clearAll, so avatars dropped by
                    // setData are back in the pool before new ones are obtained.
                    Avatar28View view = (Avatar28View) child;
                    recycler.recycle(view);
                }
            }
        });
    }


    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        // setData's addView(View) reaches this method with index -1, so the child is appended last
        // and getChildCount() - 1 is its position, matching its index in datas.
        child.setOnClickListener(new ChildClickHandler(getChildCount() - 1));
    }

    public interface OnChildClickListener {
        void onChildClick(int position);
    }

    /**
     * Implemented by the hosting Context to share one avatar pool, plus the ListView whose
     * scrapped rows should have their avatars reset.
     */
    public interface AvatarHost {
        RecyclePool<Avatar28View> getAvatarRecycler();

        ListView getListView();

        int getHolderId();
    }

    static class ScrapListener implements AbsListView.RecyclerListener {
        public int holderId;

        public ScrapListener(int holderId) {
            this.holderId = holderId;
        }

        @Override
        public void onMovedToScrapHeap(View view) {
            // Only the view with holderId inside the scrapped row is reset, and only when it is an
            // Avatar28View.
            View sml = view.findViewById(holderId);
            if (sml != null && sml instanceof Avatar28View) {
                ((Avatar28View) sml).reset();
            }
        }
    }

    private class ChildClickHandler implements OnClickListener {
        private final int position;

        private ChildClickHandler(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (childClickListener != null)
                childClickListener.onChildClick(position);
        }
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    public List<AvatarInfo> getDatas() {
        return datas;
    }

    /**
     * 获取默认间隔，单位是像素值。
     *
     * @return 获取默认的间隔。
     */
    public int getDefaultPadding() {
        return defaultPadding;
    }

    /**
     * 设置默认间隔，单位是像素值。
     *
     * @param defaultPadding 默认间隔。
     */
    public void setDefaultPadding(int defaultPadding) {
        this.defaultPadding = defaultPadding;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Nothing is drawn for empty data or a zero count. Children past childCount are skipped,
        // so avatars cut off by a narrow width stay hidden.
        if (this.datas == null || this.datas.size() <= 0)
            return;
        if (this.childCount == 0)
            return;

        long drawingTime = getDrawingTime();
        for (int index = 0; index < this.childCount; ++index) {
            Avatar28View childView = (Avatar28View) getChildAt(index);
            if (childView != null) {
                drawChild(canvas, childView, drawingTime);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Masking off the top two mode bits keeps only the size part of the spec, so the available
        // width is read the same way for EXACTLY and AT_MOST.
        widthMeasureSpec = widthMeasureSpec & ((1 << 30) - 1);

        // With no avatars the row takes no space at all.
        if (this.childCount == 0) {
            this.setMeasuredDimension(0, 0);
            return;
        }

        // 宽度不够时减少显示个数
        if (this.itemDimension * this.datas.size() > widthMeasureSpec)
            this.childCount = widthMeasureSpec / this.itemDimension;

        // Example: with itemDimension 96px, 4 items and 300px available, 384 > 300 lowers
        // childCount to 3. With padding 0 the width is then 96*3 + 2 = 290 and the height is 96.
        // The shrink test uses datas.size(), not the current childCount.
        this.setMeasuredDimension((itemDimension
                + this.defaultPadding) * this.childCount
                + (this.childCount - 1), itemDimension);

        for (int index = 0; index < this.childCount; ++index) {
            Avatar28View childView = (Avatar28View) getChildAt(index);
            if (childView != null)
                this.measureChild(childView, itemDimension, itemDimension);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // LinearLayout's own pass runs first, then each shown avatar is moved to index *
        // (itemDimension + defaultPadding). With 96px and a padding of 4, index 2 spans 200 to
        // 296.
        super.onLayout(changed, l, t, r, b);

        if (this.childCount == 0)
            return;

        for (int index = 0; index < this.childCount; ++index) {
            View childView = (Avatar28View) getChildAt(index);
            int paddingLeft = index * (this.itemDimension + this.defaultPadding);
            int paddingRight = paddingLeft + this.itemDimension;

            if (childView != null)
                childView.layout(paddingLeft, 0, paddingRight, this.itemDimension);
        }
    }

    public void clearAll() {
        // childCount is zeroed first, so drawing and measuring skip the row even when datas is
        // null.
        this.childCount = 0;
        if (datas != null) {
            this.datas.clear();
        }
        if (getChildCount() > 0) {
            this.removeAllViews();
        }
    }

    /**
     * 设置数据。
     *
     * @param data 数据。
     */
    public void setData(List<AvatarInfo> data) {
        clearAll();
        this.datas = data;
        if (datas == null || datas.isEmpty()) {
            requestLayout();
            invalidate();
            return;
        }
        // 最多显示5个
        childCount = Math.min(5, this.datas.size());
        childCount = Math.min(childCount, getNormalShowCount());
        for (int index = 0; index < childCount; ++index) {
            BaseAvatarView childView = obtainAvatarView(context);
            if (childView != null) {
                addView(childView);
                // Avatar i shows datas entry i, which is the position its click handler reports.
                childView.setData(datas.get(index));
            }
        }
        requestLayout();
        invalidate();
    }

    ScrapListener scrapListener = null;

    private Avatar28View obtainAvatarView(Context context) {
        Avatar28View view = null;
        // A pooled view that still has a parent cannot be added again without an exception, so a
        // fresh Avatar28View is created in its place and the pooled one is not put back.
        if (recycler != null) {
            view = recycler.obtain();
        }

        // 回收池中没有可用的头像时新建一个
        if (view == null || view.getParent() != null) {
            view = new Avatar28View(context, null);
        }

        return view;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
    }
}
