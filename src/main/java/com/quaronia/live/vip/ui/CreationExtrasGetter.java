/*
 * Supplies the CreationExtras used when the activity's view model is created, preferring a
 * caller-given provider and falling back to the activity's defaults.
 */
package com.quaronia.live.vip.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CreationExtrasGetter extends Lambda implements Function0 {
    private final Function0 extrasProvider;
    private final ComponentActivity activity;

    CreationExtrasGetter(Function0 provider, ComponentActivity activity) {
        super(0);
        this.extrasProvider = provider;
        this.activity = activity;
    }

    @NotNull
    @Override
    public final Object invoke() {
        CreationExtras extras;
        Function0 provider = this.extrasProvider;
        // A null provider and a provider that returns null both fall back to the activity's
        // default extras, so invoke never returns null.
        if (provider == null || (extras = (CreationExtras) provider.invoke()) == null) {
            extras = this.activity.getDefaultViewModelCreationExtras();
        }
        return extras;
    }
}
