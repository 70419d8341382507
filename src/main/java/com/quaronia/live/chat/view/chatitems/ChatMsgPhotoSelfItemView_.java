/*
 * Builds the self photo item view in code. The constructor registers the instance on its own
 * notifier. create triggers the inflation callback, which inflates the layout once and notifies.
 * onViewChanged then fills the avatar, time, photo, indicator and status icon fields. It attaches
 * the avatar click and the photo click and long press, each forwarding to the base-class handler
 * of the same purpose.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgPhotoSelfItemView_ extends ChatMsgPhotoSelfItemView implements HasViews, OnViewChangedListener {
    /**
     * Guards against a second inflation if onFinishInflate runs again.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ChatMsgPhotoSelfItemView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * The inflation callback is not invoked for views constructed in code, so the factory calls it
     * itself.
     */
    public static ChatMsgPhotoSelfItemView create(Context context) {
        ChatMsgPhotoSelfItemView_ mViewGroup = new ChatMsgPhotoSelfItemView_(context);
        mViewGroup.onFinishInflate();
        return mViewGroup;
    }

    /**
     * Installs viewNotifier only for the registration call, then restores the previous static
     * notifier.
     */
    public final void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Uses this group as root so findViewById can reach the new children.
            View.inflate(getContext(), 2131558561, this);
            // Must come after inflating so the lookups in onViewChanged succeed.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // A missing id gives null, hence the null checks below.
        return findViewById(resId);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.avatarView = hasViews.internalFindViewById(2131361956);
        this.timeView = hasViews.internalFindViewById(2131364953);
        this.photoView = hasViews.internalFindViewById(2131362671);
        this.playIndicator = hasViews.internalFindViewById(2131362897);
        // statusIcon is the one field this view has beyond the other-user photo row. bindContent
        // sets its visibility from the send status.
        this.statusIcon = hasViews.internalFindViewById(2131362720);
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgPhotoSelfItemView_.this.onAvatarClick();
                }
            });
        }
        // The photo gets both listeners only when it was found.
        if (photoView != null) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgPhotoSelfItemView_.this.onPhotoClick();
                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatMsgPhotoSelfItemView_.this.onPhotoLongClick();
                    // Returning true consumes the long press, so the click handler is not also
                    // run.
                    return true;
                }
            });
        }
    }
}
