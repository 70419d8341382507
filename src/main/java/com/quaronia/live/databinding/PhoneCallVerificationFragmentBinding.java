/*
 * Wraps the LinearLayout root of phone_call_verification_fragment; the binding has no child
 * fields. Both inflate forms route through bind, which checks for null and casts before calling
 * the private constructor.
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

public final class PhoneCallVerificationFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private PhoneCallVerificationFragmentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Typed as LinearLayout so callers can use LinearLayout methods on the root directly.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneCallVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneCallVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.phone_call_verification_fragment, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneCallVerificationFragmentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // ClassCastException results if the view is not a LinearLayout.
        return new PhoneCallVerificationFragmentBinding((LinearLayout) rootView);
    }
}
