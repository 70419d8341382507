/*
 * Holds the RelativeLayout root of the fragment_message_v2 layout; the inflate overloads build it,
 * bind wraps it, and getRoot returns it.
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

public final class FragmentMessageV2Binding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private FragmentMessageV2Binding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessageV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent so layout params are created, but attaches through addView only when
     * attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static FragmentMessageV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Null throws NullPointerException, and a root other than a RelativeLayout fails the cast.
     */
    @NonNull
    public static FragmentMessageV2Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentMessageV2Binding((RelativeLayout) rootView);
    }
}
