/*
 * Holds the LinearLayout root of the listheader_fb_bind_info layout; inflate creates it, bind
 * wraps it, and getRoot returns it.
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

public final class ListheaderFbBindInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private ListheaderFbBindInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListheaderFbBindInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params while inflating, but the root is attached only by addView
     * here, so attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ListheaderFbBindInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listheader_fb_bind_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Null throws NullPointerException, and a root that is not a LinearLayout fails the cast.
     */
    @NonNull
    public static ListheaderFbBindInfoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListheaderFbBindInfoBinding((LinearLayout) rootView);
    }
}
