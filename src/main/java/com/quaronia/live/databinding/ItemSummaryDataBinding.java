/*
 * Gives typed access to the item_summary_data layout: a LinearLayout root plus two TextViews,
 * title_txt and summary_txt. Inflating goes through bind, which checks each child in turn and
 * throws a NullPointerException carrying the resource name of the first one not found.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemSummaryDataBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView titleText;


    @NonNull
    public static ItemSummaryDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSummaryDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_summary_data, parent, false);
        // Passing true here with a null parent fails with a NullPointerException, so attaching
        // needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemSummaryDataBinding bind(@NonNull View view) {
        // title_txt is checked before summary_txt; if both are missing, the message names only
        // title_txt.
        TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.title_txt);
        if (titleTextView != null) {
            TextView summaryTextView = (TextView) ViewBindings.findChildViewById(view, R.id.summary_txt);
            if (summaryTextView != null) {
                // The argument order matches the constructor: root, then title, then summary; the
                // root cast fails if the layout's top element is not a LinearLayout.
                return new ItemSummaryDataBinding((LinearLayout) view, titleTextView, summaryTextView);
            }
            String message = "Missing required view with ID: ";
            throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.summary_txt)));
        }
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.title_txt)));
    }

    public ItemSummaryDataBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull TextView summaryText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.summaryText = summaryText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
