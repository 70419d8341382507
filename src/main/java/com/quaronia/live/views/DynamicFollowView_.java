/*
 * AndroidAnnotations subclass of DynamicFollowView that inflates its layout, binds the three child
 * views and wires the avatar click. build creates an instance and calls onFinishInflate, which
 * inflates the layout once and notifies onViewChanged through this view's own notifier. Binding
 * ends with setupLayout.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DynamicFollowView_ extends com.quaronia.live.views.DynamicFollowView implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate, so the layout is inflated and bound only once even if that method is
     * called again.
     */
    public boolean inflated = false;

    public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public DynamicFollowView_(Context context) {
        super(context);
        initHelpers();
    }

    /**
     * Creating the view through this method fills in the child views; after the bare constructor
     * they stay null until onFinishInflate runs.
     */
    public static com.quaronia.live.views.DynamicFollowView build(Context context) {
        DynamicFollowView_ instance = new DynamicFollowView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.dynamic_follow_view, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = ((Avatar40View) hasViews.internalFindViewById(R.id.avatar_view));
        contentView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.content_view));
        timeView = ((TextView) hasViews.internalFindViewById(R.id.time_view));
        // Only the avatar view gets the click handler that calls onItemClick.
        View view_avatar_view = this.avatarView;
        if (view_avatar_view != null) {
            view_avatar_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicFollowView_.this.onItemClick();
                }
            });
        }
        // setupLayout runs only after every child view is bound.
        setupLayout();
    }

    public final void initHelpers() {
        // Makes viewHelper the current notifier for the duration of registration, so this view is
        // attached to it, then restores the previous notifier.
        OnViewChangedNotifier loadHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(loadHelper);
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
