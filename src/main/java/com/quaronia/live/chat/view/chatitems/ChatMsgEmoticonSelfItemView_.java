/*
 * Concrete AndroidAnnotations subclass that wires the outgoing-emoticon row. The constructor
 * registers this view on its own notifier. onFinishInflate inflates the layout once and fires that
 * notifier, and onViewChanged assigns the avatar, time, emoticon and status fields, then attaches
 * the avatar click and emoticon long-press handlers. build gives code a fully inflated and bound
 * instance.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgEmoticonSelfItemView_ extends ChatMsgEmoticonSelfItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflate and rebind if onFinishInflate runs again.
     */
    public boolean _inflated = false;
    public final OnViewChangedNotifier _onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgEmoticonSelfItemView_(Context context) {
        super(context);
        _init_();
    }

    /**
     * The inflater calls onFinishInflate only for views it creates itself, so build calls it for
     * views made here.
     */
    public static ChatMsgEmoticonSelfItemView build(Context context) {
        ChatMsgEmoticonSelfItemView_ instance = new ChatMsgEmoticonSelfItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registers this view on its own notifier by making that notifier current briefly, then puts
     * the previous one back.
     */
    public final void _init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(_onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; the super call below runs every time.
        if (!_inflated) {
            _inflated = true;
            inflate(getContext(), R.layout.view_chat_item_emoticon_self, this);
            _onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // statusIcon is assigned here but gets no listener; only the avatar and the emoticon take
        // handlers.
        avatarView = hasViews.internalFindViewById(R.id.avatar);
        timeView = hasViews.internalFindViewById(R.id.tv_time);
        emoticonImage = hasViews.internalFindViewById(R.id.iv_emoticon);
        statusIcon = hasViews.internalFindViewById(R.id.view_status);
        View view_avatar = avatarView;
        View view_emoticonimage = emoticonImage;
        if (view_avatar != null) {
            view_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgEmoticonSelfItemView_.this.onAvatarClick();
                }
            });
        }
        if (view_emoticonimage != null) {
            view_emoticonimage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatMsgEmoticonSelfItemView_.this.onEmoticonLongClick();
                    // Returning true marks the long press as handled.
                    return true;
                }
            });
        }
    }

    /**
     * Looks up ids inside this view, where the layout was inflated.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
