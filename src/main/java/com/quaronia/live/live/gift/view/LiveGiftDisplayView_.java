/*
 * Inflates view_ly_gift_display into the parent view, binds the parent's view fields by id,
 * connects avatar and name taps to onUserClick, and then calls initViews. The constructor
 * registers this object on its own notifier. onFinishInflate then inflates once and notifies,
 * which runs onViewChanged, so the parent's view fields stay null until inflation finishes.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveGiftDisplayView_ extends LiveGiftDisplayView implements HasViews, OnViewChangedListener {

    /**
     * Makes sure the layout is inflated only once, even if onFinishInflate is called again.
     */
    public boolean hasInflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public LiveGiftDisplayView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            // Children are added and bound before the parent's onFinishInflate runs.
            View.inflate(getContext(), R.layout.view_ly_gift_display, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = hasViews.internalFindViewById(R.id.avatar);
        nameView = (TextView) hasViews.internalFindViewById(R.id.name);
        textSwitcher = (TextSwitcher) hasViews.internalFindViewById(R.id.textSwitcher);
        numberView = (DribbleNumberView) hasViews.internalFindViewById(R.id.numbers);
        animView = (SimpleDraweeView) hasViews.internalFindViewById(R.id.anim);
        animContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.anim_container);
        backgroundView = hasViews.internalFindViewById(R.id.gift_display_top_background);

        {
            View view = avatarView;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveGiftDisplayView_.this.onUserClick();
                    }
                });
            }
        }

        {
            View view = nameView;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveGiftDisplayView_.this.onUserClick();
                    }
                });
            }
        }

        // Runs after the fields are bound, because initTextSwitcher uses textSwitcher.
        initViews();
    }

    public final void registerNotifier() {
        // Makes this instance's notifier current just while registering, so the listener lands on
        // it, then restores the previous notifier for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
