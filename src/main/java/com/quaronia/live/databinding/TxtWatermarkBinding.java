/*
 * Wraps the txt_watermark layout, whose root is a TextView and so the only view in it; getRoot is
 * the whole binding.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class TxtWatermarkBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    private TxtWatermarkBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TxtWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so LayoutParams for the root are left for the caller to supply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TxtWatermarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.txt_watermark, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TxtWatermarkBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            // Needed because casting a null reference succeeds and would store null.
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a TextView.
        return new TxtWatermarkBinding((TextView) rootView);
    }
}
