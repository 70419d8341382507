/*
 * Subclass that inflates view_livevideo_comment into a LiveVideoCommentView when the view finishes
 * inflating, and binds avatarView and contentText from the content_avatar and content_txt ids. The
 * constructor ties this view's own notifier to onViewChanged, and onFinishInflate inflates once
 * and triggers that binding before calling super.
 */
package com.quaronia.live.feed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.SmallAvatar;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveVideoCommentView_
        extends LiveVideoCommentView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LiveVideoCommentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate call from adding the layout's children a
        // second time.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_livevideo_comment, this);
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Neither view gets a click listener; an id missing from the layout leaves its field null.
        avatarView = (SmallAvatar) hasViews.internalFindViewById(R.id.content_avatar);
        contentText = (AtFriendsTextView) hasViews.internalFindViewById(R.id.content_txt);
    }

}
