/*
 * Subclass that inflates the select-all header layout into itself once and binds the title and
 * button. The constructor registers the view with its own notifier. onFinishInflate inflates on
 * its first call and then notifies, which runs onViewChanged to assign the fields and route button
 * clicks to onSelectAllClick.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendForRegisterHeaderView_ extends RecommendForRegisterHeaderView implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating so the layout is added only once, even if onFinishInflate is called
     * again.
     */
    public boolean initialized_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendForRegisterHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        // Registration targets the current notifier, so this view's notifier is swapped in for the
        // call and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            // The header layout is inflated into this view itself, which already acts as its
            // RelativeLayout parent.
            inflate(getContext(), 2131559261, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.header_title));
        selectAllButton = ((Button) hasViews.internalFindViewById(R.id.header_btn));

        // Without a button in the layout, no click handling is wired and onSelectAllClick is never
        // reached.
        if (selectAllButton != null) {
            selectAllButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSelectAllClick();
                }
            });
        }
    }

}
