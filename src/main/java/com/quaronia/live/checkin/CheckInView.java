/*
 * Lays out check-in day cells in rows inside the inflated content layout and keeps each cell
 * reachable by its day string. setData sizes the cells from the bonus data and rebuilds every row
 * from scratch. It records each cell in items so that markDayChecked can later update a single
 * cell. A row holds four slots, and a cell takes as many slots as its bonus list has entries.
 * markDayChecked finds nothing until setData has run.
 */
package com.quaronia.live.checkin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quaronia.live.data.enumerable.CheckInBonusData;
import com.quaronia.live.databinding.ViewCheckinBinding;

import java.util.HashMap;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import unnamed.DensityUtils;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

public final class CheckInView extends LinearLayout {
    public ViewCheckinBinding binding;
    @NotNull
    public final HashMap<String, CheckInItemView> items = new HashMap<>(8);
    /**
     * Used as the gap in dp between cells, both for left margins and in the width formula.
     */
    public final int columns = 5;
    /**
     * Defaults in dp, replaced by computeSizes on every setData.
     */
    public int itemWidth = 60;
    public int itemHeight = 90;

    public CheckInView(@Nullable Context context) {
        super(context);
        initViews();
    }

    public CheckInView(@Nullable Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public CheckInView(@Nullable Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    public final void initViews() {
        binding = ViewCheckinBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public final void markDayChecked(@NotNull String day) {
        // An unknown day, or a call before setData, does nothing.
        CheckInItemView itemView = items.get(day);
        if (itemView != null) {
            itemView.markChecked();
        }
    }

    public final void computeSizes(CheckInBonusData data) {
        int totalWidth = data.totalWidth;
        // A zero width falls back to 255.
        if (totalWidth == 0) totalWidth = 255;
        // Worked example: 255 gives (255 - 15) / 4 = 60 dp wide. The height is then 60 * 1.4 = 84
        // dp, or 60 * 1.3 = 78 dp in big mode, with the int cast truncating any fraction.
        itemWidth = (totalWidth - columns * 3) / 4;
        itemHeight = (int) (itemWidth * (data.isBigMode ? 1.3 : 1.4));
    }

    public final void setData(@NotNull CheckInBonusData data) {
        computeSizes(data);
        binding.contentLayout.removeAllViews();
        // Clearing both keeps the map in step with the views that are actually shown.
        items.clear();

        LinearLayout curView = null;
        int index = 0;
        for (Iterator iterator = CollectionsKt.withIndex(data.list).iterator(); iterator.hasNext(); ) {
            IndexedValue iv = (IndexedValue) iterator.next();
            CheckInBonusData.CheckInItem value = (CheckInBonusData.CheckInItem) iv.getValue();
            // A null entry gets no cell and takes no slot.
            if (value == null) {
                continue;
            }
            // Start a new row once four slots are used
            if (curView == null || index >= 4) {
                // A cell is never split across rows. At index 2, a span-3 cell still joins the
                // current row, index reaches 5, and the next cell opens a new row.
                curView = new LinearLayout(getContext());
                curView.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.bottomMargin = DensityUtils.dp2px(5);
                binding.contentLayout.addView(curView, params);
                index = 0;
            }
            // A null bonus list gives span 0. Such a cell does not advance index.
            int span = value == null ? 0 : value.bonusList != null ? value.bonusList.size() : 0;
            if (value != null) {
                value.isBigMode = data.isBigMode;
            }
            if (value != null) {
                // The cell counts as checked today only when its day equals data.checkDay and it
                // is checked. The null-safe comparison also matches two null days.
                value.isCheckedToday = Intrinsics.areEqual(data.checkDay, value.day) && value.isChecked;
            }

            // The flags above are set on value before the cell view is built from it.
            CheckInItemView itemView = new CheckInItemView(getContext(), value);

            // For span 2 with itemWidth 60: 60 * 2 + 5 * 1 = 125 dp, covering two cells and the
            // gap between them.
            int width = DensityUtils.dp2px(itemWidth * span + columns * (span - 1));
            int height = DensityUtils.dp2px(itemHeight);
            LayoutParams params = new LayoutParams(width, height);
            // The first cell in a row has no left margin. Every later cell gets the 5 dp gap.
            params.leftMargin = index % 4 == 0 ? 0 : DensityUtils.dp2px(columns);
            curView.addView(itemView, params);

            items.put(value.day, itemView);

            index += span;
        }

    }
}
