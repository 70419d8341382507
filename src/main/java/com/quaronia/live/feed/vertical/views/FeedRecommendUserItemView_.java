/*
 * Subclass of FeedRecommendUserItemView that inflates the card layout and binds its fields. The
 * constructor registers this object on its own notifier, and onFinishInflate inflates once and
 * then triggers onViewChanged. onViewChanged assigns the five view fields, hooks the follow button
 * to onFollowClick and then calls setupClickListeners. create is the entry point for cards built
 * in code: FeedRecommendUsersView calls it first and only then calls setRecommendFriend, which
 * needs the fields set.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar56View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedRecommendUserItemView_ extends FeedRecommendUserItemView implements HasViews, OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedRecommendUserItemView_(Context context) {
        super(context);
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static FeedRecommendUserItemView create(Context context) {
        FeedRecommendUserItemView_ feedUserItemListView_ = new FeedRecommendUserItemView_(context);
        feedUserItemListView_.onFinishInflate();
        return feedUserItemListView_;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.view_recommend_friend_item, this);
            this.notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Layout IDs differ from the field names (txt_name binds nameText, btn_follow binds
        // followButton); an ID missing from the layout leaves its field null.
        this.avatar = (Avatar56View) hasViews.internalFindViewById(R.id.avatar);
        this.nameText = (TextView) hasViews.internalFindViewById(R.id.txt_name);
        this.descText = (TextView) hasViews.internalFindViewById(R.id.txt_desc);
        this.descLine2Text = (TextView) hasViews.internalFindViewById(R.id.txt_desc_line2);
        this.followButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_follow);
        if (this.followButton != null) {
            this.followButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FeedRecommendUserItemView_.this.onFollowClick();
                }
            });
        }
        // Called last because it dereferences avatar, which is assigned only a few lines above.
        setupClickListeners();
    }
}
