/*
 * Wraps the dialog_context_alert layout, keeping only its RelativeLayout root. inflate builds the
 * tree and passes it to bind, which looks up no children, so any non-null tree with a
 * RelativeLayout root binds.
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

public final class DialogContextAlertBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    private DialogContextAlertBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogContextAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContextAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. Attaching is a separate
        // step that needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_context_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogContextAlertBinding bind(@NonNull View rootView) {
        // Throws a NullPointerException whose message is "rootView" for a null root. A root of
        // another type fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogContextAlertBinding((RelativeLayout) rootView);
    }
}
