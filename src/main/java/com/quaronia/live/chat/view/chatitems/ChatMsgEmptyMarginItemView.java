/*
 * A blank chat row whose layout supplies only spacing. It has no time label, so getTimeView
 * returns null, and bindContent does nothing.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_chat_item_emptymargin)
public class ChatMsgEmptyMarginItemView extends BaseChatMsgItemView {

    public ChatMsgEmptyMarginItemView(Context context) {
        super(context);
    }

    @Override
    public TextView getTimeView() {
        return null;
    }

    @Override
    public void bindContent() {
    }
}
