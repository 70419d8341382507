/*
 * Builds SearchUserView rows: on the first onFinishInflate it inflates view_search_user_item into
 * itself and fires its notifier. The notifier calls onViewChanged, which looks up the name and
 * avatar views and then runs init to register click handling. build is the entry point for
 * code-created rows.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchUserView_
        extends SearchUserView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating twice if onFinishInflate is called both by build and by the
     * framework.
     */
    public boolean inflated = false;

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SearchUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initNotifier();
    }

    /**
     * onFinishInflate is called directly because a view made in code does not get it from an
     * inflater; that call does the inflation and view lookup.
     */
    public static SearchUserView build(Context context, AttributeSet attrs) {
        SearchUserView_ instance = new SearchUserView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registers this view on its own notifier by briefly making it the current one and then
     * restoring the previous one, so other notifiers are untouched.
     */
    public final void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_search_user_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = (TextView) hasViews.internalFindViewById(R.id.name);
        avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar_view);

        // Runs only after both views are assigned, so init's listeners go onto a fully set-up row.
        init();
    }
}
