/*
 * Binds each record-mode entry to a text item. The selected item gets the selected state and no
 * shadow, and the others get a shadow in the record_mode_shadow colour.
 */
package com.quaronia.live.videoeditor.views.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemRecordModeBinding;

import org.jetbrains.annotations.NotNull;

import unnamed.RecordMode;

public final class RecordModeAdapter extends BaseQuickAdapter<RecordMode, BaseViewHolder> {
    public RecordModeAdapter() {
        super(R.layout.item_record_mode, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull RecordMode item) {
        ItemRecordModeBinding recordModeBinding = ItemRecordModeBinding.bind(holder.itemView);
        recordModeBinding.modeText.setSelected(item.selected);
        recordModeBinding.modeText.setText(item.text);
        if (item.selected) {
            // A radius of 0 clears the shadow. Without this, a recycled row that was unselected
            // before would keep its shadow.
            recordModeBinding.modeText.setShadowLayer(0, 0, 0, 0);
        } else {
            recordModeBinding.modeText.setShadowLayer(3, 0, 0, ContextCompat.getColor(getContext(), R.color.record_mode_shadow));
        }
    }
}
