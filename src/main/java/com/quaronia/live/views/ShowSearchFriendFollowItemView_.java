/*
 * Adds AndroidAnnotations view binding to ShowSearchFriendFollowItemView. Each constructor
 * registers this view with its own notifier, and onFinishInflate inflates the row layout into
 * itself once and fires that notifier. onViewChanged then fills the avatar, name and follow button
 * fields, sends follow button taps to onFollowButtonClick and calls setupClickListener. The build
 * factories run a constructor and then onFinishInflate, so a row made in code is fully bound
 * before setData is called.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowSearchFriendFollowItemView_ extends ShowSearchFriendFollowItemView implements HasViews, OnViewChangedListener {

    /**
     * Stops a repeated onFinishInflate from adding the layout a second time.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShowSearchFriendFollowItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use these factories instead of the constructors when creating rows in code; a bare
     * constructor leaves all view fields null, and bindData then returns early.
     */
    public static ShowSearchFriendFollowItemView build(Context context) {
        ShowSearchFriendFollowItemView_ instance = new ShowSearchFriendFollowItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ShowSearchFriendFollowItemView build(Context context, AttributeSet attrs) {
        ShowSearchFriendFollowItemView_ instance = new ShowSearchFriendFollowItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Registration goes only to this view's notifier; the previous notifier is put back at
        // once.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2131559053, this);
            // Fired after inflate so that the lookups in onViewChanged find the children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews ignored) {
        // A lookup returns null if the layout lacks that id, and only followButton is checked
        // before use.
        nameView = ((NiceEmojiTextView) ignored.internalFindViewById(R.id.name));
        followButton = ((ImageButton) ignored.internalFindViewById(R.id.follow_button));
        avatarView = ((Avatar40View) ignored.internalFindViewById(R.id.avatar));
        if (followButton != null) {
            followButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onFollowButtonClick(view);
                        }
                    }
            );
        }
        // Called after the fields are set, matching the @AfterViews order declared in the parent.
        setupClickListener();
    }

    public ShowSearchFriendFollowItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected type; a wrong type fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }

}
