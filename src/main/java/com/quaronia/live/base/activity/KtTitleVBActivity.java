/*
 * Adds a shared title bar to a view-binding activity. In onCreate it asks the subclass for the
 * title bar binding, stores it, and wires the back, right and extra buttons to hooks that
 * subclasses can override. Back calls onBackPressed by default, while the right and extra hooks do
 * nothing unless overridden.
 */
package com.quaronia.live.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.quaronia.live.databinding.TitlebarBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.OnViewClickListener;
import kotlin.jvm.internal.Intrinsics;

public abstract class KtTitleVBActivity<T extends ViewBinding> extends KtBaseVBActivity<T> {
    public TitlebarBinding titlebarBinding;

    public final void setTitleClickListeners() {
        getTitlebarBinding().btnBack.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                KtTitleVBActivity.this.onBackClick();
            }
        });
        getTitlebarBinding().btnRight.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                KtTitleVBActivity.this.onRightClick();
            }
        });
        getTitlebarBinding().btnExtra.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                KtTitleVBActivity.this.onExtraClick();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The binding is created only after super.onCreate returns, and the listeners read the
        // stored binding, so these two steps must keep this order.
        setTitlebarBinding(createTitlebarBinding());
        setTitleClickListeners();
    }

    @NotNull
    public abstract TitlebarBinding createTitlebarBinding();

    @NotNull
    public final TitlebarBinding getTitlebarBinding() {
        TitlebarBinding titlebarBinding = this.titlebarBinding;
        // Before onCreate stores the binding, the Kotlin intrinsic throws an
        // uninitialized-property exception, so the null return after it is never reached.
        if (titlebarBinding != null) {
            return titlebarBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("titleRarBinding");
        return null;
    }

    public void onRightClick() {
    }

    /**
     * Subclasses that override this to add a step and still want normal back handling must call
     * onBackPressed themselves.
     */
    public void onBackClick() {
        onBackPressed();
    }

    public void onExtraClick() {
    }

    public final void setTitlebarBinding(@NotNull TitlebarBinding titlebarBinding) {
        this.titlebarBinding = titlebarBinding;
    }
}
