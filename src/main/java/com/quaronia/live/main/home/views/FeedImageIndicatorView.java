/*
 * Shows a single row of image indicators as a grid RecyclerView whose column count matches the
 * number of items, so every indicator fits across the width. setIndicators loads a list and marks
 * one entry selected, selectIndicator marks every indicator up to a position as selected, and
 * removeItem drops one entry and reselects. A tap on an item goes from the adapter's click
 * listener through handleItemClick to the optional IndicatorClickListener, carrying the tapped
 * position.
 */
package com.quaronia.live.main.home.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.live.view.itemdecoration.GridItemDecoration;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import unnamed.IndicatorItem;

public final class FeedImageIndicatorView extends RecyclerView {
   @NotNull
   public final IndicatorAdapter adapter = new IndicatorAdapter();
   @Nullable
   public IndicatorClickListener indicatorClickListener;

   public FeedImageIndicatorView(@NotNull Context context) {
      this(context, null);
   }

   public FeedImageIndicatorView(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public FeedImageIndicatorView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Item animations are off, so the full refresh in selectIndicator redraws without change
      // animations.
      this.setItemAnimator(null);
      this.addItemDecoration(new GridItemDecoration(DensityUtils.dp(4)));
      this.setAdapter(this.adapter);
      // Clicks are routed through handleItemClick, which reads the listener field at click time,
      // so a listener set later with setOnIndicatorClickListener still receives them.
      this.adapter.setOnItemClickListener((quickAdapter, itemView, position) -> handleItemClick(this, quickAdapter, itemView, position));
   }

   /**
    * Forwards only the position; nothing happens when no listener is set.
    */
   public static final void handleItemClick(FeedImageIndicatorView view, BaseQuickAdapter<?, ?> quickAdapter, View itemView, int position) {
      IndicatorClickListener listener = view.indicatorClickListener;
      if (listener != null) {
         listener.onIndicatorClick(position);
      }

   }

   // Uses position 0 when bit 2 of the mask marks the position as defaulted
   public static void setIndicatorsDefault$default(FeedImageIndicatorView view, List list, int position, int mask, Object marker) {
      if ((mask & 2) != 0) {
         position = 0;
      }

      view.setIndicators(list, position);
   }

   public final void removeItem(int position) {
      this.adapter.removeAt(position);
      // A position past the new end is clamped to the last index; e.g. with three items and
      // position 2, removal leaves two items and selection moves to index 1. If the list becomes
      // empty the position becomes -1, which selectIndicator ignores.
      if (position > this.adapter.getItemCount() - 1) {
         position = this.adapter.getItemCount() - 1;
      }

      // Column count is rebuilt for the new item count, kept at one or more because
      // GridLayoutManager rejects a span count below one.
      this.setLayoutManager(new GridLayoutManager(this.getContext(), Math.max(1, this.adapter.getItemCount())));
      this.selectIndicator(position);
   }

   @SuppressLint({"NotifyDataSetChanged"})
   public final void selectIndicator(@IntRange(
      from = 0L
   ) int position) {
      // Ignores an empty adapter or a position at or past the end; e.g. position 1 over four items
      // selects indices 0 and 1 and clears 2 and 3.
      if (this.adapter.getItemCount() != 0 && position < this.adapter.getItemCount()) {
         Iterable<IndicatorItem> items = this.adapter.getData();
         int index = 0;

         // Every indicator up to the given position is marked as selected
         boolean selected;
         for(Iterator<IndicatorItem> iterator = items.iterator(); iterator.hasNext(); ++index) {
            IndicatorItem item = iterator.next();
            if (index <= position) {
               selected = true;
            } else {
               selected = false;
            }

            item.selected = selected;
         }

         // Whole-list refresh, since any number of items may have changed their selected flag.
         this.adapter.notifyDataSetChanged();
      }

   }

   public final void setIndicators(@NotNull List<IndicatorItem> list, int position) {
      // The list must be non-empty and position must be a valid index into it.
      this.setLayoutManager(new GridLayoutManager(this.getContext(), list.size()));
      // Only the entry at position is set; the other entries keep whatever selected flag they
      // already carry.
      list.get(position).selected = true;
      this.adapter.setList(list);
   }

   public final void setOnIndicatorClickListener(@Nullable IndicatorClickListener listener) {
      this.indicatorClickListener = listener;
   }

   public interface IndicatorClickListener {
      void onIndicatorClick(int position);
   }

   public final class IndicatorAdapter extends BaseQuickAdapter<IndicatorItem, BaseViewHolder> {
      public IndicatorAdapter() {
         // Inflates each item from the given layout resource and starts with no data.
         super(2131558844, null);
      }

      @Override
      public void convert(@NotNull BaseViewHolder holder, @NotNull IndicatorItem item) {
         // The indicator's look follows its view's selected state, which mirrors the item's
         // selected flag on every bind.
         holder.getView(2131362751).setSelected(item.selected);
      }
   }
}
