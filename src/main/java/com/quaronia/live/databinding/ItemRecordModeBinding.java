package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

/**
 * Binding for a RelativeLayout root holding a single required TextView.
 */
public final class ItemRecordModeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView modeTxt;

    public ItemRecordModeBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.modeTxt = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRecordModeBinding bind(@NonNull View view) {
        // The child lookup runs before the root cast, so a missing mode_txt is reported even when
        // the root has the wrong type.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.mode_txt);
        if (textView != null) {
            return new ItemRecordModeBinding((RelativeLayout) view, textView);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.mode_txt)));
    }
}
