/*
 * Inflates tag_hot_user_item_view into a TagHotUserItemView and binds its four child views and two
 * click targets. Each of the three constructors registers the instance with its own notifier, so
 * creation from XML and from code behave alike. onFinishInflate is reached from the framework
 * after XML inflation, or from build for code creation. It inflates once and fires the notifier,
 * which runs onViewChanged.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagHotUserItemView_ extends TagHotUserItemView implements HasViews, OnViewChangedListener {
    /**
     * Prevents inflating the layout twice when onFinishInflate is reached more than once.
     */
    public boolean alreadyInflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public TagHotUserItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public TagHotUserItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    public TagHotUserItemView_(Context context) {
        super(context);
        initNotifier();
    }

    public static TagHotUserItemView build(Context context) {
        TagHotUserItemView_ instance = new TagHotUserItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void initNotifier() {
        // Installs this view's notifier long enough to register itself, then restores the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.tag_hot_user_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cardView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.image_view);
        followerCountView = (TextView) hasViews.internalFindViewById(R.id.tv_follower_counts);
        avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar_view);
        nameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_user_name);
        {
            // layout_user_icon has no field of its own; it is looked up only to attach the avatar
            // click handler.
            View view = hasViews.internalFindViewById(R.id.layout_user_icon);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onUserIconClick();
                    }
                });
            }
        }
        {
            // Without an image view in the layout, no card click handler is attached.
            if (cardView != null) {
                cardView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCardClick();
                    }
                });
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
