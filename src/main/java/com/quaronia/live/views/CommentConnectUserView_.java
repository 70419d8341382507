/*
 * Makes CommentConnectUserView inflate its own layout and bind avatar, name and description. The
 * constructor uses init_ to register the view on its own notifier. The first onFinishInflate, from
 * XML inflation or from create, inflates the layout and fires that notifier. The notifier then
 * calls onViewChanged, which looks up all three views through internalFindViewById.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.views.avatars.BaseAvatarView;
import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentConnectUserView_ extends CommentConnectUserView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so later calls neither add the layout's children again nor
     * rebind.
     */
    public boolean viewInflated;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public CommentConnectUserView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewInflated = false;
        init_();
    }

    public static CommentConnectUserView create(Context context, AttributeSet attributeSet) {
        CommentConnectUserView_ view = new CommentConnectUserView_(context, attributeSet);
        // A view built in code never gets the framework's onFinishInflate callback, so create
        // calls it to inflate and bind.
        view.onFinishInflate();
        return view;
    }

    public final void init_() {
        // Making this view's notifier current for one call ties the registration to it; the
        // previous notifier is restored so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            View.inflate(getContext(), 2131558580, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this view's children; an id missing from the inflated layout leaves
        // its field null and makes setData fail.
        this.avatar = (BaseAvatarView) hasViews.internalFindViewById(2131361956);
        this.name = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.name);
        this.description = (NiceEmojiTextView) hasViews.internalFindViewById(2131362294);
    }

    @Override // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
