/*
 * Binds the copy layout, a LinearLayout root with a divider view and a copy text. The inflate
 * overloads create the view and pass it to bind. bind finds the divider, then the text, by numeric
 * ID and builds the binding only when both exist; otherwise it throws a NullPointerException
 * naming the first missing one.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ViewCopyBinding implements ViewBinding {
    @NonNull
    public final TextView copyText;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Arguments are root, divider, then copyText. The divider is typed as a plain View.
     */
    public ViewCopyBinding(@NonNull LinearLayout linearLayout, @NonNull View view,
                           @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.divider = view;
        this.copyText = textView;
    }


    @NonNull
    public static ViewCopyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCopyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. attachToParent true adds the root afterwards and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_copy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewCopyBinding bind(@NonNull View view) {
        int id;
        // The divider is looked up without a cast, so any view type with this ID is accepted.
        View findChildViewById = ViewBindings.findChildViewById(view, 2131363119);
        if (findChildViewById != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364410);
            if (textView != null) {
                // The root is cast to LinearLayout only once both children are found.
                return new ViewCopyBinding((LinearLayout) view, findChildViewById, textView);
            }
            id = 2131364410;
        } else {
            id = 2131363119;
        }
        // The stored ID is whichever lookup failed first. getResourceName turns it into the
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
