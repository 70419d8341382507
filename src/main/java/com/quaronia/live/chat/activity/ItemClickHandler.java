/*
 * Click callback for a BindingAdapter row that sends the row's model as a text message through the
 * given NiceChatActivity. It holds that activity for as long as the adapter keeps the callback.
 */
package com.quaronia.live.chat.activity;

import com.drake.brv.BindingAdapter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ItemClickHandler extends Lambda implements Function2 {
    public final NiceChatActivity activity;

    public ItemClickHandler(NiceChatActivity activity) {
        super(2);
        this.activity = activity;
    }

    public final void clickItem(@NotNull BindingAdapter.BindingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "$this$onClick");
        // Casts holder.getModel() to String, so a non-String value throws ClassCastException. position is
        // ignored.
        this.activity.sendTextMsg((String)holder.getModel());
    }

    /**
     * Unboxes the position from a Number, so a boxed Integer or Long both work.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        this.clickItem((BindingAdapter.BindingViewHolder)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
