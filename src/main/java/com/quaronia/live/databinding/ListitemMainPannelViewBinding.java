/*
 * Holds the RelativeLayout root of the listitem_main_pannel_view layout and returns it from
 * getRoot; the inflate overloads build the view and bind wraps it.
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

public final class ListitemMainPannelViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ListitemMainPannelViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemMainPannelViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent for layout params but does not attach; addView attaches the root
     * when attachToParent is true, so parent must then be non-null.
     */
    @NonNull
    public static ListitemMainPannelViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listitem_main_pannel_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null view throws NullPointerException, and any root other than a RelativeLayout throws
     * ClassCastException.
     */
    @NonNull
    public static ListitemMainPannelViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListitemMainPannelViewBinding((RelativeLayout) rootView);
    }
}
