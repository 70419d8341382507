/*
 * Wraps the RelativeLayout root of the listitem_fb_fan_page layout; every inflate call ends in
 * bind, and getRoot exposes the stored root.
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

public final class ListitemFbFanPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ListitemFbFanPageBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemFbFanPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent only for layout params, then calls addView when attachToParent is true;
     * a null parent on that path fails.
     */
    @NonNull
    public static ListitemFbFanPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_fb_fan_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException on a null view and ClassCastException if the root is not a
     * RelativeLayout.
     */
    @NonNull
    public static ListitemFbFanPageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListitemFbFanPageBinding((RelativeLayout) rootView);
    }
}
