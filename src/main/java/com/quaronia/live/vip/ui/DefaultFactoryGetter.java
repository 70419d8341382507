/*
 * Hands the activity's default view-model factory to the view-model lazy, reading it from the
 * activity on each invoke rather than capturing it at construction.
 */
package com.quaronia.live.vip.ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DefaultFactoryGetter extends Lambda implements Function0 {
    private final ComponentActivity activity;

    DefaultFactoryGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @NotNull
    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
