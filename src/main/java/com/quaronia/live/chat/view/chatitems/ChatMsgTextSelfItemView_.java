/*
 * Subclasses ChatMsgTextSelfItemView to inflate its child views and wire them up in one pass. The
 * constructor registers this view as a listener on its own OnViewChangedNotifier. onFinishInflate
 * then inflates the layout into this view and fires that notifier. onViewChanged looks up the
 * avatar, time, message and status icon views and attaches their click handlers. The
 * alreadyInflated_ flag makes sure later onFinishInflate calls do not inflate the layout a second
 * time.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.LinkAitTextView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgTextSelfItemView_ extends ChatMsgTextSelfItemView implements HasViews, OnViewChangedListener {
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgTextSelfItemView_(Context context) {
        super(context);
        init_();
    }

    public static ChatMsgTextSelfItemView build(Context context) {
        ChatMsgTextSelfItemView_ instance = new ChatMsgTextSelfItemView_(context);
        // A view created in code does not get onFinishInflate from the framework, so build calls
        // it to run the inflation and view lookup.
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // The static current notifier is swapped for this view's notifier so the registration
        // lands on it. The previous notifier is then put back, so the global current notifier is
        // left as it was.
        OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            // The layout is inflated with this view as its parent, so the layout's children become
            // direct children of this item view.
            inflate(getContext(), 2131558572, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar);
        this.timeView = (TextView) hasViews.internalFindViewById(R.id.time);
        this.messageView = (LinkAitTextView) hasViews.internalFindViewById(R.id.message);
        this.statusIcon = (ImageView) hasViews.internalFindViewById(R.id.status_icon);
        // Each listener is attached only when the lookup found the view. A layout without that id
        // leaves the field null, and the view gets no handler.
        View v = this.avatarView;
        if (v != null) {
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatMsgTextSelfItemView_.this.onAvatarClick();
                }
            });
        }
        v = this.messageView;
        if (v != null) {
            v.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChatMsgTextSelfItemView_.this.onMessageLongClick();
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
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
