/*
 * A final subclass that inflates view_share_photo_to_wx into itself on the first onFinishInflate
 * and then binds SharePhotoToWxView's seven annotated view fields. init_ makes the private
 * notifier current just long enough to register this view as its listener, then restores the
 * previous notifier. notifyViewChanged later runs onViewChanged, which looks up each child by id.
 * Until then every view field is null, so setData must wait for inflation.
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

public final class SharePhotoToWxView_
    extends SharePhotoToWxView
    implements HasViews, OnViewChangedListener
{

    private boolean mAlreadyInflated;
    private final OnViewChangedNotifier mInternalActivityHolder = new OnViewChangedNotifier();

    public SharePhotoToWxView_(Context context) {
        super(context);
        init_();
    }

    public SharePhotoToWxView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }


    private void init_() {
        // helper keeps the notifier that was current before, so restoring it leaves enclosing
        // views' registrations untouched.
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(mInternalActivityHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(helper);

    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate from inflating the layout again and rebinding
        // fields to a duplicate set of children.
        if (!mAlreadyInflated) {
            mAlreadyInflated = true;
            inflate(getContext(), R.layout.view_share_photo_to_wx, this);
            // Notifying after inflation lets the id lookups in onViewChanged find the new
            // children.
            mInternalActivityHolder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; an id that names a view of another type makes the
        // cast throw.
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_text));
        posterImage = ((ImageView) hasViews.internalFindViewById(R.id.poster_image));
        countText = ((TextView) hasViews.internalFindViewById(R.id.count_text));
        qrCodeImage = ((ImageView) hasViews.internalFindViewById(R.id.qr_code_image));
        avatarImage = ((ImageView) hasViews.internalFindViewById(R.id.avatar_image));
        subtitleText = ((TextView) hasViews.internalFindViewById(R.id.subtitle_text));
        nameText = ((TextView) hasViews.internalFindViewById(R.id.name_text));

    }

}
