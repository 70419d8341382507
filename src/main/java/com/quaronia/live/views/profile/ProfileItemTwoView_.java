/*
 * Extends ProfileItemTwoView so that it inflates its own layout into itself and then assigns the
 * name and description NiceEmojiTextView fields before the parent's initViews runs. Each
 * constructor registers this view on its private OnViewChangedNotifier. onFinishInflate inflates
 * the layout once and fires that notifier, and onViewChanged then looks the views up through
 * internalFindViewById. build() creates the view in code and calls onFinishInflate by hand,
 * because the framework makes that call only for views inflated from XML.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileItemTwoView_
    extends ProfileItemTwoView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a later call cannot add the layout's children a
     * second time.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProfileItemTwoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ProfileItemTwoView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public ProfileItemTwoView_(Context context) {
        super(context);
        init_();
    }

    public static ProfileItemTwoView build(Context context) {
        ProfileItemTwoView_ instance_ = new ProfileItemTwoView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public final void init_() {
        // The static notifier slot is switched to this view's own notifier only long enough to
        // register, then the previous one is restored, so the listener is attached to
        // onViewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131559038, this);
            // Firing after inflate means the lookups in onViewChanged search the children that
            // were just added.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        descriptionText = ((NiceEmojiTextView) hasViews.internalFindViewById(2131363713));
        nameText = ((NiceEmojiTextView) hasViews.internalFindViewById(2131364980));
        // initViews runs only after both fields are assigned.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
