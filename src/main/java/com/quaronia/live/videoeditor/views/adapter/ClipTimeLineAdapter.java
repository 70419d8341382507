/*
 * Supplies a RecyclerView with a strip of equal-width timeline cells, where every groupSize-th
 * cell carries a time label and the rest are blank. The constructor fixes the cell count, width,
 * grouping and time step per cell, and picks one text size for all labels from the total span.
 * getItemViewType decides labelled versus blank, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder fills it.
 */
package com.quaronia.live.videoeditor.views.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.videoeditor.views.ClipTimeLineItemView;

public class ClipTimeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private int itemCount = 0;

    private int itemWidth = 0;

    private int groupSize = 5;

    private int frameStep = 1;

    /**
     * Label size shared by every cell; the constructor always replaces this default.
     */
    private int itemMode = ClipTimeLineItemView.TextSizeLevel.LARGE;

    public ClipTimeLineAdapter(Context context, int itemCount, int itemWidth, int groupSize, int frameStep){
        this.context = context;
        this.itemCount = itemCount;
        this.itemWidth = itemWidth;
        this.groupSize = groupSize;
        this.frameStep = frameStep;

        // The total span is count times step. For example, 12 cells at step 5 give 60, which falls
        // in the 30 to 99 band and selects MEDIUM; 20 cells at step 5 give 100 and select SMALL.
        int duration = this.itemCount * frameStep;
        if(duration < 30){
            itemMode =  ClipTimeLineItemView.TextSizeLevel.LARGE;
        }else if(duration >= 30 && duration < 100){
            itemMode =  ClipTimeLineItemView.TextSizeLevel.MEDIUM;
        }else if(duration >= 100){
            itemMode =  ClipTimeLineItemView.TextSizeLevel.SMALL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType for positions on a group boundary; any other type gets
        // a blank holder.
        if(viewType == 0) {
            return new FirstItemViewHolder(new ClipTimeLineItemView(context));
        }else {
            return new ItemViewHolder(new ClipTimeLineItemView(context));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FirstItemViewHolder) {
            // The label is the cell's position scaled by the step, so at step 2 the cell at
            // position 5 reads ":10".
            int timePosition = position * frameStep;
            String timeText;

            // single-digit values get a leading zero
            if(timePosition >= 0 && timePosition < 10){
                timeText =":0"+String.valueOf(timePosition);
            }else{
                timeText =":"+String.valueOf(timePosition);
            }
            ((FirstItemViewHolder) holder).clipView.configure(true, timeText, itemMode);
        }else if(holder instanceof ItemViewHolder){
            ((ItemViewHolder) holder).clipView.configure(false, "", itemMode);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and every multiple of groupSize are labelled. groupSize must not be zero, or
        // this modulo throws ArithmeticException.
        if(position % groupSize == 0){
            return 0;
        }
        return 1;
    }

    /**
     * Non-static so it can read itemWidth; each cell it wraps gets that fixed width and the
     * parent's full height.
     */
    final class FirstItemViewHolder extends RecyclerView.ViewHolder{
        ClipTimeLineItemView clipView;

        public FirstItemViewHolder(View itemView){
            super(itemView);
            clipView = (ClipTimeLineItemView) itemView;
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT);
            clipView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sized the same way as the labelled holder; only the binding differs.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder{
        ClipTimeLineItemView clipView;

        public ItemViewHolder(View itemView){
            super(itemView);
            clipView = (ClipTimeLineItemView) itemView;
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT);
            clipView.setLayoutParams(layoutParams);
        }
    }
}
