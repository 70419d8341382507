/*
 * Wraps the root of the show_praise_view layout as an uncast View. Both inflate overloads inflate
 * the layout and hand it to bind. The binding holds no references besides that root.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ShowPraiseViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private ShowPraiseViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowPraiseViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShowPraiseViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.show_praise_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, since this step runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowPraiseViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root type is accepted because no cast is applied.
        return new ShowPraiseViewBinding(rootView);
    }
}
