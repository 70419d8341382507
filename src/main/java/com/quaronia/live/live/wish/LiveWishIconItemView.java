/*
 * Renders one wish-gift task as an icon, a progress bar and a count, or as a fixed completion
 * label when the gift is pinned.
 */
package com.quaronia.live.live.wish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaronia.live.databinding.ViewLiveWishIconItemBinding;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import org.jetbrains.annotations.NotNull;

public final class LiveWishIconItemView extends ConstraintLayout {
    @NotNull public ViewLiveWishIconItemBinding binding;

    public LiveWishIconItemView(@NotNull Context context) {
        super(context);
        ViewLiveWishIconItemBinding inflated = ViewLiveWishIconItemBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
    }

    @SuppressLint({"SetTextI18n"})
    public final void setData(@NotNull LiveGiftInfo item) {
        // The bar shows completed against task; for example, 3 of 10 gives titleText "3" and
        // countText "/10".
        this.binding.progressBar.setMax(item.taskQuantity);
        this.binding.progressBar.setProgress(item.completedQuantity);
        // When pinned, the title is INVISIBLE, not GONE, so the layout keeps its space.
        if (item.pinned) {
            this.binding.titleText.setVisibility(View.INVISIBLE);
            this.binding.countText.setText("心愿达成");
        } else {
            this.binding.titleText.setVisibility(View.VISIBLE);
            this.binding.titleText.setText(String.valueOf(item.completedQuantity));
            this.binding.countText.setText("/" + item.taskQuantity);
        }

        // A null picUrl is turned into Uri.EMPTY rather than parsed.
        this.binding.iconImage.setUri(item.picUrl == null ? Uri.EMPTY : Uri.parse(item.picUrl));
    }
}
