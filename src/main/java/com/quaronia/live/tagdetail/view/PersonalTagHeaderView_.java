/*
 * Adds a personal-tag header view that inflates view_personal_tag_header into itself once. It then
 * fills the parent's avatar, name, description, follower and count fields from that layout. Each
 * constructor registers the instance as a listener on its own notifier. onFinishInflate inflates
 * the layout and fires that notifier, which runs onViewChanged to look up the widgets and attach
 * click handlers. Taps on the avatar go to onAvatarClick, and taps on the count go to
 * onBrandClick.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar48View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalTagHeaderView_
        extends PersonalTagHeaderView
        implements HasViews, OnViewChangedListener {

    public boolean inflated = false;

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PersonalTagHeaderView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created in code is never inflated from XML, so the framework never calls
     * onFinishInflate; calling it here gives the returned view its children and bound fields.
     */
    public static PersonalTagHeaderView build(Context context) {
        PersonalTagHeaderView_ instance = new PersonalTagHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Makes this view's notifier the current one so the static register call attaches this
        // view to it, then restores the previous notifier so the global current notifier is left
        // as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes any later call skip inflating, so the layout's children are not added
        // twice and the fields are not rebound.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_personal_tag_header, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = (Avatar48View) hasViews.internalFindViewById(R.id.im_avatar);
        nameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.txt_name);
        descText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.txt_description);
        followerText = (TextView) hasViews.internalFindViewById(R.id.txt_follower);
        countText = (TextView) hasViews.internalFindViewById(R.id.txt_count);
        // A click handler is attached only when the lookup found the widget; if the id is absent,
        // the field stays null and no handler is set.
        View view_avatar = avatar;
        if (view_avatar != null) {
            view_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAvatarClick();
                }
            });
        }
        View view_countText = countText;
        if (view_countText != null) {
            view_countText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBrandClick();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
