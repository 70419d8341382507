/*
 * Two-step guide overlay. The first page shows a Next button; tapping it moves the pager to page
 * two and swaps Next for Complete. Complete or Skip store false under the guide preference key,
 * then notify the GuideClickListener if one is set. The child view fields are bound by id only
 * after the layout is inflated, so onGuideClick must not run before that.
 */
package com.quaronia.live.main.friends.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.ScrollableViewPager;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.GuideClickListener;
import unnamed.PreferenceUtils;

@EViewGroup
public class FindFriendGuideView extends RelativeLayout {

    @ViewById
    TextView nextTextView;
    @ViewById
    TextView completeTextView;
    @ViewById
    ScrollableViewPager viewPager;
    /**
     * Optional; with no listener, finishing the guide only saves the preference.
     */
    private GuideClickListener listener;

    public FindFriendGuideView(Context context) {
        super(context);
    }

    public FindFriendGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindFriendGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FindFriendGuideView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public void setClickListener(GuideClickListener clickListener) {
        this.listener = clickListener;
    }

    @Click
    public final void onGuideClick(View v) {
        // Any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_guide_next:
                nextTextView.setVisibility(GONE);
                completeTextView.setVisibility(VISIBLE);
                // This is the only way the guide advances, since swiping is turned off on the
                // pager when it is bound.
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_guide_complete:
            case R.id.tv_guide_skip:
                // The flag is saved before the callback, so it is stored even if the listener
                // removes or closes this view.
                PreferenceUtils.putBoolean("key_find_friends_guide", false);
                if (listener != null) {
                    listener.onGuideFinished();
                }
                break;
        }
    }

}
