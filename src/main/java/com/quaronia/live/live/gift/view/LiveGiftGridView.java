/*
 * Shows a list of gifts as a four-column RecyclerView grid. Each LiveGiftInfo is wrapped in a
 * type-0 AdapterItem for GiftGridAdapter, and the click, long-click and source-type settings are
 * passed straight to that adapter.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.live.gift.adapter.GiftGridAdapter;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.GiftLongClickListener;

public class LiveGiftGridView extends FrameLayout {
    public RecyclerView recyclerView;
    public GiftGridAdapter adapter;

    public LiveGiftGridView(@NonNull Context context) {
        super(context);
        setupRecycler(context);
    }

    public LiveGiftGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupRecycler(context);
    }

    public LiveGiftGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRecycler(context);
    }

    public final void setupRecycler(Context context) {
        View view = inflate(context, R.layout.gift_grid_layout, this);
        recyclerView = view.findViewById(R.id.view_gift_grid);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(manager);
        // With the item animator removed, adapter updates redraw in place without change
        // animations.
        recyclerView.setItemAnimator(null);
        adapter = new GiftGridAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The result is the first child the RecyclerView has currently laid out, not necessarily item
     * 0. It is null before layout or when the grid is empty.
     */
    public View getFirstView() {
        if (recyclerView == null) {
            return null;
        }
        if (recyclerView.getChildCount() <= 0) {
            return null;
        }
        return recyclerView.getChildAt(0);
    }

    /**
     * Each call replaces the adapter's whole list, and an empty input clears the grid.
     */
    public void setData(List<LiveGiftInfo> infoList) {
        List<AdapterItem> data = new ArrayList<>();
        for (LiveGiftInfo o : infoList) {
            data.add(new AdapterItem(0, o));
        }
        adapter.update(data);
    }

    public void setGiftItemClickListener(GiftGridAdapter.OnGiftClickListener itemClickListener) {
        adapter.setGiftItemClickListener(itemClickListener);
    }

    public void setSourceType(int type) {
        adapter.setSourceType(type);
    }

    public void setGiftLongClickListener(GiftLongClickListener itemClickListener) {
        adapter.setGiftLongClickListener(itemClickListener);
    }
}
