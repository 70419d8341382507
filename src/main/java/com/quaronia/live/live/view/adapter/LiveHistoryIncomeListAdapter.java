/*
 * Lists weekly income entries and reports a tap on an entry together with the year the adapter
 * currently holds. The constructor and update both copy items into the adapter's own list, so
 * later changes to the caller's list are not seen. setYear affects only taps made after it is
 * called, because the year is read when the click is dispatched, not when the row is bound.
 */
package com.quaronia.live.live.view.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.data.LiveProfitEstimateData;

import java.util.ArrayList;
import java.util.List;

public class LiveHistoryIncomeListAdapter extends RecyclerView.Adapter<LiveHistoryIncomeListAdapter.HistoryViewHolder> {
    private OnItemClickListener itemClickListener;
    private String year;
    /**
     * The adapter owns this list and clears and refills it in place; it never replaces it.
     */
    private ArrayList<LiveProfitEstimateData.HistoryItem> historyItems = new ArrayList<>();

    public LiveHistoryIncomeListAdapter(ArrayList<LiveProfitEstimateData.HistoryItem> historyItems, String year) {
        // Copies instead of keeping the reference; a null argument throws here.
        this.historyItems.addAll(historyItems);
        this.year = year;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_history_income, null);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        final LiveProfitEstimateData.HistoryItem item = historyItems.get(holder.getAdapterPosition());
        String text;
        // A flagged item is the current week: it gets a fixed week label and an estimate prefix on
        // the amount. Otherwise the label joins the two dates, so startDate 03.01 and endDate
        // 03.07 give 03.01-03.07, and the amount gets only the currency suffix.
        if (item.flag) {
            text = String.format("预估：%s元", item.money);
            holder.weekText.setText("本周");
        } else {
            holder.weekText.setText(String.format("%s-%s", item.startDate, item.endDate));
            text = String.format("%s元", item.money);
        }
        holder.incomeText.setText(text);
        // The click listener is reset on every bind, so a reused row always dispatches the item it
        // now shows.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(item, view));
    }

    private void dispatchItemClick(LiveProfitEstimateData.HistoryItem item, View view) {
        if (itemClickListener != null) {
            // Passes the year field as it stands at tap time.
            itemClickListener.onItemClick(item, year);
        }
    }

    @Override
    public int getItemCount() {
        return historyItems == null || historyItems.isEmpty() ? 0 : historyItems.size();
    }

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView incomeText;
        TextView weekText;
        ImageView arrowIcon;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            incomeText = (TextView) itemView.findViewById(R.id.tv_history_income);
            arrowIcon = (ImageView) itemView.findViewById(R.id.right_arrow);
            weekText = (TextView) itemView.findViewById(R.id.tv_history_week);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static interface OnItemClickListener {
        void onItemClick(LiveProfitEstimateData.HistoryItem item, String year);
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void update(List<LiveProfitEstimateData.HistoryItem> historyItems) {
        this.historyItems.clear();
        this.historyItems.addAll(historyItems);
        notifyDataSetChanged();
    }
}
