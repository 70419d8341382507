/*
 * Wraps the prop entry effect layout, whose root is a RelativeLayout. No child is looked up by id,
 * so binding only checks, casts and stores the root.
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

public final class ViewLivePropEntryEffectBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ViewLivePropEntryEffectBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLivePropEntryEffectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLivePropEntryEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done here rather than by the inflater, and only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_live_prop_entry_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLivePropEntryEffectBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewLivePropEntryEffectBinding((RelativeLayout) rootView);
    }
}
