/*
 * Plain notice row that shows only the message content text and exposes its time view through
 * getTimeView. It binds no click or long-click handlers.
 */
package com.quaronia.live.chat.view.chatitems;

import android.content.Context;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(2131558559)
public class ChatMsgNoticeItemView extends BaseChatMsgItemView {

    @ViewById(2131364905)
    public TextView contentText;
    @ViewById(2131364953)
    public TextView timeView;

    public ChatMsgNoticeItemView(Context context) {
        super(context);
    }

    @Override
    public void bindContent() {
        // Only the content is set here; the other message fields are not shown.
        this.contentText.setText(this.msg.getContent());
    }


    @Override
    public TextView getTimeView() {
        return this.timeView;
    }

}
