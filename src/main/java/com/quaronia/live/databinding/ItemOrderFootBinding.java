/*
 * Binds item_order_foot, a FrameLayout row with three TextViews whose ids are name_text,
 * tv_foot_copy and value_text. inflate builds the row and optionally attaches it to parent. bind
 * resolves the three views in that order, fails on the first missing one, and stores them with the
 * root in final fields.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

public final class ItemOrderFootBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView tvFootCopy;

    @NonNull
    public final TextView valueText;

    /**
     * All three parameters are TextViews, taken in the order name, foot copy, value. bind must
     * pass them in exactly this order, since a swap would compile and bind the wrong view to each
     * field.
     */
    private ItemOrderFootBinding(@NonNull FrameLayout rootView,
            @NonNull TextView nameText,
            @NonNull TextView tvFootCopy,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.tvFootCopy = tvFootCopy;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. A true attachToParent then calls
        // addView and therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_order_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderFootBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // If name_text is found but tv_foot_copy is not, id stays at R.id.tv_foot_copy and the
        // message names it. value_text is never looked up.
        missingId: {
            id = R.id.name_text;
            TextView _nameText = ViewBindings.findChildViewById(rootView, id);
            if (_nameText == null) {
                break missingId;
            }

            id = R.id.tv_foot_copy;
            TextView _tvFootCopy = ViewBindings.findChildViewById(rootView, id);
            if (_tvFootCopy == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView _valueText = ViewBindings.findChildViewById(rootView, id);
            if (_valueText == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ItemOrderFootBinding((FrameLayout) rootView, _nameText, _tvFootCopy, _valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
