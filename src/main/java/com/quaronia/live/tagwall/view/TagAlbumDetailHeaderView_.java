/*
 * Subclass that inflates the header layout into itself and binds the photo and title fields. The
 * constructor registers the instance with its own notifier. The first onFinishInflate then
 * inflates the layout and fires that notifier, which calls onViewChanged to look up both child
 * views. build is the entry point for instances created in code, because the framework calls
 * onFinishInflate only after inflating a view from layout XML.
 */
package com.quaronia.live.tagwall.view;

import android.content.Context;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagAlbumDetailHeaderView_ extends TagAlbumDetailHeaderView implements HasViews, OnViewChangedListener {

    /**
     * Keeps a second onFinishInflate from inflating the layout again.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TagAlbumDetailHeaderView_(Context context) {
        super(context);
        init_();
    }

    public static TagAlbumDetailHeaderView build(Context context) {
        TagAlbumDetailHeaderView_ instance = new TagAlbumDetailHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // This view's notifier is swapped in only for the registration, so the listener lands on
        // this instance's notifier. The previously current notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2131559101, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation. Before it both fields are null, and updateViews would fail inside
        // its try.
        photo = (RemoteDraweeView) hasViews.internalFindViewById(2131364185);
        title = (NiceEmojiTextView) hasViews.internalFindViewById(2131364186);
    }

    @Override
    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
