/*
 * Shows the first step of the shop guide. initView inflates the step layout into this
 * RelativeLayout and routes clicks on its text button, rather than a tap mask, to onStepOneClick
 * of the listener. Each constructor calls initView, so the button is wired before any listener is
 * set.
 */
package com.quaronia.live.live.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.live.R;

import unnamed.GuideClickListener;
import unnamed.OnViewClickListener;

public class ShopGuideStepOneView extends RelativeLayout {
    /**
     * The click handler looks this field up at click time instead of capturing it when it is
     * wired, so setGuideClickListener may be called at any point. While it is null, button clicks
     * are ignored.
     */
    public GuideClickListener guideClickListener;

    public ShopGuideStepOneView(Context context) {
        super(context);
        this.initView(context);
    }

    public ShopGuideStepOneView(Context context, AttributeSet attr) {
        super(context, attr);
        this.initView(context);
    }

    public ShopGuideStepOneView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.initView(context);
    }

    public final void initView(Context context) {
        // The third argument attaches the inflated children to this view itself.
        View root = inflate(context, R.layout.view_shop_guide_step_one, this);

        TextView ibTextButton = root.findViewById(R.id.ib_text_button);
        ibTextButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                if (guideClickListener != null) {
                    guideClickListener.onStepOneClick();
                }
            }
        });
    }

    public void setGuideClickListener(GuideClickListener guideClickListener) {
        this.guideClickListener = guideClickListener;
    }
}
