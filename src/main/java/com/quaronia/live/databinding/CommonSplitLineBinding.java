/*
 * Holds the root of R.layout.common_split_line as a plain View, inflated here or passed in, so any
 * root view type is accepted without a cast.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class CommonSplitLineBinding implements ViewBinding {
    @NonNull
    public final View root;

    private CommonSplitLineBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CommonSplitLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonSplitLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the new root rather than the parent; addView attaches
        // it only on request.
        View root = inflater.inflate(R.layout.common_split_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonSplitLineBinding bind(@NonNull View rootView) {
        // This null check is the only validation bind does, since the view is stored uncast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No cast is made, so this bind cannot throw ClassCastException, unlike the typed-root
        // bindings.
        return new CommonSplitLineBinding(rootView);
    }
}
