/*
 * Creates the subclass's view binding in onCreate and makes its root the content view. Subclasses
 * build the binding in getViewBinding, and everything else reads it through getBinding.
 */
package com.quaronia.live.base.activity;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class KtBaseVBActivity<T extends ViewBinding> extends KtBaseActivity {
    public T binding;

    @NotNull
    public abstract T getViewBinding();

    @NotNull
    public final T getBinding() {
        T t = this.binding;
        if (t != null) {
            return t;
        }
        // This call always throws, so the return below is never reached; reading the binding
        // before onCreate has stored it fails here.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(@NotNull T t) {
        Intrinsics.checkNotNullParameter(t, "<set-?>");
        this.binding = t;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The binding must be stored before setContentView, because getBinding throws while the
        // field is still null.
        setBinding(getViewBinding());
        setContentView(getBinding().getRoot());
    }
}
