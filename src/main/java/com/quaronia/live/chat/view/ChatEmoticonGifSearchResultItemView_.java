/*
 * Assigns the image view field of ChatEmoticonGifSearchResultItemView through the
 * AndroidAnnotations runtime. Each constructor registers this view as a listener on its own
 * OnViewChangedNotifier. onFinishInflate inflates the item layout into the view once and fires
 * that notifier, and onViewChanged then looks up the image child. The field stays null until that
 * chain has run.
 */
package com.quaronia.live.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.auth.R;
import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatEmoticonGifSearchResultItemView_ extends ChatEmoticonGifSearchResultItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so that later calls skip inflating and notifying.
     */
    public boolean inflated_;
    public final OnViewChangedNotifier onViewChangedNotifier_;

    public ChatEmoticonGifSearchResultItemView_(Context context) {
        super(context);
        this.inflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        this.init_();
    }

    public ChatEmoticonGifSearchResultItemView_(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.inflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        this.init_();
    }

    public ChatEmoticonGifSearchResultItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        this.init_();
    }

    public final void init_() {
        // The notifier is swapped in only long enough to register this listener, then the previous
        // notifier is restored, so this view's registration goes to its own notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override  // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if(!this.inflated_) {
            this.inflated_ = true;
            // Same layout id as the parent's @EViewGroup annotation; this view is the root the
            // children attach to.
            inflate(this.getContext(), 2131559147, this);
            // After inflation, so the lookup in onViewChanged can find the image child.
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override  // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Uses the same id as the parent's @ViewById; if the layout lacks it, imageView stays null
        // and bind would fail.
        this.imageView = (RemoteDraweeView)hasViews.internalFindViewById(R.id.image);
    }
}
