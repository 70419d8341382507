/*
 * Binds reward-description rows. Each FullFireTaskItem's rewardType decides whether the row shows
 * a picture from item.pic or the description text. The row's layout position decides how many of
 * the five fire icons appear, and the title comes from item.content. BaseQuickAdapter inflates
 * item_full_fire_task_des and calls convert for each bound row, which rebinds the generated view
 * binding on the recycled item view every time.
 */
package com.quaronia.live.live.view.adapter;

import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemFullFireTaskDesBinding;
import com.quaronia.live.live.data.FullFireTaskItem;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class FullFireDescAdapter extends BaseQuickAdapter<FullFireTaskItem, BaseViewHolder> {
    public FullFireDescAdapter() {
        super(R.layout.item_full_fire_task_des, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull FullFireTaskItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // bind wraps the already inflated item view, so its views keep whatever state an earlier
        // convert left unless this call sets it again.
        com.quaronia.live.databinding.ItemFullFireTaskDesBinding binding = ItemFullFireTaskDesBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        String rewardType = item.rewardType;
        // A null rewardType, or one that matches none of the three strings, skips the whole switch
        // and leaves iconView and descriptionText as they were.
        if (rewardType != null) {
            // Each case first narrows by hash and then confirms with equals, so only an exact
            // string match changes the views; a different string with the same hash reaches the
            // inner break with nothing changed.
            switch (rewardType.hashCode()) {
                case 103771895:
                    // The medal and prop cases are handled the same way: the picture from item.pic
                    // is shown and the description text is hidden.
                    if (rewardType.equals("medal")) {
                        binding.iconView.setVisibility(View.VISIBLE);
                        binding.descriptionText.setVisibility(View.GONE);
                        binding.iconView.setUri(Uri.parse(item.pic));
                        break;
                    }
                    break;
                case -290620002:
                    if (rewardType.equals("hot_live")) {
                        binding.iconView.setVisibility(View.GONE);
                        // hot_live makes descriptionText visible but sets no text on it in this
                        // method.
                        binding.descriptionText.setVisibility(View.VISIBLE);
                        break;
                    }
                    break;
                case 3449699:
                    if (rewardType.equals("prop")) {
                        binding.iconView.setVisibility(View.VISIBLE);
                        binding.descriptionText.setVisibility(View.GONE);
                        binding.iconView.setUri(Uri.parse(item.pic));
                        break;
                    }
                    break;
            }
        }
        // The row at position n shows n + 1 fire icons.
        switch (holder.getLayoutPosition()) {
            case 0:
                binding.fireIconOne.setVisibility(View.VISIBLE);
                binding.fireIconTwo.setVisibility(View.GONE);
                binding.fireIconThree.setVisibility(View.GONE);
                binding.fireIconFour.setVisibility(View.GONE);
                binding.fireIconFive.setVisibility(View.GONE);
                break;
            case 1:
                binding.fireIconOne.setVisibility(View.VISIBLE);
                binding.fireIconTwo.setVisibility(View.VISIBLE);
                binding.fireIconThree.setVisibility(View.GONE);
                binding.fireIconFour.setVisibility(View.GONE);
                binding.fireIconFive.setVisibility(View.GONE);
                break;
            case 2:
                binding.fireIconOne.setVisibility(View.VISIBLE);
                binding.fireIconTwo.setVisibility(View.VISIBLE);
                binding.fireIconThree.setVisibility(View.VISIBLE);
                binding.fireIconFour.setVisibility(View.GONE);
                binding.fireIconFive.setVisibility(View.GONE);
                break;
            case 3:
                binding.fireIconOne.setVisibility(View.VISIBLE);
                binding.fireIconTwo.setVisibility(View.VISIBLE);
                binding.fireIconThree.setVisibility(View.VISIBLE);
                binding.fireIconFour.setVisibility(View.VISIBLE);
                binding.fireIconFive.setVisibility(View.GONE);
                break;
            // Position 4 is the last case handled; rows at position 5 or higher match no case, so
            // their fire icons keep the visibility they already had.
            case 4:
                binding.fireIconOne.setVisibility(View.VISIBLE);
                binding.fireIconTwo.setVisibility(View.VISIBLE);
                binding.fireIconThree.setVisibility(View.VISIBLE);
                binding.fireIconFour.setVisibility(View.VISIBLE);
                binding.fireIconFive.setVisibility(View.VISIBLE);
                break;
        }
        // The title is read through item.content.getStr(), so content must be non-null for every
        // item.
        binding.titleText.setText(item.content.getStr());
    }
}
