/*
 * Displays one country name; countryText is bound only by the subclass that inflates
 * view_choose_country, so setData must be called on an instance built through it after inflation.
 */
package com.quaronia.live.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_choose_country)
public class ChooseCountryView extends LinearLayout {

    @ViewById(R.id.country_text)
    public TextView countryText;

    public ChooseCountryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String country) {
        countryText.setText(country);
    }
}
