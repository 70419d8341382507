/*
 * Section header for the recommended-user list that shows one title. setData unwraps a
 * RecommendUesrData.HeadBean from an AdapterItem, and bindView applies its text and a top padding
 * chosen by the header's position.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.data.enumerable.RecommendUesrData;
import com.quaronia.nicestory.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AdapterItem;
import unnamed.DensityUtils;

@EViewGroup(2131559262)
public class RecommendForRegisterHeaderViewV5 extends RelativeLayout {

    @ViewById(R.id.title)
    public TextView titleView;

    public RecommendUesrData.HeadBean headData;

    public RecommendForRegisterHeaderViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(2131100065);
    }

    public final void bindView() {
        if (headData == null) {
            return;
        }

        // A null or empty text keeps the previous title, which a reused view would still show.
        if (!TextUtils.isEmpty(headData.getText())) {
            titleView.setText(headData.getText());
        }

        // The header at position 0 gets 6dp of top padding and every other header gets 28dp. The
        // dp values are converted to pixels by DensityUtils.
        if(headData.getPosition() == 0){
            titleView.setPadding(0, DensityUtils.dipToPx(6.0f), 0, 0);
        }else{
            titleView.setPadding(0, DensityUtils.dipToPx(28.0f), 0, 0);
        }

    }

    public void setData(AdapterItem data) {
        // The AdapterItem's payload must be a HeadBean; any other type throws ClassCastException
        // here.
        headData = (RecommendUesrData.HeadBean) data.getData();
        bindView();
    }
}
