/*
 * A final subclass that inflates view_share_live into itself on the first onFinishInflate and then
 * binds ShareLiveView's seven annotated view fields. init_ makes the private notifier current just
 * long enough to register this view as its listener, then restores the previous notifier.
 * notifyViewChanged later calls onViewChanged, which looks up each child by id and assigns it.
 * Every view field is null until then, so ShareLiveView's setters cannot run earlier.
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

public final class ShareLiveView_
    extends ShareLiveView
    implements HasViews, OnViewChangedListener
{

    private boolean mAlreadyInflated;
    private final OnViewChangedNotifier mInternalActivityHolder = new OnViewChangedNotifier();

    public ShareLiveView_(Context context) {
        super(context);
        init_();
    }

    public ShareLiveView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }


    private void init_() {
        // replaceNotifier returns the notifier that was current before; helper keeps it so it can
        // be put back and enclosing views are not affected.
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(mInternalActivityHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(helper);

    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate from inflating the layout again and rebinding
        // the fields to the new copies.
        if (!mAlreadyInflated) {
            mAlreadyInflated = true;
            inflate(getContext(), R.layout.view_share_live, this);
            // Binding runs only after inflation, so each lookup can find the children just added.
            mInternalActivityHolder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null if the layout has no such id; the cast fails if the id names a view
        // of another type.
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_text));
        posterImage = ((ImageView) hasViews.internalFindViewById(R.id.poster_image));
        userAvatar = ((ImageView) hasViews.internalFindViewById(R.id.user_avatar));
        qrCodeImage = ((ImageView) hasViews.internalFindViewById(R.id.qr_code_image));
        subtitleText = ((TextView) hasViews.internalFindViewById(R.id.subtitle_text));
        nameText = ((TextView) hasViews.internalFindViewById(R.id.name_text));
        footerText = ((TextView) hasViews.internalFindViewById(R.id.footer_text));

    }

}
