/*
 * View for a campaign entry point that stores its entrance data and, when a display URL is
 * present, sizes and loads the picture from it. The picView field is filled by the generated
 * subclass after inflation, so setData must run only after that binding.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.ActivityEntranceData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

/**
 * @Description: 运营活动入口
 */
@EViewGroup
public class OperationalActivitiesEntranceView extends RelativeLayout {


    /**
     * Kept so the generated subclass's click handler can read the activity URL.
     */
    ActivityEntranceData data;


    @ViewById
    protected RemoteDraweeView picView;
    public OperationalActivitiesEntranceView(Context context) {
        super(context);
    }

    public OperationalActivitiesEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OperationalActivitiesEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setData(ActivityEntranceData dataV) {
        if (dataV == null)
            return;

        data=dataV;
        // With an empty display URL the data is still stored but the picture keeps its current
        // size and image.
        if(!TextUtils.isEmpty(dataV.getAndroidShowUrl())) {
            RelativeLayout.LayoutParams layoutParams =  (LayoutParams) picView.getLayoutParams();
            // Both dimensions use half the stored value as dp, e.g. a stored width of 200 becomes
            // dp2px(100).
            layoutParams.width = DensityUtils.dp2px(data.getAndroidShowWidth() / 2);
            layoutParams.height = DensityUtils.dp2px(data.getAndroidShowHeight() / 2);
            picView.setLayoutParams(layoutParams);
            Uri uri= Uri.parse(dataV.getAndroidShowUrl());
            picView.setUri(uri);
        }

    }

}
