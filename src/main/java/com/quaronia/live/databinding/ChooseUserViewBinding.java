/*
 * Exposes the LinearLayout root of R.layout.choose_user_view, either inflated here or taken from
 * an existing view, and binds nothing else.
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

public final class ChooseUserViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    private ChooseUserViewBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChooseUserViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseUserViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the new root; the parent still sets its layout
        // params, and the explicit addView attaches it on request.
        View root = inflater.inflate(R.layout.choose_user_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseUserViewBinding bind(@NonNull View rootView) {
        // A null view fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root other than a LinearLayout throws ClassCastException.
        return new ChooseUserViewBinding((LinearLayout) rootView);
    }
}
