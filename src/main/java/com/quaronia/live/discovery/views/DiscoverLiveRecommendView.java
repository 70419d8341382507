/*
 * Shows a horizontally scrolling strip of live-room cells inside a white card, and switches to an
 * empty placeholder when there is nothing to show. setData casts the item payload to a LoadResult
 * and hands its item list to the inner adapter. The adapter binds each Live into a
 * DiscoverLiveRecommendItemView, which ItemHolder sizes. While the view is attached to a window it
 * is subscribed to the default EventBus, and a LiveBlockMeEvent removes every cell whose room
 * belongs to the reported user. Scroll-idle and cell taps go out through the Listener, and touch
 * interception hands vertical drags back to the parent.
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

import com.quaronia.live.R;
import com.quaronia.live.discovery.data.BaseItemData;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.event.LiveBlockMeEvent;
import com.quaronia.live.story.view.RoundSquareBgView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadResult;
import unnamed.SlideItem;
import com.quaronia.live.live.view.SpaceItemDecoration;

@EViewGroup
public class DiscoverLiveRecommendView extends RelativeLayout {
    @ViewById
    protected RecyclerView recyclerView;
    @ViewById
    protected RelativeLayout emptyLayout;
    @ViewById
    protected RoundSquareBgView roundBgView;
    /**
     * Receives the scroll-idle and item-click callbacks; it may be null, and every call site
     * checks it first.
     */
    Listener listener;
    private DiscoverRecommendAdapter adapter;
    /**
     * Last payload passed to setData. After updateData the adapter holds this object's items list
     * itself, so removals made by onEvent also change it.
     */
    private LoadResult recommendData;
    /**
     * Touch-down coordinates, kept between onInterceptTouchEvent calls so that a later move can be
     * classified as horizontal or vertical.
     */
    private float downX;
    private float downY;
    public DiscoverLiveRecommendView(Context context) {
        super(context);
    }

    public DiscoverLiveRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverLiveRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once the views are bound. The adapter starts on an empty list, so nothing is drawn
     * until setData supplies items. The scroll listener calls listener.onScrolled only when
     * scrolling settles into SCROLL_STATE_IDLE, not on every scrolled pixel.
     */
    @AfterViews
    protected final void initViews() {
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
        roundBgView.updateStyle(R.color.hint_text_color, R.color.hint_text_color, 1, 12);
        List<SlideItem> items = new ArrayList<>();
        adapter = new DiscoverRecommendAdapter(items);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DensityUtils.dpToPx(15f), false));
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
        // The isRegistered check stops a second attach from registering twice, which EventBus
        // rejects with an exception; the matching check on detach makes unregistering idempotent.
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
     * Null itemData is ignored. A payload that is not a LoadResult throws ClassCastException,
     * which is caught and printed, leaving the current list and visibility untouched. A null
     * LoadResult or an empty list hides the RecyclerView and shows emptyLayout instead of clearing
     * the adapter, so the old items stay bound but invisible.
     */
    public final void setData(BaseItemData itemData) {
        if (itemData != null) {
            try {
                recommendData = (LoadResult) itemData.data;
                if (recommendData != null && recommendData.items != null && recommendData.items.size() > 0) {
                    adapter.updateData(recommendData.items);
                    recyclerView.setVisibility(VISIBLE);
                    emptyLayout.setVisibility(GONE);
                } else {
                    recyclerView.setVisibility(GONE);
                    emptyLayout.setVisibility(VISIBLE);
                }
                // Runs for both empty and non-empty data, so a refreshed strip always starts back
                // at the first cell.
                recyclerView.smoothScrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivered on the main thread, which RecyclerView adapter notifications require. A userId of
     * 0, a null event or an empty list does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBlockMeEvent liveBlockMeEvent) {
        try {
            List<SlideItem> data = adapter.getItems();
            if (data != null && data.size() != 0 && liveBlockMeEvent != null && liveBlockMeEvent.userId != 0L) {
                // Walking from the end means removing index i shifts only entries already visited;
                // for example, with owners [A, B, A] and A blocked, index 2 and then index 0 are
                // removed, leaving [B].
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
     * Returns the superclass result, so this view never intercepts on its own; it only tells the
     * parent whether it may. Only ACTION_DOWN and ACTION_MOVE are examined, and other actions
     * leave the parent's last setting in place.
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
                // Horizontal travel must be strictly larger to keep the parent out. With dx 30 and
                // dy 10 the gesture stays here, while with dx 10 and dy 10 the parent may take it
                // for vertical scrolling.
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


    public void setLiveRecommendViewListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks used by all three recommend views; V2 and V3 declare their listener with this
     * interface.
     */
    public interface Listener {
        void onRecommendItemClicked(Live live, int position);

        void onEnterStory();

        void onEnterDetailList();

        void onScrolled();
    }

    /**
     * Keeps whatever list it is given by reference. updateData replaces that reference and redraws
     * everything, while remove edits the list in place.
     */
    class DiscoverRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<SlideItem> items;

        public void updateData(List<SlideItem> datas) {
            this.items = datas;
            notifyDataSetChanged();
        }

        public DiscoverRecommendAdapter(List<SlideItem> items) {
            this.items = items;
        }

        public List<SlideItem> getItems() {
            return items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DiscoverLiveRecommendItemView item = DiscoverLiveRecommendItemView_.create(parent.getContext(), null);
            return new ItemHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // An empty list binds nothing. The position is read from the holder and captured
            // together with the Live in the click lambda, so it has to be refreshed when earlier
            // items are removed; remove does that with notifyItemRangeChanged.
            if (items != null && items.size() > 0) {
                int pos = holder.getAdapterPosition();
                Live live = (Live) items.get(pos).data;
                DiscoverLiveRecommendItemView item = (DiscoverLiveRecommendItemView) holder.itemView;
                // A null Live leaves the reused cell showing its previous content, and its click
                // still reports a null Live. Binding exceptions are printed, and the click
                // listener is still attached afterwards.
                if (live != null) {
                    try {
                        item.feedStoryLiveView.setVisibility(View.VISIBLE);
                        item.nameView.setText(live.user.name);
                        item.roundSquareBgView.setVisibility(View.VISIBLE);
                        item.coverView.setPadding(item.cornerRadius, item.cornerRadius, item.cornerRadius, item.cornerRadius);
                        item.roundSquareBgView.updateStyle(R.color.round_square_start_color, R.color.round_square_end_color, 2, 12);
                        // An empty cover goes to setUri(String), which clears the reused cell's image.
                        item.coverView.setUri(live.getCover());
                        // FM_LIVE rooms get the FM mark, and every other type gets the generic
                        // live icon.
                        item.feedStoryLiveView.setBackgroundResource(live.type == Live.LiveType.FM_LIVE ? R.drawable.common_fm_mark_icon : R.drawable.feed_live_icon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                holder.itemView.setOnClickListener(v -> dispatchItemClick(live, pos, v));
            }
        }

        private void dispatchItemClick(Live live, int pos, View v) {
            if (listener != null) {
                listener.onRecommendItemClicked(live, pos);
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * Removing index 1 from five items leaves four and rebinds positions 1 to 3, so their
         * captured positions drop by one. Removing the last index (4) leaves a size of 4, equal to
         * the index, so no rebinding is needed.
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
     * Fixes each cell's size when the holder is created, using only the screen width, so all
     * holders share the same dimensions.
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * The same view as the inherited itemView, cast to the cell type.
         */
        public DiscoverLiveRecommendItemView itemView;
        int itemWidth;
        int itemHeight;

        public ItemHolder(View itemView) {
            super(itemView);
            // The width w solves 4.5 × w + 5 × dpToPx(15f) = screen width. If the screen is 1080
            // px and dpToPx(15f) gives 45, then w = (1080 − 225) / 4.5 = 190 px. The height adds
            // dpToPx(23f), for example 69, giving 259 px, and the avatar container stays a w × w
            // square.
            double v = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(15f) * 5) / 4.5;
            itemWidth = (int) v;
            itemHeight = itemWidth + DensityUtils.dpToPx(23f);
            this.itemView = (DiscoverLiveRecommendItemView) itemView;
            View avatarContainerRL = this.itemView.findViewById(R.id.rl_avatar_container);
            RelativeLayout.LayoutParams layoutParams;
            layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
            avatarContainerRL.setLayoutParams(layoutParams);
            layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            this.itemView.setLayoutParams(layoutParams);
        }
    }
}
