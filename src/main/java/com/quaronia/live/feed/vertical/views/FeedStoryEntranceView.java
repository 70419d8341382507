/*
 * Shows a horizontal strip of story entrances built entirely in code: a small tip text at the top,
 * a horizontal RecyclerView under it, and a 1px divider under the list. The list starts with one
 * placeholder scene. While the view is attached to a window, EventBus events change the list:
 * remove a scene by id and type, remove every scene of a blocked user, insert the user's own
 * story, scroll, and perform a click. The scroll listener records the visible range, and
 * getHeaderImageView uses it to turn adapter positions into child views. When a removal leaves a
 * single item, a title block is added once and shown over the list.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.feed.vertical.adapter.StoryEntranceAdapter;
import com.quaronia.live.feed.views.RoundAnimImageView;
import com.quaronia.live.live.event.LiveBlockMeEvent;
import com.quaronia.live.story.data.StoryScene;
import com.quaronia.live.story.data.event.FeedStoryRemoveItemEvent;
import com.quaronia.live.story.data.event.FeedStoryScrollToPosEvent;
import com.quaronia.live.story.data.event.StoryFeedPerformClickEvent;
import com.quaronia.live.story.data.event.UpdateFeedMyStoryEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.DensityUtils;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.Logger;
import unnamed.ResourceDividerDecoration;
import com.quaronia.live.story.data.SceneType;
import unnamed.StoryData;

public class FeedStoryEntranceView extends RelativeLayout implements FeedItemView2<StoryData> {

    public RecyclerView recyclerView;

    public StoryData data;

    /**
     * Holds the placeholder before the adapter is built from it; the event handlers read and
     * change items through the adapter, not through this field.
     */
    public List<StoryScene> storyScenes = new ArrayList<>();

    private WeakReference<Context> contextRef;

    private LinearLayoutManager layoutManager;
    /**
     * These three stay 0 until the first onScrolled callback, so getHeaderImageView offsets by 0
     * before any scroll.
     */
    private int visibleItemCount;
    private int firstVisibleItemPosition;
    private int lastVisibleItemPosition;
    /**
     * Package-visible field for the top tip; addTitleView declares its own local tipView, which
     * hides this field there.
     */
    TextView tipView;
    public StoryEntranceAdapter adapter;
    /**
     * Feed slot index given by the host through setPosition; it has nothing to do with the story
     * list's scroll position.
     */
    private int position = 0;
    /**
     * True while the list is dragging or settling, false once it is idle again.
     */
    public boolean scrolling = false;
    public LinearLayout titleLayout;

    public FeedStoryEntranceView(Context context) {
        this(context, null);
    }

    public FeedStoryEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedStoryEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view's own AttributeSet and default style are passed to the child views, so those
        // children also read the attributes given to this layout.
        tipView = new TextView(context, attrs, defStyleAttr);
        LayoutParams params1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(16f));
        // 16dp top margin plus 16dp height puts the tip's bottom edge at 32dp, the value
        // getTipHeight returns.
        params1.setMargins(DensityUtils.dp2px(16f), DensityUtils.dp2px(16f), 0, 0);
        tipView.setLayoutParams(params1);
        tipView.setIncludeFontPadding(false);
        tipView.setText(R.string.story_tips);
        tipView.setTextColor(getResources().getColor(R.color.secondary_color_01));
        tipView.setTextSize(11f);
        addView(tipView);
        recyclerView = new RecyclerView(context, attrs, defStyleAttr);
        // The id is needed so the divider's BELOW rule can anchor to the list.
        recyclerView.setId(R.id.recyclerView);
        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 40dp top margin clears the tip, which ends at 32dp, and leaves an 8dp gap.
        layoutParams2.setMargins(0, DensityUtils.dp2px(40f), 0, DensityUtils.dp2px(16f));
        recyclerView.setLayoutParams(layoutParams2);
        addView(recyclerView);
        FeedDivider3View feedDivider3View = new FeedDivider3View(context, attrs);
        LayoutParams layoutParams3 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams3.addRule(BELOW, R.id.recyclerView);
        feedDivider3View.setLayoutParams(layoutParams3);
        addView(feedDivider3View);
        contextRef = new WeakReference<>(context);
        layoutManager = new LinearLayoutManager(contextRef.get());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ResourceDividerDecoration(getResources(), R.color.transparent, R.dimen.linear_layout_divider_16, 0, true, true));

        // Must run before the adapter is created so its first bind already has the single
        // placeholder item.
        addPlaceholderScene();
        adapter = new StoryEntranceAdapter(contextRef.get(), storyScenes);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                // Both DRAGGING and SETTLING count as scrolling; only IDLE clears the flag.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getChildCount counts attached children, partly visible ones included, so it can
                // be larger than last minus first plus one.
                visibleItemCount = layoutManager.getChildCount();
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                Logger.e("FeedStoryEntranceView", "visibleItemCount: " + visibleItemCount + "; firstVisibleItemPosition: " + firstVisibleItemPosition + "; lastVisibleItemPosition: " + lastVisibleItemPosition);
            }
        });
    }

    /**
     * 32dp is the tip's 16dp top margin plus its 16dp height.
     */
    public static int getTipHeight() {
        return DensityUtils.dp2px(32f);
    }

    /**
     * Resets the list to exactly one placeholder scene, dropping any scenes already held in
     * storyScenes.
     */
    public void addPlaceholderScene() {
        if (storyScenes == null) {
            storyScenes = new ArrayList<>();
        } else {
            storyScenes.clear();
        }
        StoryScene placeholderScene = new StoryScene();
        placeholderScene.isPlaceholder = true;
        storyScenes.add(placeholderScene);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard is needed because EventBus throws if the same subscriber registers twice, and
        // a view can be attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching, and keeping alive, a view that is
        // off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedStoryRemoveItemEvent event) {
        long sceneId = event.sceneId;
        SceneType sceneType = event.sceneType;
        int position = -1;
        if (adapter != null && adapter.getItems() != null) {
            for (int i = 0; i < adapter.getItems().size(); i++) {
                StoryScene storyScene = adapter.getItems().get(i);
                if (storyScene.id == sceneId && storyScene.type == sceneType) {
                    position = i;
                    break;
                }
            }
        }
        if (position == -1) {
            return;
        }
        adapter.removeItem(position);
        // Example: with 3 items, one removal leaves 2, so the title is hidden; a later removal
        // leaves 1, so the title is created if needed and then shown.
        if (adapter.getItemCount() == 1) {
            // addTitleView returns early once titleLayout exists, so repeated calls reuse the same
            // block.
            addTitleView();
            titleLayout.setVisibility(VISIBLE);
        } else {
            if (titleLayout != null) {
                titleLayout.setVisibility(GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBlockMeEvent event) {
        // Ignores empty lists and userId 0. Any exception during removal is printed, not rethrown.
        List<StoryScene> list = adapter.getItems();
        if (list == null || list.size() == 0 || event == null || event.userId == 0) {
            return;
        }
        try {
            // Going backward keeps the indices still to visit valid. Example: [A(u5), B(u5), C]
            // removes index 1 and then index 0 without skipping either. Each removal triggers a
            // full refresh.
            for (int i = list.size() - 1; i >= 0; i--) {
                StoryScene storyScene = list.get(i);
                if (storyScene.userId == event.userId) {
                    adapter.removeItem(i);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //我自己的故事放在第二个
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateFeedMyStoryEvent event) {
        // An event without a story changes nothing, not even the title.
        if (event.myStory == null) {
            return;
        }
        // Any incoming own story hides the single-item title.
        if (titleLayout != null && titleLayout.getVisibility() == VISIBLE) {
            titleLayout.setVisibility(GONE);
        }
        List<StoryScene> list = adapter.getItems();
        if (list == null) {
            list = new ArrayList<>();
        }
        // If item 1 is already the user's own, only the on-screen child is restyled. Otherwise the
        // new story is inserted at index 1 and the rest shift right.
        if (list.size() > 1) {
            if (list.get(1).isMine()) {
                // The child is looked up by adapter position and is null while it is off screen.
                View child = layoutManager.findViewByPosition(1);
                if (child instanceof StoryEntranceItemView) {
                    ((StoryEntranceItemView) child).setNormalStyle();
                }
            } else {
                adapter.append(1, event.myStory);
            }
        } else {
            // With 0 or 1 items the story is appended. Example: [placeholder] becomes
            // [placeholder, mine], which puts it at index 1 as well. If the adapter had no list, a
            // new list holding only the story is passed to update.
            list.add(event.myStory);
            adapter.update(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(/*滚动事件*/FeedStoryScrollToPosEvent event) {
        // The position is always applied with scrollToPosition, an instant jump; smoothScroll only
        // decides whether the event's scenes then replace the adapter items.
        recyclerView.scrollToPosition(event.position);
        if (event.smoothScroll) {
            adapter.update(event.scenes);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoryFeedPerformClickEvent event) {
        // event.position is read as an index among the currently attached children, not as an
        // adapter position.
        if (recyclerView != null && recyclerView.getChildCount() > event.position) {
            recyclerView.getChildAt(event.position).performClick();
        }
    }

    @Override
    public void setData(StoryData data) {

    }

    @Override
    public StoryData getData() {
        return data;
    }

    @Override
    public void setListener(ItemListener itemListener) {

    }

    @Override
    public void setType(ItemType itemType) {

    }

    /**
     * Builds the title block only once: a 64dp-high vertical layout at 92dp from the left and 56dp
     * from the top, which lies over the list area that starts at 40dp. It holds a bold 16sp title
     * and a 12sp message cut to two lines with an ellipsis.
     */
    public void addTitleView() {
        if (titleLayout != null) {
            return;
        }
        Context context = getContext();
        titleLayout = new LinearLayout(getContext(), null);
        LayoutParams params1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(64f));
        params1.setMargins(DensityUtils.dp2px(92f), DensityUtils.dp2px(56f), 0, 0);
        titleLayout.setLayoutParams(params1);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        addView(titleLayout);
        TextView titleView = new TextView(context, null);
        titleView.setText(R.string.nice_story);
        titleView.setTextColor(getResources().getColor(R.color.story_browse_list_name));
        titleView.setTextSize(16f);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setIncludeFontPadding(false);
        titleLayout.addView(titleView);

        TextView tipView = new TextView(context, null);
        LayoutParams layoutParams4 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(0, DensityUtils.dp2px(8f), 0, 0);
        tipView.setLayoutParams(layoutParams4);
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipView.setMaxLines(2);
        tipView.setText(R.string.nice_story_msg);
        tipView.setTextColor(getResources().getColor(R.color.story_browse_list_name));
        tipView.setTextSize(12f);
        tipView.setIncludeFontPadding(false);
        titleLayout.addView(tipView);
    }

    /**
     * Turns an adapter position into a child index using the first visible position saved at the
     * last scroll. Example: first visible 3 and position 5 give child 2. A missing child or a
     * child of another type ends in an exception, and the method then returns null.
     */
    public final RoundAnimImageView getHeaderImageView(int position) {
        try {
            View view = recyclerView.getChildAt(position - getFirstVisibleItemPosition());
            StoryEntranceItemView itemView = (StoryEntranceItemView) view;
            return itemView.getHeaderDrawee();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public int getFirstVisibleItemPosition() {
        return firstVisibleItemPosition;
    }

    public int getLastVisibleItemPosition() {
        return lastVisibleItemPosition;
    }

    public int getStoryItemCount() {
        return adapter.getItemCount();
    }
}
