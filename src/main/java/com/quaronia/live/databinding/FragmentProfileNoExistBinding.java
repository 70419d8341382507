/*
 * Wraps the root RelativeLayout of the fragment_profile_no_exist layout, with no child lookups.
 * inflate inflates the layout and passes its root to bind, and bind only null-checks and casts it.
 * Because the constructor is private, every instance comes from bind.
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

public final class FragmentProfileNoExistBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private FragmentProfileNoExistBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileNoExistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileNoExistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, parent is used only for layout params. The manual addView
        // below requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_profile_no_exist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileNoExistBinding bind(@NonNull View rootView) {
        // Rejects null with the message rootView before the cast; a root of another type fails
        // that cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentProfileNoExistBinding((RelativeLayout) rootView);
    }
}
