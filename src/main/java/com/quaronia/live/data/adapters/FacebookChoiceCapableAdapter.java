/*
 * Base RecyclerView adapter that keeps checked rows in a ChoiceMode helper, keyed by adapter
 * position. In single-choice mode, setItemChecked first unchecks the radio button of the currently
 * selected row if that row's holder is visible, then records the new state. isChecked reads the
 * helper, so rows that were off screen pick up the correct state when they are bound.
 */
package com.quaronia.live.data.adapters;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ChoiceMode;

/**
 * Facebook单选配置适配器
 */

public abstract class FacebookChoiceCapableAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public final RecyclerView recyclerView;
    public final ChoiceMode selectionHelper;

    public FacebookChoiceCapableAdapter(RecyclerView recyclerView, ChoiceMode selectionHelper) {
        this.recyclerView = recyclerView;
        this.selectionHelper = selectionHelper;
    }

    public void setItemChecked(int position, boolean checked) {
        if (selectionHelper.isSingleChoice()) {
            int selectedPosition = selectionHelper.getCheckedPosition();

            // Acts only when a row is already selected and either a row is being checked or the
            // selected row itself is being unchecked. A null holder means that row is off screen,
            // so only the stored state changes.
            if (selectedPosition >= 0 && (checked || selectedPosition == position)) {
                // The cast assumes every row at a checked position is a
                // FacebookBindInfoAdapter.ShareToViewHolder.
                FacebookBindInfoAdapter.ShareToViewHolder holder = (FacebookBindInfoAdapter.ShareToViewHolder) recyclerView.findViewHolderForPosition(selectedPosition);
                if (holder != null) {
                    holder.setChecked(false);
                }
            }
        }
        // The helper is updated after the visual uncheck, whatever the mode.
        selectionHelper.setItemChecked(position, checked);
    }

    public boolean isChecked(int position) {
        return selectionHelper.isItemChecked(position);
    }
}
