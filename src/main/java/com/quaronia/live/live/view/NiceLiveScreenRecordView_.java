/*
 * Layout and view binding for NiceLiveScreenRecordView. Each constructor registers this view as a
 * listener on its own notifier. onFinishInflate inflates view_live_screen_record into the view
 * once and fires that notifier. onViewChanged then fills the parent's @ViewById fields and routes
 * both button clicks to onCaptureClick. Those fields are assigned only there, so the parent's
 * methods that touch child views need onFinishInflate to have run first. The framework calls it
 * after inflation from XML.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceLiveScreenRecordView_ extends NiceLiveScreenRecordView implements HasViews, OnViewChangedListener {
    /**
     * Stops a second onFinishInflate call from adding another copy of the layout and binding
     * again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public NiceLiveScreenRecordView_(Context context) {
        super(context);
        initNotifier();
    }

    public NiceLiveScreenRecordView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initNotifier();
    }

    public NiceLiveScreenRecordView_(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initNotifier();
    }

    public NiceLiveScreenRecordView_(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        initNotifier();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_live_screen_record, this);
            // Runs onViewChanged with this view as the finder, so lookups search the children just
            // inflated.
            injector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's injector the current notifier just long enough to register on it, then
     * restores the previous one so views being built around it keep their own notifier.
     */
    private void initNotifier() {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    /**
     * Lookup hook used by onViewChanged; it searches this view's own hierarchy.
     */
    @Override
    public final <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // The casts must match the widget types in the layout; a different widget under one of
        // these ids throws ClassCastException.
        this.guideView = (ImageView) viewFinder.internalFindViewById(R.id.capture_video_guide);
        this.progressBar = (ProgressBar) viewFinder.internalFindViewById(R.id.capture_prograssbar);
        this.captureButton = (ImageView) viewFinder.internalFindViewById(R.id.start_capture);
        this.cancelButton = (Button) viewFinder.internalFindViewById(R.id.cancel_capture);
        this.watermarkLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.watermark);
        this.recordingText = (TextView) viewFinder.internalFindViewById(R.id.text_recording);
        this.idText = (TextView) viewFinder.internalFindViewById(R.id.tv_id);
        // A button missing from the layout gets no listener. Both buttons share onCaptureClick,
        // which tells them apart by id.
        if (this.captureButton != null) {
            this.captureButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    NiceLiveScreenRecordView_.this.onCaptureClick(v);
                }
            });
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    NiceLiveScreenRecordView_.this.onCaptureClick(v);
                }
            });
        }
    }
}
