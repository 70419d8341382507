/*
 * Shows topic search results as a simple list, one row per TopicItem, using a single layout passed
 * to BaseQuickAdapter.
 */
package com.quaronia.live.editor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.data.enumerable.TopicSearchList;
import com.quaronia.live.databinding.ItemPublishTopicBinding;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class TopicPublishAdapter extends BaseQuickAdapter<TopicSearchList.TopicItem, BaseViewHolder> {
    public TopicPublishAdapter() {
        super(2131558908, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull TopicSearchList.TopicItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The binding is looked up on each convert rather than kept in the holder; the row shows
        // only the item's topic text.
        ItemPublishTopicBinding binding = ItemPublishTopicBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        binding.topicText.setText(item.getTopicText());
    }
}
