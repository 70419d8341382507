/*
 * Holds the root of the area_code_block_view layout, which is a single TextView, and returns it
 * from getRoot; inflate builds the view and passes it to bind.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class AreaCodeBlockViewBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    private AreaCodeBlockViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AreaCodeBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the TextView gets parent-based layout params, then attaches it by
     * hand; attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static AreaCodeBlockViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.area_code_block_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException on null, and ClassCastException if the root is not a TextView.
     */
    @NonNull
    public static AreaCodeBlockViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AreaCodeBlockViewBinding((TextView) rootView);
    }
}
