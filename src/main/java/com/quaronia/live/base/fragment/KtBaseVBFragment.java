/*
 * Holds a typed view binding for a fragment whose layout id goes to the superclass constructor.
 * The binding is created in onViewCreated from the view and dropped in onDestroyView.
 * requireBinding and getBinding throw outside that window.
 */
package com.quaronia.live.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class KtBaseVBFragment<T extends ViewBinding> extends KtBaseFragment {
    @Nullable
    private T binding;

    @NotNull
    public abstract T initBinding(@NotNull View view);
    public KtBaseVBFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @NotNull
    public final T requireBinding() {
        T t = this.binding;
        // This throws a NullPointerException when the view does not currently exist.
        Intrinsics.checkNotNull(t);
        return t;
    }

    /** The binding while the view exists, as {@link #requireBinding()}. */
    @NotNull
    public T getBinding() {
        return requireBinding();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The assignment comes after super.onViewCreated, so anything the superclass does there
        // runs without the binding.
        this.binding = initBinding(view);
    }
}
