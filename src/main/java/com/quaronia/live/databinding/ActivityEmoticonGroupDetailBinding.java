/*
 * Wraps the LinearLayout root of the emoticon group detail layout and nothing else; inflate builds
 * it from R.layout.activity_emoticon_group_detail, and bind checks for null before casting.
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

public final class ActivityEmoticonGroupDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Private, so bind is the single entry point.
     */
    private ActivityEmoticonGroupDetailBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEmoticonGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes get no LayoutParams until the root is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmoticonGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_emoticon_group_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmoticonGroupDetailBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast fails with ClassCastException if the layout's top element is not a
        // LinearLayout.
        return new ActivityEmoticonGroupDetailBinding((LinearLayout) rootView);
    }
}
