/*
 * Shows a titled, horizontally scrolling strip of live-room cells. It starts with five blank
 * placeholders and swaps in real items when a non-empty LoadResult arrives through updateViews.
 * Cells are DiscoverLiveRecommendItemViewV3 instances bound through bindLive and widened by
 * ItemV3Holder from the screen width, with 16dp item spacing. While attached, the view is
 * subscribed to the default EventBus, and a LiveBlockMeEvent drops every cell whose Live belongs
 * to the given user. Scroll-idle and taps are reported through the Listener from
 * DiscoverLiveRecommendView, and onInterceptTouchEvent keeps horizontal drags away from the
 * parent.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.event.LiveBlockMeEvent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveSlideItem;
import unnamed.LoadResult;
import unnamed.SlideItem;
import com.quaronia.live.live.view.SpaceItemDecoration;

@EViewGroup
public class DiscoverLiveRecommendViewV3 extends BaseItemView {
    @ViewById
    protected RelativeLayout titleLayout;
    @ViewById
    protected RecyclerView recyclerView;
    /**
     * Set through setLiveRecommendViewListener; every callback site skips the call while it is
     * null.
     */
    DiscoverLiveRecommendView.Listener listener;
    /**
     * Kept after updateViews. When its list is non-empty the adapter holds that very list, so
     * removals in onEvent change it too.
     */
    private LoadResult recommendData;
    private DiscoverRecommendAdapter adapter;
    private float downX;
    private float downY;
    public DiscoverLiveRecommendViewV3(Context context) {
        super(context);
    }

    public DiscoverLiveRecommendViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverLiveRecommendViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The five placeholders share one new Live, so until real data arrives every cell binds the
     * same blank object, and a tap reports it along with its position. Unlike V2, this method does
     * not set the strip's height.
     */
    @AfterViews
    protected final void initViews() {

        // placeholder items shown until real data arrives
        List<SlideItem> items = new ArrayList<>();
        Live live = new Live();
        for (int i = 0; i < 5; i++) {
            items.add(new LiveSlideItem(live));
        }

        adapter = new DiscoverRecommendAdapter(items);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DensityUtils.dpToPx(16f), false));
        // onScrolled fires only when a scroll settles to SCROLL_STATE_IDLE, including after the
        // smoothScrollToPosition in updateViews.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (listener != null) {
                        listener.onScrolled();
                    }
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is guarded so that reattaching does not register twice, and detaching
        // unregisters so a detached view stops receiving events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The loop runs from the last index down, so each removal shifts only indices already checked;
     * for example, owners [A, A, B] with A blocked removes index 1 and then index 0. A zero
     * userId, a null event or an empty list does nothing, and exceptions are printed and
     * swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBlockMeEvent liveBlockMeEvent) {
        try {
            List<SlideItem> data = adapter.getItems();
            if (data != null && data.size() != 0 && liveBlockMeEvent != null && liveBlockMeEvent.userId != 0L) {
                for (int index = data.size() - 1; index >= 0; index--) {
                    SlideItem SlideItem = data.get(index);
                    if (SlideItem.data instanceof Live && ((Live) SlideItem.data).ownerUid == liveBlockMeEvent.userId) {
                        adapter.remove(index);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a non-empty item list replaces the adapter's contents; an empty or null one keeps the
     * placeholders or the previous items on screen.
     */
    @Override
    public final void updateViews() {
        try {
            if (data != null) {
                recommendData = (LoadResult) data.data;
                if (recommendData != null && recommendData.items != null && recommendData.items.size() > 0) {
                    adapter.updateData(recommendData.items);
                }
                recyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the touch-down point and locks the parent out. On each move the parent stays locked
     * out while horizontal travel exceeds vertical, and is released otherwise, for example with dx
     * 5 and dy 20. The superclass result is returned, so this view does not intercept by itself.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                //让父控件不拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    //水平方向滑动让父控件不拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //竖直方向让父控件拦截事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    public void setLiveRecommendViewListener(DiscoverLiveRecommendView.Listener listener) {
        this.listener = listener;
    }

    class DiscoverRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<SlideItem> items;

        public void updateData(List<SlideItem> datas) {
            this.items = datas;
            notifyDataSetChanged();
        }

        public DiscoverRecommendAdapter() {
            items = new ArrayList<>();
        }

        public DiscoverRecommendAdapter(List<SlideItem> items) {
            this.items = items;
        }

        public List<SlideItem> getItems() {
            return items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DiscoverLiveRecommendItemViewV3 item = DiscoverLiveRecommendItemViewV3_.create(parent.getContext(), null);
            return new ItemV3Holder(item);
        }

        /**
         * The Live and the position captured in the click lambda stay as they were bound until the
         * holder is bound again.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (items != null && items.size() > 0) {
                int pos = holder.getAdapterPosition();
                Live live = (Live) items.get(pos).data;
                DiscoverLiveRecommendItemViewV3 item =  (DiscoverLiveRecommendItemViewV3) holder.itemView;
                item.bindLive(live);
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRecommendItemClicked(live, pos);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * Removing index 2 of five leaves four and rebinds positions 2 and 3 so their captured
         * positions match; removing the last index needs no range update.
         */
        public void remove(int index) {
            items.remove(index);
            notifyItemRemoved(index);
            // Update remaining items
            if (index != items.size()) {
                notifyItemRangeChanged(index, items.size() - index);
            }
        }
    }

    /**
     * The width is (screen width − dpToPx(40f)) / 2.5, for example (1080 − 120) / 2.5 = 384 px if
     * dpToPx(40f) is 120. A cell without params gets new ones with MATCH_PARENT height; otherwise
     * only the width field of its existing params object is changed.
     */
    public static final class ItemV3Holder extends RecyclerView.ViewHolder {
        public DiscoverLiveRecommendItemViewV3 itemView;
        public ItemV3Holder(View itemView) {
            super(itemView);
            this.itemView = (DiscoverLiveRecommendItemViewV3) itemView;
            ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
            if (layoutParams == null) {
                double v = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(40f)) / 2.5;
                // height is MATCH_PARENT; the params are applied to the view
                this.itemView.setLayoutParams(new ViewGroup.LayoutParams((int)v, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                double v = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(40f)) / 2.5;
                layoutParams.width = (int)v;
            }
        }
    }
}
