/*
 * Holds the RelativeLayout root of R.layout.dialog_alert, taken by inflating the layout or by
 * wrapping an existing view, as its only reference.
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

public final class DialogAlertBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    private DialogAlertBinding(@NonNull RelativeLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the new root rather than the parent because attach is false; addView
        // below attaches it when asked.
        View root = inflater.inflate(R.layout.dialog_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlertBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Casts to RelativeLayout, so other root types throw ClassCastException.
        return new DialogAlertBinding((RelativeLayout) rootView);
    }
}
