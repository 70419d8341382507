/*
 * Subclass of PlaybackCommentSocietyView that inflates the playback_comment_view layout into
 * itself once, then binds the injected fields. The constructor registers the view as a listener on
 * its own notifier, so the notification sent after inflation calls onViewChanged. That method
 * looks up the four child views, routes avatar and name taps to openUserProfile, and runs
 * initListeners last. Code builds the view with create; XML inflation reaches the same
 * onFinishInflate.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlaybackCommentSocietyView_
        extends PlaybackCommentSocietyView
        implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PlaybackCommentSocietyView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Registration goes to the notifier currently installed, so this view's notifier is
        // swapped in for the call and the previous one restored afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PlaybackCommentSocietyView create(final Context context, final AttributeSet attrs) {
        // The attrs argument is not forwarded; calling onFinishInflate here inflates and binds a
        // view built in code.
        final PlaybackCommentSocietyView_ view = new PlaybackCommentSocietyView_(context, null);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Inflates only once even if onFinishInflate runs twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.playback_comment_view, this);
            // Triggers onViewChanged on this view, registered in the constructor.
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        return (T) super.findViewById(id);
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        // Maps layout ids to fields: txt_user to userName, txt_comment to commentText and txt_time
        // to timeText.
        avatar = (AvatarView)hasViews.internalFindViewById(R.id.avatar);
        userName = (TextView) hasViews.internalFindViewById(R.id.txt_user);
        commentText = (AtFriendsTextView) hasViews.internalFindViewById(R.id.txt_comment);
        timeText = (TextView)hasViews.internalFindViewById(R.id.txt_time);

        // Click handlers are attached only to views the layout actually contains.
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
        // Called after all lookups, so the listeners it attaches find commentText already bound.
        initListeners();
    }

}
