/*
 * A shared, stateless mapper that wraps each chat message in a new MessageWrapper. Because it
 * keeps no state, the single INSTANCE can be reused for every mapping, for example when turning a
 * list of messages into wrappers.
 */
package com.quaronia.live.chat.activity;

import com.quaronia.live.chat.data.ChatMsgData;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.MessageWrapper;
import kotlin.jvm.functions.Function1;

public final class MsgWrapperFactory extends Lambda<MessageWrapper>
        implements Function1<ChatMsgData.Msg, MessageWrapper> {
    public static final MsgWrapperFactory INSTANCE = new MsgWrapperFactory();

    public MsgWrapperFactory() {
        super(1);
    }

    @Override
    public final MessageWrapper invoke(@NotNull ChatMsgData.Msg msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        return new MessageWrapper(msg);
    }
}
