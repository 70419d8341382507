/*
 * Shows a country inside an inflated layout, either as its display name or as "name +prefix", and
 * reports the matched Country to a listener. The country is looked up in the country list by id
 * or, through setUserAreaCodeAudo, by the SIM's country code. A lookup with no match changes
 * nothing. Clicks set through setOnClickListener go to the inner container.
 */
package com.quaronia.live.views.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.live.R;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import unnamed.FollowPresenter;
import unnamed.SimCardUtils;

public class AreaCodeView extends RelativeLayout {

    public WeakReference<Context> contextRef;
    public RelativeLayout container;
    public TextView areaCodeText;
    public ImageView flagImage;
    /**
     * When true, only the display name is shown, without the phone prefix.
     */
    public boolean onlyShowCountryName = false;

    public AreaCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        LayoutInflater.from(contextRef.get()).inflate(R.layout.view_area_code, this);
        container = (RelativeLayout) findViewById(R.id.container);
        areaCodeText = (TextView) findViewById(R.id.area_code);
        flagImage = (ImageView) findViewById(R.id.flag_image);
    }

    public final void setCountryByCode(final String code,
                                       final OnCountrySelectedListener onCountrySelectedListener) throws Exception {
        // Takes the first country whose id equals code, or whose country code equals it ignoring
        // case. With no match, the text stays as it was and the listener is not called.
        FollowPresenter.getCountryList(true)
                .filter(new Predicate<Country>() {
                    @Override
                    public boolean test(Country country) throws Exception {
                        // code must be non-null because it is the receiver of equals. It is a
                        // country id or the SIM's ISO code.
                        return code.equals(country.countryId) || code.equalsIgnoreCase(country.countryCode);
                    }
                })
                .firstElement()
                .subscribe(new Consumer<Country>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(Country c) {
                        if (onlyShowCountryName) {
                            areaCodeText.setText(c.getDisplayName(getContext()));
                        } else {
                            // Same "name +prefix" form as AreaCodeBlockView.formatCountryText. For
                            // example, a country named France with prefix 33 shows "France +33".
                            areaCodeText.setText(c.getDisplayName(getContext()) + " +" + c.phonePrefix);
                        }
                        // The listener runs after the text is set, so getAreaCode already returns
                        // the new text.
                        onCountrySelectedListener.onCountrySelected(c);
                    }
                });
    }

    /**
     * 从SIM卡中获取用户Zipcode并自动设置
     *
     * @param onCountrySelectedListener 国家选择回调
     */
    public void setUserAreaCodeAudo(OnCountrySelectedListener onCountrySelectedListener) {
        try {
            String simCountryIso = SimCardUtils.getZipCode(contextRef.get());
            // A null or empty SIM code skips the lookup and leaves the view unchanged.
            if (!TextUtils.isEmpty(simCountryIso)) {
                setCountryByCode(simCountryIso, onCountrySelectedListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAreaCode() {
        return areaCodeText.getText().toString();
    }

    public void setAreaCode(String areaCode) {
        areaCodeText.setText(areaCode);
    }

    public String getSimCardZipCode() {
        String simCountryZipCode = "";
        try {
            // Any exception is swallowed, leaving the empty default.
            simCountryZipCode = SimCardUtils.getZipCode(contextRef.get());
        } catch (Exception e) {

        }
        return simCountryZipCode;
    }

    public void setIsOnlyShowCountryName(boolean onlyShowCountryName) {
        this.onlyShowCountryName = onlyShowCountryName;
    }

    public interface OnCountrySelectedListener {
        void onCountrySelected(Country country);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Clicks are attached to the inner container rather than to this view itself.
        container.setOnClickListener(listener);
    }

}
