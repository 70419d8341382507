/*
 * Gives dialog fragments a typed view binding. It is created from the inflated view in
 * onViewCreated and cleared once the view is destroyed. Accessors either demand it
 * (requireBinding, getBinding) or tolerate its absence (getBindingOrNull).
 */
package com.quaronia.live.base.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ViewHolder;
import kotlin.jvm.internal.Intrinsics;

public abstract class KtBaseVBDialogFragment<T extends ViewBinding> extends BaseDialogFragment {
    @Nullable
    public T binding;

    @NotNull
    public abstract T initBinding(@NotNull View view);

    @Override
    public void initViews3(@NotNull ViewHolder holder, @NotNull BaseDialogFragment dialog) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

    @NotNull
    public final T requireBinding() {
        T t = this.binding;
        // This throws a NullPointerException before onViewCreated and after onDestroyView, when
        // binding is null.
        Intrinsics.checkNotNull(t);
        return t;
    }

    /** The binding while the view exists, as {@link #requireBinding()}. */
    @NotNull
    public T getBinding() {
        return requireBinding();
    }

    @Nullable
    public final T getBindingOrNull() {
        return this.binding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the destroyed view be released while the fragment instance
        // lives on.
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.binding = initBinding(view);
    }
}
