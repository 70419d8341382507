/*
 * Shows a country in an inflated text view, either as its display name alone or as "name +prefix",
 * and reports the matched Country to a listener. setup picks the lookup key: a given country id
 * or, with useSimCountry, the SIM's country code. setCountryByCode then searches the country list
 * for the first match, and only on a match does it set the text and call the listener.
 * getAreaCodeWithoutCountry reads the "+prefix" back out of the shown text.
 */
package com.quaronia.live.views.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.live.R;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import unnamed.Logger;
import unnamed.FollowPresenter;
import unnamed.SimCardUtils;

public class AreaCodeBlockView extends FrameLayout {

    public WeakReference<Context> contextRef;
    public TextView areaCodeText;
    /**
     * When true, the text is the name only, and getAreaCodeWithoutCountry then returns it whole.
     */
    public boolean onlyShowCountryName = false;

    public AreaCodeBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        LayoutInflater.from(contextRef.get()).inflate(R.layout.view_area_code_block, this);
        areaCodeText = (TextView) findViewById(R.id.area_code);
    }

    public final void setCountryByCode(final String code,
                                       final OnCountrySelectedListener onCountrySelectedListener) throws Exception {
        // Uses the first country whose id equals code, or whose country code equals it ignoring
        // case. If none matches, firstElement completes empty, the text stays unchanged and the
        // listener is not called.
        FollowPresenter.getCountryList(true)
                .filter(new Predicate<Country>() {
                    @Override
                    public boolean test(Country country) throws Exception {
                        // code must be non-null because it is the receiver of equals. It is a
                        // country id (saved or picked) or the SIM's ISO code.
                        return code.equals(country.countryId) || code.equalsIgnoreCase(country.countryCode);
                    }
                })
                .firstElement()
                .subscribe(new Consumer<Country>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(@NonNull Country c) {
                        if (onlyShowCountryName) {
                            areaCodeText.setText(c.getDisplayName(getContext()));
                        } else {
                            areaCodeText.setText(formatCountryText(c));
                        }
                        // The listener is called after the text is set, so it can read the new
                        // value through getAreaCode.
                        onCountrySelectedListener.onCountrySelected(c);
                    }
                });
    }

    /**
     * Shows the country with id code, or with useSimCountry the SIM's country; the listener gets
     * the country shown.
     */
    public void setup(String code, OnCountrySelectedListener onCountrySelectedListener, boolean useSimCountry) {
        // With useSimCountry the code argument is ignored, and an empty SIM code leaves the view
        // unchanged.
        if (useSimCountry) {
            setUserAreaCodeAudo(onCountrySelectedListener);
            return;
        }
        try {
            setCountryByCode(code, onCountrySelectedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAreaCodeWithoutCountry() {
        try {
            // Splitting on " +" with limit -1 and taking the last piece turns "France +33" into
            // "+33". Taking the last piece keeps the prefix even if the name itself contains " +".
            String[] areaCodeWithoutCountry = areaCodeText.getText().toString().split(" \\+", -1);
            if (areaCodeWithoutCountry.length > 1) {
                return "+" + areaCodeWithoutCountry[areaCodeWithoutCountry.length - 1];
            } else {
                // No " +" means the text is not in "name +code" form, e.g. it was set through
                // setAreaCode or in name-only mode, so the whole text is returned.
                Logger.log("AreaCodeBlockView", "AreaCode = " + areaCodeText.getText());
                return areaCodeText.getText().toString();
            }
        } catch (Exception e) {
            Logger.log("AreaCodeBlockView", "AreaCode = " + areaCodeText.getText()
                    + ";\tException = " + e.getMessage());
            e.printStackTrace();
            return areaCodeText.getText().toString();
        }
    }

    /**
     * 从SIM卡中获取用户Zipcode并自动设置
     *
     * @param onCountrySelectedListener 国家选择回调
     */
    public void setUserAreaCodeAudo(OnCountrySelectedListener onCountrySelectedListener) {
        try {
            String simCountryIso = SimCardUtils.getZipCode(contextRef.get());
            if (!TextUtils.isEmpty(simCountryIso)) {
                setCountryByCode(simCountryIso, onCountrySelectedListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String formatCountryText(Country country) {
        // getAreaCodeWithoutCountry splits this "name +prefix" form back apart. A null country
        // gives an empty string.
        return country == null ? "" : (country.getDisplayName(getContext()) + " +" + country.phonePrefix);
    }

    public String getAreaCode() {
        return areaCodeText.getText().toString();
    }

    /**
     * Text set here bypasses the country lookup and the listener.
     */
    public void setAreaCode(String areaCode) {
        areaCodeText.setText(areaCode);
    }

    public String getSimCardZipCode() {
        String simCountryZipCode = "";
        try {
            // Any exception is swallowed, and the empty default is returned.
            simCountryZipCode = SimCardUtils.getZipCode(contextRef.get());
        } catch (Exception e) {

        }
        return simCountryZipCode;
    }

    public void setIsOnlyShowCountryName(boolean onlyShowCountryName) {
        this.onlyShowCountryName = onlyShowCountryName;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Clicks go to the text view, not to this frame.
        areaCodeText.setOnClickListener(listener);
    }

    public interface OnCountrySelectedListener {
        void onCountrySelected(Country country);
    }

}
