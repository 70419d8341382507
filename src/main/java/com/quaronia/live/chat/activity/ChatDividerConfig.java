/*
 * A shared, stateless lambda that sets up a DefaultDecoration as a divider. The divider is 8 wide,
 * and the true flag passed with it marks the width as dp. Its colour is 0, which is fully
 * transparent as an ARGB int, and includeVisible is off.
 */
package com.quaronia.live.chat.activity;

import com.drake.brv.DefaultDecoration;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatDividerConfig extends Lambda implements Function1 {
    public static final ChatDividerConfig INSTANCE = new ChatDividerConfig();

    public ChatDividerConfig() {
        super(1);
    }

    public final void configure(@NotNull DefaultDecoration decoration) {
        Intrinsics.checkNotNullParameter(decoration, "$this$divider");
        decoration.setDivider(8, true);
        decoration.setColor(0);
        decoration.setIncludeVisible(false);
    }

    /**
     * Kotlin-style entry point: casts the argument to DefaultDecoration, applies configure, and
     * returns Unit so the object can be passed wherever a Function1 is expected.
     */
    @Override
    public Object invoke(Object obj) {
        this.configure((DefaultDecoration)obj);
        return Unit.INSTANCE;
    }
}
