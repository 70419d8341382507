/*
 * BaseQuickAdapter for face props. Each row is sized so five fit across the screen, and shows the
 * cover image, the name, a selected state and one of three loading states.
 */
package com.quaronia.live.live.view.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.data.enumerable.FacePropItem;
import com.quaronia.live.databinding.ItemFacePropBinding;

import org.jetbrains.annotations.NotNull;

import unnamed.DensityUtils;

public final class FacePropsAdapter extends BaseQuickAdapter<FacePropItem, BaseViewHolder> {

    private final int itemWidth;

    public FacePropsAdapter() {
        super(2131558842, null);
        // Screen width minus 16dp, five 8dp gaps and 11dp, split five ways: at 3 pixels per dp,
        // (1080 - 48 - 120 - 33) / 5 = 879 / 5, truncated to 175.
        this.itemWidth = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(16) - DensityUtils.dp2px(8) * 5 - DensityUtils.dp2px(11)) / 5;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull FacePropItem item) {
        // The binding is recreated on every convert call from the row's root view.
        ItemFacePropBinding binding = ItemFacePropBinding.bind(holder.itemView);
        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        params.width = itemWidth;
        binding.getRoot().setLayoutParams(params);
        binding.iconView.setUri(Uri.parse(item.cover));
        binding.nameText.setText(item.name);
        binding.topFrame.setSelected(item.isSelected);
        binding.nameText.setSelected(item.isSelected);
        // isLoading wins over isLoaded: loading shows the spinner, loaded hides the whole bottom
        // frame, and otherwise the badge is shown instead of the spinner.
        if (item.isLoading) {
            binding.bottomFrame.setVisibility(View.VISIBLE);
            binding.badgeImage.setVisibility(View.GONE);
            binding.loadingBar.setVisibility(View.VISIBLE);
        } else if (item.isLoaded) {
            binding.bottomFrame.setVisibility(View.GONE);
        } else {
            binding.bottomFrame.setVisibility(View.VISIBLE);
            binding.badgeImage.setVisibility(View.VISIBLE);
            binding.loadingBar.setVisibility(View.GONE);
        }
    }
}
