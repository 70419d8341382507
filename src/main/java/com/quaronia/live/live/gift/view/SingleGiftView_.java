/*
 * Extends SingleGiftView so that it inflates single_gift_layout into itself and fills the
 * progressBar and giftImage fields. Each constructor registers the view as a listener on its own
 * notifier. The first onFinishInflate inflates the layout, and then the notifier calls
 * onViewChanged, which looks up both children by id. The alreadyInflated_ flag stops a repeated
 * onFinishInflate from inflating the layout twice.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.ui.progressbar.DonutProgress;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingleGiftView_ extends SingleGiftView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SingleGiftView_(Context context) {
        super(context);
        init_();
    }

    public SingleGiftView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init_();
    }

    public SingleGiftView_(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init_();
    }

    public final void init_() {
        OnViewChangedNotifier onViewChangedNotifier = this.onViewChangedNotifier_;
        // replaceNotifier makes this view's notifier the current one and returns the previous one.
        // The register call therefore attaches to this view's notifier, and the previous notifier
        // is then restored.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override // android.view.View
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.single_gift_layout, this);
            // This runs only after inflate, so the id lookups in onViewChanged find the new
            // children.
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        // The cast is unchecked, and T comes from the caller's expected type. A mismatch appears
        // as a ClassCastException at the caller.
        return (T) findViewById(i);
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        this.progressBar = (DonutProgress) hasViews.internalFindViewById(R.id.com_progressbar);
        this.giftImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.gift_img);
    }
}
