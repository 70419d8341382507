/*
 * Builds the hail item view for messages from other users in code. The constructor registers the
 * instance with its own view notifier. create then runs the inflation callback, which inflates the
 * layout into this group once and fires the notifier. The notification lands in onViewChanged,
 * which looks up each child by id into the inherited fields and attaches handlers that forward to
 * onAvatarClick and onEmojiLongClick.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgHailOtherItemView_ extends ChatMsgHailOtherItemView implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and listeners notified at most once, even
     * if the callback runs more than once.
     */
    public boolean inflated = false;
    /**
     * Per-instance notifier. initNotifier registers only this view on it, so notifyViewChanged
     * reaches this instance's onViewChanged.
     */
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ChatMsgHailOtherItemView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * Building a view in code does not trigger the inflation callback, so the factory calls
     * onFinishInflate itself. With the constructor alone the child fields stay null.
     */
    public static ChatMsgHailOtherItemView create(Context context) {
        ChatMsgHailOtherItemView_ mViewGroup = new ChatMsgHailOtherItemView_(context);
        mViewGroup.onFinishInflate();
        return mViewGroup;
    }

    /**
     * Briefly makes viewNotifier the static current notifier so the registration targets it, then
     * restores the previous one so other views are unaffected.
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
            // Inflates with this group as root, so the children become descendants that
            // findViewById can reach.
            View.inflate(getContext(), 2131558557, this);
            // Must follow the inflate call, because onViewChanged looks children up by id and
            // would find none before it.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        // findViewById returns null when no child has the id, which is why onViewChanged checks
        // for null before adding listeners.
        return findViewById(resId);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.timeView = hasViews.internalFindViewById(2131364953);
        this.contentView = hasViews.internalFindViewById(2131364905);
        this.avatarView = hasViews.internalFindViewById(2131361956);
        this.photoView = hasViews.internalFindViewById(2131362413);
        this.extraTextView = hasViews.internalFindViewById(2131362414);
        this.thumbView = hasViews.internalFindViewById(2131362671);
        this.rootLayout = hasViews.internalFindViewById(2131362245);
        this.contentLayout = hasViews.internalFindViewById(2131362412);
        // A layout without this child simply gets no click handler instead of throwing.
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgHailOtherItemView_.this.onAvatarClick();
                }
            });
        }
        if (contentView != null) {
            contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatMsgHailOtherItemView_.this.onEmojiLongClick();
                    // Returning true consumes the long press, so a plain click is not also
                    // delivered after it.
                    return true;
                }
            });
        }
    }
}
