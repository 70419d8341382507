/*
 * Shows activity-center sections as a vertical list, where each row holds a title and its own
 * horizontal RecyclerView of InnerItem entries. convert builds a fresh ListAdapter for each row
 * and sizes every inner card to the shared itemWidth. It forwards inner clicks to
 * activityListener, which setOnActivityListener assigns.
 */
package com.quaronia.live.live.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemLiveActivityBinding;
import com.quaronia.live.databinding.ItemLiveActivityHListBinding;
import com.quaronia.live.live.data.ActivityCenterData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LiveActivityAdapter extends BaseQuickAdapter<ActivityCenterData.ItemData, BaseViewHolder> {
    // 5.5 items fit across the screen, hinting that the row scrolls.
    public final int itemWidth = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(9)) / 5.5f);
    @Nullable
    public ActivityClickListener activityListener;

    public interface ActivityClickListener {
        void onActivityItemClick(@NotNull ActivityCenterData.InnerItem item);
    }

    public LiveActivityAdapter() {
        super(R.layout.item_live_activity, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(@NotNull BaseViewHolder holder, @NotNull ActivityCenterData.ItemData item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        com.quaronia.live.databinding.ItemLiveActivityBinding binding = ItemLiveActivityBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        binding.titleText.setText(item.title);
        // A new inner adapter is built on every bind, so a recycled row never keeps the previous
        // section's items.
        final ListAdapter adapter = new ListAdapter();
        adapter.setOnItemClickListener((adapter1, view, pos) -> {
            // The clicked item is looked up from the inner adapter by position, so it matches the
            // list passed to setList below.
            ActivityCenterData.InnerItem findItem = adapter.getItem(pos);
            ActivityClickListener listen = activityListener;
            if (listen != null) {
                listen.onActivityItemClick(findItem);
            }
        });
        // With no item animator, inner list updates appear without change animations.
        binding.list.setItemAnimator(null);
        // Orientation 0 is horizontal, and the layout is not reversed.
        binding.list.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        binding.list.setAdapter(adapter);
        adapter.setList(item.items);
    }

    /**
     * The class is inner rather than static so that convert can read the outer adapter's
     * itemWidth.
     */
    public final class ListAdapter extends BaseQuickAdapter<ActivityCenterData.InnerItem, BaseViewHolder> {
        public ListAdapter() {
            super(R.layout.item_live_activity_h_list, null);
        }

        @Override // com.chad.library.adapter.base.BaseQuickAdapter
        public void convert(@NotNull BaseViewHolder holder, @NotNull ActivityCenterData.InnerItem item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            ItemLiveActivityHListBinding binding = ItemLiveActivityHListBinding.bind(holder.itemView);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
            ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
            // Every card gets the same fixed width whatever its content, overriding the width
            // given in the layout.
            params.width = LiveActivityAdapter.this.itemWidth;
            binding.getRoot().setLayoutParams(params);
            binding.titleText.setText(item.title);
            binding.image.setUri(item.icon);
        }
    }

    public final void setOnActivityListener(@Nullable ActivityClickListener listen) {
        this.activityListener = listen;
    }
}
