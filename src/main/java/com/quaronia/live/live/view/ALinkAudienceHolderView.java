/*
 * Vertical container for linked-audience tiles. It holds either one single tile in currentView or
 * a set of tiles keyed by audience item, each an ALinkAudienceView. The show methods reuse a
 * cached tile, rebind it, wire its click to the shared ItemClickListener and append it at the end.
 * The map also answers how many audiences are shown. Its keys follow ALinkAudienceItem's equals
 * and hashCode.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.LinearLayout;

import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.data.PublishOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DensityUtils;

public class ALinkAudienceHolderView extends LinearLayout {
    /**
     * Tiles for multi-audience mode, one per item. currentView is kept separately and is never put
     * in this map.
     */
    public final Map<ALinkAudienceItem, ALinkAudienceView> audienceViews = new HashMap<>();
    public ALinkAudienceView currentView;
    public ItemClickListener itemClickListener;

    public ALinkAudienceHolderView(Context context) {
        this(context, null);
        initView();
    }

    public ALinkAudienceHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initView();
    }

    public ALinkAudienceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ALinkAudienceView showSingleAudience(ALinkAudienceItem data) {
        // The tile is detached before being added again, because adding a view that already has a
        // parent throws. Showing it again therefore moves it to the bottom.
        if (currentView != null) {
            removeView(currentView);
        }
        if (currentView == null) {
            currentView = new ALinkAudienceView(getContext());
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            params.topMargin = DensityUtils.dp2px(12f);
            currentView.setLayoutParams(params);
        }
        // Single mode binds with single true and no texture. Once the delayed update runs, close,
        // blur and avatar are visible.
        currentView.bind(true, false, data);
        // The listener captures this call's data and replaces any listener set by an earlier call.
        currentView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data);
            }
        });

        addView(currentView);
        return currentView;
    }

    public TextureView showAudienceTexture(boolean hasTexture, ALinkAudienceItem data) {
        // Same detach-before-add as above. Showing an item again keeps its map entry and moves its
        // tile to the end of the column.
        if (audienceViews.containsKey(data) && audienceViews.get(data) != null) {
            removeView(audienceViews.get(data));
        }

        ALinkAudienceView view = audienceViews.get(data);
        if (view == null) {
            view = new ALinkAudienceView(getContext());
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            params.topMargin = DensityUtils.dp2px(12f);
            view.setLayoutParams(params);
        }
        view.bind(false, hasTexture, data);
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data);
            }
        });
        addView(view);
        audienceViews.put(data, view);
        // Callers get the tile's TextureView to render into.
        return view.getTextureView();
    }

    public void clearAudiences() {
        // currentView is removed from the layout but the field keeps it, so a later
        // showSingleAudience reuses it.
        audienceViews.clear();
        removeAllViews();
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(2131100047);
    }

    public List<ALinkAudienceItem> getItems() {
        if (audienceViews.isEmpty()) {
            // Returns null, not an empty list, when nothing is shown. Otherwise it returns a copy
            // in hash order, not display order.
            return null;
        }
        Set<ALinkAudienceItem> keySet = audienceViews.keySet();
        return new ArrayList<>(keySet);
    }

    public void removeSingleView() {
        if (currentView != null) {
            removeView(currentView);
        }
        currentView = null;
    }

    public void removeAudience(ALinkAudienceItem itemInfo) {
        if (itemInfo == null) {
            return;
        }

        if (audienceViews.isEmpty()) {
            return;
        }

        if (!audienceViews.containsKey(itemInfo)) {
            return;
        }
        ALinkAudienceView view = audienceViews.get(itemInfo);
        if (view.getData() == null) {
            return;
        }

        // Removal also needs the linkId of the tile's bound data to match the given item's, so a
        // key match alone isn't enough.
        if (!itemInfo.linkId.equals(view.getData().linkId)) {
            return;
        }

        removeView(view);
        audienceViews.remove(itemInfo);
    }

    public void updateOption(PublishOption option) {
        if (option == null) {
            return;
        }
        if (currentView != null) {
            // Only the single tile gets the option; texture tiles keep the option they have.
            currentView.setOption(option);
        }
    }

    public boolean isEmpty() {
        return audienceViews.isEmpty();
    }

    public boolean hasAtLeastTwo() {
        return audienceViews.size() >= 2;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(ALinkAudienceItem data);
    }
}
