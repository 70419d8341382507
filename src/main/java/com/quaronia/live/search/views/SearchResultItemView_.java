/*
 * Subclass of SearchResultItemView that inflates its layout and binds its five child views. The
 * constructors call init to register this view with its own notifier. onFinishInflate inflates the
 * layout once and fires that notifier, whose callback onViewChanged looks up each child by id,
 * hooks the follow button's click to onFollowButtonClick and then runs adjustPictureSize. Use
 * build for instances made in code.
 */
package com.quaronia.live.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultItemView_ extends SearchResultItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so later calls never add the layout's children a second
     * time.
     */
    public boolean viewInflated = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * onFinishInflate does the inflation, so views made in code need build() before their
     * child views exist.
     */
    public static SearchResultItemView build(Context context) {
        SearchResultItemView_ instance = new SearchResultItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public SearchResultItemView_(Context context) {
        super(context);
        init();
    }

    public final void init() {
        // Swapping in this view's notifier for the registration and then restoring the previous
        // one ties the listener to this instance only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip inflation and the lookups, and go straight to the superclass.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.search_result_list_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public SearchResultItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchResultItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.title_textView);
        imageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.imageView);
        subtitleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.subtitle_textView);
        followButton = (ImageButton) hasViews.internalFindViewById(R.id.follow_imageButton);
        avatarView = (Avatar40View) hasViews.internalFindViewById(R.id.user_header_imageView);
        // The null check leaves clicks unwired when the layout has no follow_imageButton.
        if (followButton != null) {
            followButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchResultItemView_.this.onFollowButtonClick();
                }
            });
        }
        // This runs after the lookups because adjustPictureSize uses imageView at once and its
        // listener later writes to titleView.
        adjustPictureSize();
    }
}
