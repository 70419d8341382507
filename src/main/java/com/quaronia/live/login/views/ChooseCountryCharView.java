/*
 * Displays one text label; the subclass inflates view_choose_country_char and binds charText, so
 * setData works only on an instance built through that subclass after inflation.
 */
package com.quaronia.live.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_choose_country_char)
public class ChooseCountryCharView extends LinearLayout {

    @ViewById(R.id.char_text)
    public TextView charText;

    public ChooseCountryCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setData(String charData) {
        charText.setText(charData);
    }
}
