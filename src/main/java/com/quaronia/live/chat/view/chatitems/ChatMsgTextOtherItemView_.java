/*
 * Subclass of the other-user text row that inflates its layout once, assigns the three annotated
 * fields, and wires the avatar click and the text's long press to the parent's handlers. The
 * constructor registers the instance with its own notifier, and onFinishInflate fires that
 * notifier to reach onViewChanged. create calls onFinishInflate immediately, so the returned view
 * is ready for bindContent.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgTextOtherItemView_ extends ChatMsgTextOtherItemView implements HasViews, OnViewChangedListener {
    /**
     * Keeps inflation to a single pass even if onFinishInflate runs more than once.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgTextOtherItemView_(Context context) {
        super(context);
        init_();
    }

    public static ChatMsgTextOtherItemView create(Context context) {
        ChatMsgTextOtherItemView_ instance = new ChatMsgTextOtherItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // The notifier is swapped in, this listener is registered on it, and the previous notifier
        // is put back, so registration is scoped to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as the parent places the layout's children inside this view for
            // the lookups in onViewChanged.
            inflate(getContext(), 2131558571, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs the parent's onFinishInflate on every call.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = (BaseAvatarView) hasViews.internalFindViewById(2131361956);
        timeView = (TextView) hasViews.internalFindViewById(2131364953);
        messageView = (LinkAitTextView) hasViews.internalFindViewById(2131364905);

        // A listener is attached only if its view exists in the inflated layout.
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAvatarClick();
                }
            });
        }

        if (messageView != null) {
            messageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The long-pressed view is passed to the handler.
                    onMessageLongClick(view);
                    // Returning true consumes the long press, so the text view does not also
                    // receive it as a click.
                    return true;
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
