/*
 * One day cell in the check-in strip, built from a CheckInBonusData.CheckInItem and redrawn
 * entirely by updateViews. updateViews first sizes the text and images for big or normal mode. It
 * then sets the day label, shows either the checked icons or the reward texts, shows the today
 * marker, and fills up to two reward slots from bonusList. markChecked changes the item to
 * checked-today in place and redraws, so the item object is shared between the caller and this
 * view.
 */
package com.quaronia.live.checkin;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.quaronia.live.data.enumerable.CheckInBonusData;
import com.quaronia.live.databinding.ViewCheckinItemBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CheckInItemView extends RelativeLayout {
    @NotNull
    public ViewCheckinItemBinding binding;
    @NotNull
    public CheckInBonusData.CheckInItem item;

    public CheckInItemView(@Nullable Context context, @NotNull CheckInBonusData.CheckInItem checkInItem) {
        super(context);
        Intrinsics.checkNotNullParameter(checkInItem, "data");
        ViewCheckinItemBinding c = ViewCheckinItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(c, "inflate(...)");
        this.binding = c;
        this.item = checkInItem;
        updateViews();
    }

    public final void markChecked() {
        CheckInBonusData.CheckInItem checkInItem = this.item;
        // This modifies the item the view was built with, so any list holding that same object
        // sees it as checked too.
        checkInItem.isChecked = true;
        checkInItem.isCheckedToday = true;
        updateViews();
    }

    public final void updateViews() {
        // Big mode uses 13sp text, 37x40 dp photos and a 37 dp today marker. Normal mode uses 11sp
        // text, 28x30 dp photos and a larger 41 dp today marker.
        if (this.item.isBigMode) {
            this.binding.dayText.setTextSize(13.0f);
            this.binding.pointsText.setTextSize(13.0f);
            this.binding.titleText.setTextSize(13.0f);
            this.binding.firstPhoto.getLayoutParams().width = DensityUtils.dp2px(37);
            this.binding.firstPhoto.getLayoutParams().height = DensityUtils.dp2px(40);
            this.binding.secondPhoto.getLayoutParams().width = DensityUtils.dp2px(37);
            this.binding.secondPhoto.getLayoutParams().height = DensityUtils.dp2px(40);
            this.binding.firstPhoto.getLayoutParams().height = DensityUtils.dp2px(40);
            this.binding.secondPhoto.getLayoutParams().width = DensityUtils.dp2px(37);
            this.binding.secondPhoto.getLayoutParams().height = DensityUtils.dp2px(40);
            this.binding.ivToday.getLayoutParams().width = DensityUtils.dp2px(37);
            this.binding.ivToday.getLayoutParams().height = DensityUtils.dp2px(37);
        } else {
            this.binding.dayText.setTextSize(11.0f);
            this.binding.pointsText.setTextSize(11.0f);
            this.binding.titleText.setTextSize(11.0f);
            this.binding.firstPhoto.getLayoutParams().width = DensityUtils.dp2px(28);
            this.binding.firstPhoto.getLayoutParams().height = DensityUtils.dp2px(30);
            this.binding.secondPhoto.getLayoutParams().width = DensityUtils.dp2px(28);
            this.binding.secondPhoto.getLayoutParams().height = DensityUtils.dp2px(30);
            this.binding.ivToday.getLayoutParams().width = DensityUtils.dp2px(41);
            this.binding.ivToday.getLayoutParams().height = DensityUtils.dp2px(41);
        }
        TextView textView = this.binding.dayText;
        CheckInBonusData.CheckInItem checkInItem = this.item;
        // Only an earlier check-in (isChecked true, isCheckedToday false) gets the fixed suffix
        // after the day. A day checked today or not yet checked shows the bare day value.
        textView.setText(!checkInItem.isCheckedToday && checkInItem.isChecked ? checkInItem.day + "已签" : checkInItem.day);
        // The day label auto-sizes from 9sp up to the mode's text size in 1sp steps. The final 2
        // is TypedValue.COMPLEX_UNIT_SP.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.binding.dayText, 9, this.item.isBigMode ? 13 : 11, 1, 2);
        // A checked cell shows the divider and both icons in place of the reward texts; an
        // unchecked cell shows the reverse.
        if (this.item.isChecked) {
            this.binding.divider.setVisibility(View.VISIBLE);
            this.binding.firstIcon.setVisibility(View.VISIBLE);
            this.binding.secondIcon.setVisibility(View.VISIBLE);
            this.binding.pointsText.setVisibility(View.GONE);
            this.binding.titleText.setVisibility(View.GONE);
        } else {
            this.binding.divider.setVisibility(View.GONE);
            this.binding.firstIcon.setVisibility(View.GONE);
            this.binding.secondIcon.setVisibility(View.GONE);
            this.binding.pointsText.setVisibility(View.VISIBLE);
            this.binding.titleText.setVisibility(View.VISIBLE);
        }
        View ivToday = this.binding.ivToday;
        Intrinsics.checkNotNullExpressionValue(ivToday, "ivToday");
        ivToday.setVisibility(this.item.isCheckedToday ? View.VISIBLE : View.GONE);
        List<CheckInBonusData.BonusItem> list = this.item.bonusList;
        // A null bonusList counts as zero entries. With no rewards, both reward columns are hidden
        // and the method returns before touching the photos or reward texts.
        int size = list != null ? list.size() : 0;
        if (size < 1) {
            this.binding.leftColumn.setVisibility(View.GONE);
            this.binding.llTwo.setVisibility(View.GONE);
            return;
        }
        View llTwo = this.binding.llTwo;
        Intrinsics.checkNotNullExpressionValue(llTwo, "llTwo");
        // The second column appears only when there are two or more rewards, and anything after
        // the second entry is never shown. For example, 3 rewards fill slots 0 and 1, and entry 2
        // is unused.
        llTwo.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        if (size > 1) {
            CheckInBonusData.BonusItem bonusItem = this.item.bonusList.get(1);
            // A null reward entry is skipped. A null or empty img leaves whatever image the photo
            // view already shows, while the text is still set from bonus.
            if (bonusItem != null) {
                String img = bonusItem.img;
                if (img != null) {
                    if (!TextUtils.isEmpty(img)) {
                        this.binding.secondPhoto.setUri(Uri.parse(img));
                    }
                }
                this.binding.titleText.setText(bonusItem.bonus);
            }
        }
        // Entry 0 always fills firstPhoto and pointsText once the list is non-empty.
        CheckInBonusData.BonusItem bonusItem2 = this.item.bonusList.get(0);
        if (bonusItem2 != null) {
            String img = bonusItem2.img;
            if (img != null) {
                if (!TextUtils.isEmpty(img)) {
                    this.binding.firstPhoto.setUri(Uri.parse(img));
                }
            }
            this.binding.pointsText.setText(bonusItem2.bonus);
        }
    }
}
