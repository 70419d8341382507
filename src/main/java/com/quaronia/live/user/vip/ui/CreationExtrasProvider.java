package com.quaronia.live.user.vip.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.jetbrains.annotations.NotNull;

import unnamed.oe1;
import unnamed.px1;
import unnamed.r82;

/**
 * Supplies creation extras for the view model. It uses the producer's result when that is non-null
 * and falls back to the activity's defaults otherwise.
 */
public final class CreationExtrasProvider extends r82<CreationExtras> implements oe1<CreationExtras> {
    public final oe1 extrasProducer;
    public final ComponentActivity activity;

    @Override
    @NotNull
    public final CreationExtras invoke() {
        oe1 producer = this.extrasProducer;
        CreationExtras extras;
        // VipRecordsActivity passes a null producer, so there it always gets the activity's
        // default extras.
        if(producer != null) {
            extras = (CreationExtras)producer.invoke();
            if(extras != null) {
                return extras;
            }
        }

        extras = this.activity.getDefaultViewModelCreationExtras();
        px1.e(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }

    public CreationExtrasProvider(oe1 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }
}
