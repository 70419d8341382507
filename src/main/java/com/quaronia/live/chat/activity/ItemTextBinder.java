/*
 * A shared, stateless bind callback for BindingAdapter rows. It finds the text view with the fixed
 * id in the row and shows the row's model as its text. Because it is stateless, one INSTANCE
 * serves every row.
 */
package com.quaronia.live.chat.activity;

import android.widget.TextView;

import com.drake.brv.BindingAdapter;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemTextBinder extends Lambda implements Function1 {
    public static final ItemTextBinder INSTANCE = new ItemTextBinder();

    public ItemTextBinder() {
        super(1);
    }

    public final void bindText(@NotNull BindingAdapter.BindingViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "$this$onBind");
        // The row layout must contain this id as a TextView, since the found view is cast without
        // a check.
        TextView textView = (TextView)holder.findView(2131364500);
        // The cast needs holder.getModel() to return a CharSequence. Any other value throws
        // ClassCastException.
        textView.setText((CharSequence) holder.getModel());
    }

    /**
     * Casts the argument to BindingViewHolder, binds it, and returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        this.bindText((BindingAdapter.BindingViewHolder)obj);
        return Unit.INSTANCE;
    }
}
