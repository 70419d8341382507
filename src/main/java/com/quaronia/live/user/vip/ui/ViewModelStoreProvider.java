package com.quaronia.live.user.vip.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import org.jetbrains.annotations.NotNull;

import unnamed.oe1;
import unnamed.px1;
import unnamed.r82;

/**
 * Hands the activity's own ViewModelStore to ViewModelLazy, so the records view model is scoped to
 * this activity.
 */
public final class ViewModelStoreProvider extends r82<ViewModelStore> implements oe1<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    @NotNull
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        px1.e(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
