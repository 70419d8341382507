/*
 * Binds each task to an item_day_task row: the icon from the task's icon URI, three localized
 * texts in the current language, and the button's colour and selected state from its status. The
 * language is read at construction and can be replaced through setCurLag.
 */
package com.quaronia.live.checkin;

import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.TaskItem;
import com.quaronia.live.databinding.ItemDayTaskBinding;

import org.jetbrains.annotations.NotNull;

import unnamed.LanguageUtils;

public final class TaskListAdapter extends BaseQuickAdapter<TaskItem, BaseViewHolder> {

    public String lang = LanguageUtils.getLanguage();

    public TaskListAdapter() {
        // Starts with no data; rows arrive later through setList.
        super(R.layout.item_day_task, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull TaskItem item) {
        // Any exception only prints a stack trace, so a row whose binding throws can stay partly
        // bound.
        try {
            ItemDayTaskBinding binding = ItemDayTaskBinding.bind(holder.itemView);
            binding.iconView.setUri(Uri.parse(item.icon));
            binding.statusText.setText(item.title != null ? item.title.getStr(lang) : "");
            binding.titleText.setText(item.rewardContent != null ? item.rewardContent.getStr(lang) : "");
            binding.subtitleText.setText(item.button != null ? item.button.getStr(lang) : "");
            if ("done".equals(item.status)) {
                binding.subtitleText.setSelected(true);
                binding.subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.sign_done_color));
            } else if ("receive".equals(item.status) || "todo".equals(item.status)) {
                binding.subtitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.sign_receiving_color));
                binding.subtitleText.setSelected(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only rows bound after this call use the new language. Rows already on screen keep their old
     * text until they are rebound.
     */
    public final void setCurLag(@NotNull String lag) {
        this.lang = lag;
    }
}
