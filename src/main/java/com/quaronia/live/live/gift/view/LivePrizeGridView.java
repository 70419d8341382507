/*
 * Shows prize entries in a four-column RecyclerView grid backed by PrizeTableAdapter. setData
 * wraps each item for the adapter, and click handling is passed straight to the adapter.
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
import com.quaronia.live.live.gift.adapter.PrizeTableAdapter;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.gift.data.PrizeListItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;

public class LivePrizeGridView extends FrameLayout {
    public PrizeTableAdapter adapter;

    public LivePrizeGridView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LivePrizeGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LivePrizeGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.live_prize_grid_diglog, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Removing the item animator means update() redraws cells without change animations.
        recyclerView.setItemAnimator(null);
        adapter = new PrizeTableAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each item becomes an AdapterItem with view type 0, in order. For example, 10 items lay out
     * as rows of 4, 4 and 2.
     */
    public void setData(List<PrizeListItem> items) {
        List<AdapterItem> entries = new ArrayList<>();
        for (LiveGiftInfo listItem : items) {
            entries.add(new AdapterItem(0, listItem));
        }
        adapter.update(entries);
    }

    public void setPrizeItemClickListener(PrizeTableAdapter.PrizeItemClickListener listener) {
        adapter.setPrizeItemClickListener(listener);
    }
}
