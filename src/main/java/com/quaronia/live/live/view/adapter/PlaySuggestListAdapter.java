/*
 * Shows suggestion strings as one text row each. setData replaces the whole list and refreshes
 * every row. Binding reads through getItemData, which returns null for a null or empty list or an
 * out-of-range position, so such a row is blanked instead of throwing.
 */
package com.quaronia.live.live.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;

import java.util.ArrayList;
import java.util.List;

public class PlaySuggestListAdapter extends RecyclerView.Adapter<PlaySuggestListAdapter.ViewHolder> {

    /**
     * Replaced by reference in setData and may become null if null is passed; getItemCount and
     * getItemData both handle that.
     */
    public List<String> mDataList = new ArrayList<>();

    @Override
    public int getItemCount() {
        if (mDataList == null || mDataList.isEmpty()) {
            return 0;
        }
        return mDataList.size();
    }

    public String getItemData(int position) {
        if (mDataList == null || mDataList.isEmpty()) {
            return null;
        }
        if (position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    public void setData(List<String> data) {
        // The caller's list is stored as given, not copied, so later changes to it are seen on the
        // next bind but are not announced to the RecyclerView.
        mDataList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params from the item layout are not
        // applied to the row.
        View view = View.inflate(parent.getContext(), R.layout.layout_suggest_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Uses the holder's layout position rather than the position argument. Null or empty
        // strings clear the text, so a reused row shows nothing stale.
        String itemData = getItemData(holder.getLayoutPosition());
        if (TextUtils.isEmpty(itemData)) {
            holder.textView.setText("");
        } else {
            holder.textView.setText(itemData);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.suggest_item_text);
        }
    }
}
