/*
 * Supplies CreationExtras for creating a view model: invoke runs the optional producer first, and
 * falls back to the activity's default extras when there is no producer or it returns null.
 */
package com.quaronia.live.user.vip.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Function0 extrasProducer;
    public final ComponentActivity activity;

    @Override
    @NotNull
    public final CreationExtras invoke() {
        // A null producer and a producer that returns null both reach the same fallback, so
        // passing null means the activity defaults are always used.
        Function0 producer = this.extrasProducer;
        CreationExtras extras;
        if(producer != null) {
            extras = (CreationExtras)producer.invoke();
            if(extras != null) {
                return extras;
            }
        }

        extras = this.activity.getDefaultViewModelCreationExtras();
        // This check throws if the framework returns null, so invoke never hands back null.
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }
}
