/*
 * Exposes the RelativeLayout root of register_feedback and no children. inflate builds the layout,
 * adds it to parent when asked, and passes it to bind, which null-checks and casts it.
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

public final class RegisterFeedbackBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private RegisterFeedbackBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegisterFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false); the root comes back unattached and without
        // parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.register_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterFeedbackBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            // Turns a null argument into a NullPointerException with the message rootView, since
            // @NonNull is not enforced at run time.
            throw new NullPointerException("rootView");
        }
        return new RegisterFeedbackBinding((RelativeLayout) rootView);
    }
}
