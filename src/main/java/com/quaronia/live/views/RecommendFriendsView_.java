/*
 * Extends RecommendFriendsView to inflate its layout and bind its views and click handlers. The
 * constructor registers the view as a listener on its own notifier. onFinishInflate inflates
 * view_recommend_friends once and notifies, which calls onViewChanged to look up each view by id
 * and attach listeners. build() creates and inflates in one step for callers that do not inflate
 * from XML.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.events.ShowRecommendFriendsWindowEvent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar40View;

import org.greenrobot.eventbus.EventBus;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendFriendsView_ extends RecommendFriendsView implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating the children more than once.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public RecommendFriendsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view's notifier is swapped in only for the registration call and the previous one
        // restored, so registration lands on this view without disturbing the notifier already in
        // place.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static RecommendFriendsView build(Context context, AttributeSet attrs) {
        // Created with null attributes, and onFinishInflate is called by hand because no XML
        // inflater will call it.
        RecommendFriendsView_ view = new RecommendFriendsView_(context, null);
        view.onFinishInflate();
        return view;
    }

    public final void onFinishInflate() {
        // The flag keeps the children from being inflated twice when both build() and the
        // framework call this method.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.view_recommend_friends, this);
            // Triggers onViewChanged, which fills the annotated fields from the freshly inflated
            // layout.
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public final void onViewChanged(HasViews hasViews) {
        this.followButton = (ImageView) hasViews.internalFindViewById(R.id.btn_follow);
        this.avatarView = (Avatar40View) hasViews.internalFindViewById(R.id.avatar);
        this.nameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.name);
        this.descriptionView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.description);
        // The arrow is optional; when present it opens the recommend-friends window for the row's
        // menu data and source tag, so data must be set before it is tapped.
        View internalFindViewById = hasViews.internalFindViewById(R.id.recommend_friends_arrow);
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    EventBus.getDefault().post(new ShowRecommendFriendsWindowEvent(RecommendFriendsView_.this.data.menuData, RecommendFriendsView_.this.data.sourceTag));
                }
            });
        }
        // Each listener is attached only when its view exists in the layout.
        if (this.followButton != null) {
            this.followButton.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    RecommendFriendsView_.this.onFollowClicked();
                }
            });
        }
        if (this.avatarView != null) {
            // Avatar and name pass the tapped view along so onUserClicked can tell them apart by
            // id.
            this.avatarView.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    RecommendFriendsView_.this.onUserClicked(v);
                }
            });
        }
        if (this.nameView != null) {
            this.nameView.setOnClickListener(new OnClickListener() {
                public final void onClick(View v) {
                    RecommendFriendsView_.this.onUserClicked(v);
                }
            });
        }
    }
}
