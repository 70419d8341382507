/*
 * Shows one line of progress text, a fixed label followed by the gift count over the maximum
 * count, both kept in fields. Each setter stores its value and rebuilds the whole text using the
 * current value of the other field, so the two can be called in either order after construction.
 */
package com.quaronia.live.live.view.pk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class PkPunishmentTipView extends LinearLayout {
    public int giftNum;
    public int maxNum;
    public AppCompatTextView tipText;

    public PkPunishmentTipView(Context context) {
        super(context);
        initView(context);
    }

    public PkPunishmentTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkPunishmentTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflates the layout into this view and keeps only its text view, which both setters
        // write to.
        this.tipText = inflate(context, 2131559241, this).findViewById(2131364655);
    }

    public void setGiftNum(int num) {
        // A positive count below the current one is ignored
        if (num > 0 && num < this.giftNum) {
            return;
        }
        // Reached for a count of zero or less, or one not below the current count. With giftNum 5
        // and maxNum 10: setGiftNum(3) is ignored; setGiftNum(7) shows 7/10; setGiftNum(0) resets
        // the count to 0 and shows 0/10.
        this.giftNum = num;

        String content = "集神灯解药 " + giftNum + "/" + maxNum;
        tipText.setText(content);
    }

    public int getNum() {
        return giftNum;
    }

    public void setMaxNum(int number) {
        this.maxNum = number;

        String content = "集神灯解药 " + this.giftNum + "/" + maxNum;
        tipText.setText(content);
    }

    public int getMaxNum() {
        return maxNum;
    }
}
