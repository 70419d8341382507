/*
 * A ranking row that shows one text line taken as-is from a String bound as data. If the bound
 * data is of another type, the previously shown text stays unchanged.
 */
package com.quaronia.live.live.view.pk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.live.discovery.views.BaseItemView;

public class PkRankTopIncomeView extends BaseItemView {
    public AppCompatTextView incomeText;

    public PkRankTopIncomeView(Context context) {
        super(context);
        initView(context);
    }

    public PkRankTopIncomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkRankTopIncomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflates the layout into this view and keeps only the text view that updateViews writes
        // to.
        incomeText = inflate(context, 2131558897, this).findViewById(2131364699);
    }

    @Override
    public void updateViews() {
        if (data.getData() instanceof String) {
            incomeText.setText((String) data.getData());
        }
    }
}
