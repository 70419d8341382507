/*
 * Fills in the three view fields of ChatEmoticonDownloaderView through the AndroidAnnotations
 * runtime. Each constructor creates this instance's own OnViewChangedNotifier and registers the
 * view on it as a listener. onFinishInflate then inflates the layout into the view once and fires
 * the notifier, which calls onViewChanged to look up the children by id and assign them. Until
 * that point the parent's fields stay null.
 */
package com.quaronia.live.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatEmoticonDownloaderView_ extends ChatEmoticonDownloaderView implements HasViews, OnViewChangedListener {
    /**
     * Stops the layout from being inflated a second time if onFinishInflate runs again.
     */
    public boolean inflated_;
    public final OnViewChangedNotifier onViewChangedNotifier_;

    public ChatEmoticonDownloaderView_(Context context) {
        super(context);
        this.inflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        this.init_();
    }

    public ChatEmoticonDownloaderView_(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.inflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        this.init_();
    }

    public ChatEmoticonDownloaderView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        this.init_();
    }

    public final void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier is swapped in, the listener is added, and the previous notifier is put back,
        // keeping registrations made elsewhere apart.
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
            // Same layout id as the @EViewGroup annotation on the parent; passing this as root
            // adds the inflated children directly to this view.
            inflate(this.getContext(), 2131558546, this);
            // Must follow inflation, since the id lookups in onViewChanged only find children that
            // already exist.
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, whether or not inflation happened just now.
        super.onFinishInflate();
    }

    @Override  // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Each id matches a @ViewById on the parent; an id not found in the layout leaves that
        // field null.
        this.hintText = (TextView)hasViews.internalFindViewById(2131362158);
        this.progressBar = (ProgressBar)hasViews.internalFindViewById(2131362157);
        this.retryText = (TextView)hasViews.internalFindViewById(2131362156);
    }
}
