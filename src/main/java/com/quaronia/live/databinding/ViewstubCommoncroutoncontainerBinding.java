/*
 * Binds viewstub_commoncroutoncontainer, whose root is cast to CommonCroutonContainer_ from the
 * app's views package. inflate inflates the resource without attaching, adds it to the parent when
 * asked, and calls bind. bind null-checks and casts the view, and getRoot returns the root typed
 * as CommonCroutonContainer_ so callers need no cast.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;
import com.quaronia.live.views.CommonCroutonContainer_;

public final class ViewstubCommoncroutoncontainerBinding implements ViewBinding {
    @NonNull
    public final CommonCroutonContainer_ rootView;

    private ViewstubCommoncroutoncontainerBinding(@NonNull CommonCroutonContainer_ rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public CommonCroutonContainer_ getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewstubCommoncroutoncontainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewstubCommoncroutoncontainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; passing false keeps the new root as the returned
        // view.
        View root = inflater.inflate(R.layout.viewstub_commoncroutoncontainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewstubCommoncroutoncontainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class throws ClassCastException here.
        return new ViewstubCommoncroutoncontainerBinding((CommonCroutonContainer_) rootView);
    }
}
