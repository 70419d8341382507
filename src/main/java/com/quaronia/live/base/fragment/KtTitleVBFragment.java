/*
 * Fragment counterpart of the title bar base. The title bar binding is created in onViewCreated
 * after the superclass runs and is cleared in onDestroyView, so it lives only as long as the view.
 * The back, right and extra buttons are wired to overridable hooks, and back asks the host
 * activity to handle a back press.
 */
package com.quaronia.live.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.databinding.TitlebarBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.OnViewClickListener;
import kotlin.jvm.internal.Intrinsics;

public abstract class KtTitleVBFragment<T extends ViewBinding> extends KtBaseVBFragment<T> {

    @Nullable
    public TitlebarBinding titlebarBinding;

    public KtTitleVBFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    public KtTitleVBFragment() {
        // Passes 0 as the layout id to the superclass.
        this(0);
    }

    public final void setTitleClickListeners() {
        getTitlebarBinding().btnBack.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                KtTitleVBFragment.this.onBackClick();
            }
        });
        getTitlebarBinding().btnRight.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                KtTitleVBFragment.this.onRightClick();
            }
        });
        getTitlebarBinding().btnExtra.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                KtTitleVBFragment.this.onExtraClick();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the binding does not outlive its view; getTitlebarBinding throws until the
        // next onViewCreated.
        this.titlebarBinding = null;
    }

    @Override
    public void onViewCreated(@NotNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The listeners read the field just set, so creation must come first.
        this.titlebarBinding = createTitlebarBinding();
        setTitleClickListeners();
    }

    @NotNull
    public abstract TitlebarBinding createTitlebarBinding();

    @NotNull
    public final TitlebarBinding getTitlebarBinding() {
        TitlebarBinding titlebarBinding = this.titlebarBinding;
        // checkNotNull throws a NullPointerException when this is called before onViewCreated or
        // after onDestroyView.
        Intrinsics.checkNotNull(titlebarBinding);
        return titlebarBinding;
    }

    public void onBackClick() {
        try {
            // Nothing happens while the fragment is detached or its activity is finishing, and any
            // exception is printed instead of propagating.
            if (getActivity() == null || requireActivity().isFinishing()) {
                return;
            }
            requireActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onExtraClick() {
    }

    public void onRightClick() {
    }
}
