/*
 * Builds the blank margin row. build creates it and calls onFinishInflate, which inflates its
 * layout into this view once. This row has no fields or handlers, so it implements HasViews but
 * not the listener side.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgEmptyMarginItemView_ extends ChatMsgEmptyMarginItemView
        implements HasViews {

    public boolean _inflated = false;
    public final OnViewChangedNotifier _onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChatMsgEmptyMarginItemView_(Context context) {
        super(context);
        _init_();
    }

    public static ChatMsgEmptyMarginItemView build(Context context) {
        ChatMsgEmptyMarginItemView_ instance = new ChatMsgEmptyMarginItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Nothing is registered on the swapped-in notifier, since there are no child fields to bind.
     * The previous notifier is restored immediately.
     */
    public final void _init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(_onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!_inflated) {
            _inflated = true;
            inflate(getContext(), R.layout.view_chat_item_emptymargin, this);
            // With no listener registered, this notification leads to no binding call.
            _onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
