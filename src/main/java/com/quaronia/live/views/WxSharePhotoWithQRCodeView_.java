/*
 * Wraps the share-photo view so that its layout is inflated into it and its photo, id text, QR
 * code, title, description and watermark fields are filled from that layout. Construction
 * registers the view as a listener on its own notifier. The first onFinishInflate inflates the
 * layout and fires that notifier, which calls onViewChanged to look up the children.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WxSharePhotoWithQRCodeView_ extends com.quaronia.live.views.WxSharePhotoWithQRCodeView
    implements HasViews, OnViewChangedListener {


    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    public WxSharePhotoWithQRCodeView_(Context context) {
        super(context);
        init_();
    }

    public WxSharePhotoWithQRCodeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public final void onFinishInflate() {
        // The inflated flag stops a second call from adding the layout's children twice. The
        // superclass method still runs on every call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.wx_share_photo_with_qrcode, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's own notifier is
        // swapped in for the call and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifiers = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifiers);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Runs once the layout has been inflated. An id missing from the layout leaves its field
        // null.
        this.photoView = (ImageView) hasViews.internalFindViewById(R.id.image_view);
        this.idText = (TextView) hasViews.internalFindViewById(R.id.user_id);
        this.qrCodeView = (ImageView) hasViews.internalFindViewById(R.id.qr_code);
        this.titleText = (TextView) hasViews.internalFindViewById(R.id.text_title);
        this.descriptionText = (TextView) hasViews.internalFindViewById(R.id.text_des);
        this.idIcon = (ImageView) hasViews.internalFindViewById(R.id.watermark);
    }

}
