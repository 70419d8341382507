/*
 * Holds the LinearLayout root of the dialog_brand_praise layout and returns it from getRoot; the
 * inflate overloads build it and bind wraps it.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class DialogBrandPraiseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private DialogBrandPraiseBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBrandPraiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed so the root gets matching layout params, and attaching happens separately
     * via addView; with attachToParent true, parent must not be null.
     */
    @NonNull
    public static DialogBrandPraiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_brand_praise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Null throws NullPointerException, and a root that is not a LinearLayout fails the cast.
     */
    @NonNull
    public static DialogBrandPraiseBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogBrandPraiseBinding((LinearLayout) rootView);
    }
}
