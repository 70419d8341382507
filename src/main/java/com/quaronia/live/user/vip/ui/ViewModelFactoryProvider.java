package com.quaronia.live.user.vip.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import unnamed.oe1;
import unnamed.px1;
import unnamed.r82;

/**
 * Hands the activity's default ViewModel factory to ViewModelLazy. It is evaluated only when the
 * view model is first requested, not when the activity is constructed.
 */
public final class ViewModelFactoryProvider extends r82<ViewModelProvider.Factory> implements oe1<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    @Override
    @NotNull
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        px1.e(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
