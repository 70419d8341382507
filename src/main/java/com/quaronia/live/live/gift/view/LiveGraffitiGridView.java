/*
 * Shows graffiti gift choices as a four-column grid with 4 dp gaps, using view binding and
 * GraffitiGridAdapter. A click marks the tapped item as highlighted and passes it to the optional
 * listener, once per item until something else clears the flag.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.live.databinding.ViewLiveGiftTableBinding;
import com.quaronia.live.live.gift.adapter.GraffitiGridAdapter;
import com.quaronia.live.live.gift.data.LiveGiftInfo;
import com.quaronia.live.live.view.itemdecoration.GridItemDecoration;

import java.util.List;

import unnamed.GiftInfoClickListener;
import unnamed.DensityUtils;

public class LiveGraffitiGridView extends FrameLayout {
    public GraffitiGridAdapter adapter;
    public GiftInfoClickListener itemClickListener;

    public LiveGraffitiGridView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LiveGraffitiGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveGraffitiGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(@NonNull List<LiveGiftInfo> infoList) {
        adapter.setList(infoList);
    }

    public final void initView(Context context) {
        ViewLiveGiftTableBinding binding = ViewLiveGiftTableBinding.inflate(LayoutInflater.from(context), this, true);
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setItemAnimator(null);
        // DensityUtils converts the 4 dp spacing to pixels for the current screen.
        binding.recyclerView.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(4.0F)));
        adapter = new GraffitiGridAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * An item that is already highlighted is ignored, so repeated taps on the same gift notify the
     * listener only once. The adapter itself is not refreshed here.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveGiftInfo info = this.adapter.getItem(position);
        if (info.highlighted) {
            return;
        }
        info.highlighted = true;
        // With no listener set, the item is still marked as highlighted.
        if (itemClickListener != null) {
            itemClickListener.onGiftClick(info);
        }
    }

    public void setGiftItemClickListener(GiftInfoClickListener listener) {
        this.itemClickListener = listener;
    }
}
