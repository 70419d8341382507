package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.AvatarView;

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

/**
 * Inflates R.layout.playback_comment_view into itself, then binds the fields and click handlers in
 * onViewChanged.
 */
public final class PlaybackCommentSocietyView_
        extends PlaybackCommentSocietyView
        implements ViewFinder, ViewChangedListener {
    private boolean inflated = false;
    private final ViewInjector notifier = new ViewInjector();

    public PlaybackCommentSocietyView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final ViewInjector previousNotifier = ViewInjector.replaceNotifier(notifier);
        // Registered while its own notifier is swapped in, so notifyViewChanged after inflation
        // calls onViewChanged here.
        ViewInjector.registerOnViewChangedListener((ViewChangedListener) this);
        ViewInjector.replaceNotifier(previousNotifier);
    }

    public static PlaybackCommentSocietyView create(final Context context, final AttributeSet attrs) {
        // The attrs argument is ignored, and onFinishInflate is called by hand because no inflater
        // does it.
        final PlaybackCommentSocietyView_ view = new PlaybackCommentSocietyView_(context, null);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Inflate only once, even when create() and the framework both call this.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.playback_comment_view, this);
            notifier.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        return (T) super.findViewById(id);
    }

    @Override
    public final void onViewChanged(final ViewFinder hasViews) {
        // The layout must keep these ids; a missing id leaves its field null.
        avatar = (AvatarView)hasViews.internalFindViewById(R.id.avatar);
        userName = (TextView) hasViews.internalFindViewById(R.id.txt_user);
        commentText = (AtFriendsTextView) hasViews.internalFindViewById(R.id.txt_comment);
        timeText = (TextView)hasViews.internalFindViewById(R.id.txt_time);

        // When the avatar or name view is missing, its click handler is simply not set.
        if (avatar != null) {
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openUserProfile();
                }
            });
        }
        if (userName != null) {
            userName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openUserProfile();
                }
            });
        }
        // Runs last, after commentText has been bound; initListeners uses commentText without a
        // null check.
        initListeners();
    }

}
