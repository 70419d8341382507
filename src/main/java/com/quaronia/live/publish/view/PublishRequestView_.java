/*
 * Binds PublishRequestView's widgets and turns its button clicks into EventBus events. The
 * constructor registers this view with its own notifier. onFinishInflate then inflates the layout
 * once and notifies that notifier, which runs onViewChanged to look up each widget and attach
 * click listeners. Delete posts a PublishRequestOperateEvent with code 1; refresh resets progress
 * and posts code 2.
 */
package com.quaronia.live.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.publish.event.PublishRequestOperateEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class PublishRequestView_ extends PublishRequestView implements
        HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PublishRequestView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The notifier is swapped in only for the registration and the previous one is restored,
        // so the registration lands on this instance's notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static PublishRequestView build(Context context, AttributeSet attrs) {
        // Built in code rather than from XML, so onFinishInflate is called by hand to inflate the
        // layout and bind the views.
        PublishRequestView_ publishMulImageView = new PublishRequestView_(context, null);
        publishMulImageView.onFinishInflate();
        return publishMulImageView;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a second call from inflating the layout again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_publish_mul_image_view, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        image = finder.internalFindViewById(R.id.img_pic);
        statusText = finder.internalFindViewById(R.id.txt_status);
        refreshButton = finder.internalFindViewById(R.id.btn_refresh);
        deleteButton = finder.internalFindViewById(R.id.btn_delete);
        progressBar = finder.internalFindViewById(R.id.upload_progress);
        // A listener is attached only when the layout holds that button id.
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PublishRequestView_.this.clearRequest();
                }
            });
        }
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PublishRequestView_.this.refreshRequest();
                }
            });
        }
    }

    private void clearRequest() {
        EventBus.getDefault().post(new PublishRequestOperateEvent(request, 1));
    }

    private void refreshRequest() {
        // Zeroes the shared progress before the refresh event is sent.
        progress = 0;
        EventBus.getDefault().post(new PublishRequestOperateEvent(request, 2));
    }
}
