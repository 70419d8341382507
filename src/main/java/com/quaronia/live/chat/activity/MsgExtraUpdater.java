/*
 * Callback that stores the text it receives as the captured message's ex_desc. It then passes that
 * message to NiceChatActivity.sendMsgToServer. The message object is changed in place, so the sent
 * message carries the new text.
 */
package com.quaronia.live.chat.activity;

import com.quaronia.live.chat.data.ChatMsgData;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MsgExtraUpdater extends Lambda implements Function1 {
    public final ChatMsgData.Msg msg;
    public final NiceChatActivity activity;

    public MsgExtraUpdater(ChatMsgData.Msg msg, NiceChatActivity activity) {
        super(1);
        this.msg = msg;
        this.activity = activity;
    }

    public final void setExtraText(String text) {
        this.msg.setEx_desc(text);
        this.activity.sendMsgToServer(this.msg);
    }

    /**
     * Expects a String argument; any other type throws ClassCastException.
     */
    @Override
    public Object invoke(Object p1) {
        this.setExtraText((String)p1);
        return Unit.INSTANCE;
    }
}
