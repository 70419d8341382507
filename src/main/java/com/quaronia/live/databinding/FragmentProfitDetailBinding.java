/*
 * Holds the root LinearLayout of fragment_profit_detail and nothing else. inflate builds the
 * layout, and bind checks the root for null and casts it, with no lookups by id. The private
 * constructor leaves bind as the only way to create the binding.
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

public final class FragmentProfitDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private FragmentProfitDetailBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfitDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfitDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here because attachToRoot is false. If attachToParent
        // is true, the next line needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_profit_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfitDetailBinding bind(@NonNull View rootView) {
        // Throws NullPointerException with the message rootView for a null root. A root that is
        // not a LinearLayout makes the following cast throw ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentProfitDetailBinding((LinearLayout) rootView);
    }
}
