/*
 * A LinearLayout row that shows a single string; ChooseUserCharView_ inflates its layout and binds
 * charText.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558577)
public class ChooseUserCharView extends LinearLayout {

    @ViewById(2131362149)
    public TextView charText;

    public ChooseUserCharView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setData(String str) {
        // charText is bound only during inflation, so calling setData on a view not yet inflated
        // throws a NullPointerException.
        charText.setText(str);
    }
}
