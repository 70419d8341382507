/*
 * Binds a record-mode item whose RelativeLayout root contains two required TextViews, mode_txt and
 * mode_text. bind resolves them in that order and throws NullPointerException naming the first one
 * it cannot find, so a returned binding never holds a null view.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemRecordModeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView modeTxt;

    @NonNull
    public final TextView modeText;

    public ItemRecordModeBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView modeText) {
        this.rootView = relativeLayout;
        this.modeTxt = textView;
        this.modeText = modeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }


    @NonNull
    public static ItemRecordModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so inflation can produce matching layout params; attaching is
        // done afterward by addView, and only when the flag is true.
        View root = inflater.inflate(R.layout.item_record_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemRecordModeBinding bind(@NonNull View view) {
        // A missing mode_txt drops straight to the throw at the end of the method.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.mode_txt);
        if (textView != null) {
            TextView modeText = ViewBindings.findChildViewById(view, R.id.mode_text);
            if (modeText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.mode_text)));
            }
            // The root is cast only here, after both lookups succeed, so a missing child is
            // reported before a wrong root type would be.
            return new ItemRecordModeBinding((RelativeLayout) view, textView, modeText);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.mode_txt)));
    }
}
