/*
 * Subclass of FMAdjustAudioView that inflates view_fm_adjust_video into itself, binds the six
 * preset buttons, and routes clicks on the three plain buttons and the headset switch into
 * onAudioTypeClick. Construction registers the view on its own notifier through init;
 * onFinishInflate then inflates once and fires that notifier, so onViewChanged runs the lookups
 * and wiring and finishes with setupClickListener.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FMAdjustAudioView_ extends FMAdjustAudioView implements HasViews, OnViewChangedListener {
    private boolean inflated;
    private final OnViewChangedNotifier notifier;

    /**
     * Swaps this view's notifier in as current, registers this view on it, then puts the previous
     * notifier back, so only this instance's notifier calls onViewChanged.
     */
    private void init() {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    public FMAdjustAudioView_(Context context) {
        super(context);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        init();
    }

    public FMAdjustAudioView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        init();
    }

    public FMAdjustAudioView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        init();
    }

    public FMAdjustAudioView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.inflated = false;
        this.notifier = new OnViewChangedNotifier();
        init();
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps repeated calls from inflating and wiring the layout twice; the superclass
        // call runs either way.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_fm_adjust_video, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each field takes whatever view has that id in the inflated layout, or null if the id is
        // missing.
        this.originalBtn = (RemoteDraweeView) hasViews.internalFindViewById(R.id.original_btn);
        this.studioBtn = (RemoteDraweeView) hasViews.internalFindViewById(R.id.studio_btn);
        this.ktvBtn = (RemoteDraweeView) hasViews.internalFindViewById(R.id.ktv_btn);

        this.originalSelectedBtn = (RemoteDraweeView) hasViews.internalFindViewById(R.id.original_btn_selected);
        this.studioSelectedBtn = (RemoteDraweeView) hasViews.internalFindViewById(R.id.studio_btn_selected);
        this.ktvSelectedBtn = (RemoteDraweeView) hasViews.internalFindViewById(R.id.ktv_btn_selected);


        // Kept local: the headset switch needs only a click listener, not a field.
        View headsetSwitch = hasViews.internalFindViewById(R.id.headset_switch);
        // Each listener is attached only when its view exists, so a missing id skips its wiring
        // instead of failing. The selected overlays get no listener here.
        if (this.originalBtn != null) {
            this.originalBtn.setOnClickListener(new OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // Clicks pass the tapped view itself, so onAudioTypeClick can tell the buttons
                    // apart by id.
                    FMAdjustAudioView_.this.onAudioTypeClick(view);
                }
            });
        }
        if (this.studioBtn != null) {
            this.studioBtn.setOnClickListener(new OnClickListener() {

                @Override
                public final void onClick(View view) {
                    FMAdjustAudioView_.this.onAudioTypeClick(view);
                }
            });
        }
        if (this.ktvBtn != null) {
            this.ktvBtn.setOnClickListener(new OnClickListener() {

                @Override
                public final void onClick(View view) {
                    FMAdjustAudioView_.this.onAudioTypeClick(view);
                }
            });
        }
        if (headsetSwitch != null) {
            headsetSwitch.setOnClickListener(new OnClickListener() {

                @Override
                public final void onClick(View view) {
                    FMAdjustAudioView_.this.onAudioTypeClick(view);
                }
            });
        }
        // Runs last, after every view is bound and wired, which is the order @AfterViews methods
        // rely on.
        this.setupClickListener();
    }
}
