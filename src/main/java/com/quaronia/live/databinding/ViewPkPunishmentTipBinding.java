/*
 * Holds the LinearLayout root of the view_pk_punishment_tip layout as a ViewBinding without any
 * child fields. inflate produces the tree, bind validates and casts the root, and getRoot returns
 * that same instance.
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

public final class ViewPkPunishmentTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private ViewPkPunishmentTipBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPkPunishmentTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPkPunishmentTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; with attachToParent true, addView runs on parent, so parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.view_pk_punishment_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPkPunishmentTipBinding bind(@NonNull View rootView) {
        // Explicit null check: a null root raises NullPointerException with the message rootView
        // instead of producing a binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewPkPunishmentTipBinding((LinearLayout) rootView);
    }
}
