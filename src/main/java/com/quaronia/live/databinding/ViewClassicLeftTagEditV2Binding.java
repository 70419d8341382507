/*
 * Wraps the classic left tag edit layout, whose root is kept as a plain View with no child
 * references. Either inflate overload builds the view and passes it to bind, which only checks for
 * null and stores it.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ViewClassicLeftTagEditV2Binding implements ViewBinding {
    @NonNull
    public final View rootView;

    private ViewClassicLeftTagEditV2Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewClassicLeftTagEditV2Binding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the root gets no parent-derived layout params and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewClassicLeftTagEditV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. attachToParent true adds the root
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_classic_left_tag_edit_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewClassicLeftTagEditV2Binding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewClassicLeftTagEditV2Binding(rootView);
    }
}
