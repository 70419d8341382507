/*
 * Wraps the RelativeLayout root of the dialog_luck_turntable layout; every inflate call ends in
 * bind, and getRoot returns the stored root.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class DialogLuckTurntableBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private DialogLuckTurntableBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLuckTurntableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for layout params without attaching, then adds the root if
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static DialogLuckTurntableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_luck_turntable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException on null and ClassCastException if the root is not a
     * RelativeLayout.
     */
    @NonNull
    public static DialogLuckTurntableBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogLuckTurntableBinding((RelativeLayout) rootView);
    }
}
