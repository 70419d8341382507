/*
 * Shows the second step of the shop guide. It inflates the step layout into this RelativeLayout
 * and turns taps on the tap mask into onStepTwoClick calls on a listener. Every constructor calls
 * initView, so the mask is wired before setGuideClickListener runs.
 */
package com.quaronia.live.live.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quaronia.live.R;

import unnamed.GuideClickListener;
import unnamed.OnViewClickListener;

public class ShopGuideStepTwoView extends RelativeLayout {
    /**
     * The handler reads this field on each tap rather than keeping a copy, so it can be set at any
     * time. While it is null, taps are dropped.
     */
    public GuideClickListener guideClickListener;

    public ShopGuideStepTwoView(Context context) {
        super(context);
        this.initView(context);
    }

    public ShopGuideStepTwoView(Context context, AttributeSet attr) {
        super(context, attr);
        this.initView(context);
    }

    public ShopGuideStepTwoView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.initView(context);
    }

    public final void initView(Context context) {
        // Passing this as the root attaches the inflated layout to this view itself.
        View root = inflate(context, R.layout.view_shop_guide_step_two, this);

        View tapMask = root.findViewById(R.id.tap_mask);
        tapMask.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                if (guideClickListener != null) {
                    guideClickListener.onStepTwoClick();
                }
            }
        });
    }

    public void setGuideClickListener(GuideClickListener guideClickListener) {
        this.guideClickListener = guideClickListener;
    }
}
