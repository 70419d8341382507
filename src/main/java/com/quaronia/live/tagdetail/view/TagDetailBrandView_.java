/*
 * Adds the concrete TagDetailBrandView, which inflates view_brand_detail into itself on the first
 * onFinishInflate. It looks up the avatar, name and follow button into the parent's fields and
 * sends follow-button taps to onFollowButtonClick. The constructor registers the view with its own
 * notifier, and build runs inflation for views created in code.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar28View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailBrandView_ extends TagDetailBrandView implements HasViews, OnViewChangedListener {

    public boolean inflated = false;

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TagDetailBrandView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view made in code gets no framework onFinishInflate call; this call inflates and binds it
     * before it is returned.
     */
    public static TagDetailBrandView build(Context context) {
        TagDetailBrandView_ instance = new TagDetailBrandView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Registers this view on its own notifier through the static API, then puts back the
        // previously current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice if onFinishInflate is called again, which would duplicate
        // the children and rebind the fields.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_brand_detail, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = (Avatar28View) hasViews.internalFindViewById(R.id.avatarView);
        nameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.nameView);
        // The checkView id is the one bound to followButton. Its handler is attached only when the
        // lookup finds it.
        followButton = (ImageButton) hasViews.internalFindViewById(R.id.checkView);
        View view_followButton = followButton;
        if (view_followButton != null) {
            view_followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFollowButtonClick();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
