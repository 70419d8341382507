/*
 * A row view for one check-in record. It inflates its layout once in the constructor. On each bind
 * it shows the record's title, content and time, and shows the year header only when
 * markYearVisibility flagged the record with showYear.
 */
package com.quaronia.live.checkin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.live.data.enumerable.CheckInRecordData;
import com.quaronia.live.databinding.ViewCheckinRecordItemBinding;
import com.quaronia.live.views.ViewWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInRecordItemView extends LinearLayout implements ViewWrapper.ViewBinder<CheckInRecordData.CheckInRecordItem> {
    @NotNull
    public ViewCheckinRecordItemBinding binding;

    public CheckInRecordItemView(@Nullable Context context) {
        super(context);
        ViewCheckinRecordItemBinding c = ViewCheckinRecordItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(c, "inflate(...)");
        this.binding = c;
    }

    @Override
    public void bind(@Nullable CheckInRecordData.CheckInRecordItem checkInRecordItem) {
        // A null item leaves the row showing whatever was bound to it before.
        if (checkInRecordItem != null) {
            View tvYear = this.binding.tvYear;
            Intrinsics.checkNotNullExpressionValue(tvYear, "tvYear");
            // The header's visibility is set on every bind, so a recycled row that showed a year
            // hides it again for a record without showYear.
            tvYear.setVisibility(checkInRecordItem.showYear ? View.VISIBLE : View.GONE);
            this.binding.tvYear.setText(checkInRecordItem.year);
            this.binding.nameText.setText(checkInRecordItem.title);
            this.binding.dateText.setText(checkInRecordItem.content);
            this.binding.timeText.setText(checkInRecordItem.time);
        }
    }
}
