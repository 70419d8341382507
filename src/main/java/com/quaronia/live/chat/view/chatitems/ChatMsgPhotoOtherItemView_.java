/*
 * Builds the other-user photo item view in code. Construction registers the view on a private
 * notifier. create runs the inflation callback, which inflates the layout once and notifies.
 * onViewChanged looks up the avatar, time, photo and indicator views, and attaches a click on the
 * avatar plus a click and a long press on the photo. Each handler forwards to the matching
 * base-class method.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgPhotoOtherItemView_ extends ChatMsgPhotoOtherItemView implements HasViews, OnViewChangedListener {
    /**
     * Stays true after the first inflation so later onFinishInflate calls only reach the
     * superclass.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ChatMsgPhotoOtherItemView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * The framework calls onFinishInflate only for views inflated from XML, so this factory calls
     * it for views made in code.
     */
    public static ChatMsgPhotoOtherItemView create(Context context) {
        ChatMsgPhotoOtherItemView_ mViewGroup = new ChatMsgPhotoOtherItemView_(context);
        mViewGroup.onFinishInflate();
        return mViewGroup;
    }

    /**
     * Registration happens against the static current notifier, so this one is swapped in for that
     * call and the old one restored.
     */
    public final void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Inflate, then notify. Reversing the order would make every lookup in onViewChanged
        // return null.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), 2131558560, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // Yields null when the id is absent from this group's children.
        return findViewById(resId);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.avatarView = hasViews.internalFindViewById(2131361956);
        this.timeView = hasViews.internalFindViewById(2131364953);
        this.photoView = hasViews.internalFindViewById(2131362671);
        this.playIndicator = hasViews.internalFindViewById(2131362897);
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgPhotoOtherItemView_.this.onAvatarClick();
                }
            });
        }
        // Both photo gestures are attached only if the photo view exists in the inflated layout.
        if (photoView != null) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgPhotoOtherItemView_.this.onPhotoClick();
                }
            });
            // The photo has both a click and a long-click listener. Because the long-click returns
            // true, a long press does not also open the photo.
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatMsgPhotoOtherItemView_.this.onPhotoLongClick();
                    return true;
                }
            });
        }
    }
}
