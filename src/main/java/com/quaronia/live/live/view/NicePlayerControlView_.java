/*
 * Subclass that inflates view_player_control into itself and fills the parent's view fields by id.
 * Each constructor registers the instance with its own notifier. onFinishInflate then inflates
 * once and has that notifier call onViewChanged, which looks up the button, labels and seek bar
 * and routes button clicks to onPlayClick. build creates an instance in code and runs the same
 * path by hand.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class NicePlayerControlView_ extends NicePlayerControlView implements HasViews, OnViewChangedListener {
    /**
     * Set before the first inflation so a second onFinishInflate call, from build and then from
     * the framework, does not add the layout twice.
     */
    public boolean injected = false;
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public final void initInjector() {
        // Swaps in this instance's notifier, registers the view with it, then restores the
        // previous notifier, so the registration lands only in this view's own notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    public static com.quaronia.live.live.view.NicePlayerControlView build(Context context) {
        NicePlayerControlView_ instance = new NicePlayerControlView_(context);
        // A view made in code gets no onFinishInflate from an inflater, so the call is made here
        // to inflate the layout and bind the children.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // inflate the layout and bind the views only once
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_player_control, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        playButton = (android.widget.ImageButton) hasViews.internalFindViewById(R.id.play);
        currTimeView = (android.widget.TextView) hasViews.internalFindViewById(R.id.curr_time);
        durationView = (android.widget.TextView) hasViews.internalFindViewById(R.id.duration);
        seekBar = (android.widget.SeekBar) hasViews.internalFindViewById(R.id.seek_bar);
        // This local shadows the field; if the layout has no R.id.play view, no click listener is
        // set and taps never reach onPlayClick.
        View playButton = (View) this.playButton;
        if (playButton != null) {
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NicePlayerControlView_.this.onPlayClick();
                }
            });
        }
    }


    public NicePlayerControlView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public NicePlayerControlView_(Context context) {
        super(context);
        initInjector();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
