package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

/**
 * Binding whose RelativeLayout root is also exposed as rootLayout.
 */
public final class ItemPublishTopicBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView topicTxt;

    public ItemPublishTopicBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.rootLayout = relativeLayout2;
        this.topicTxt = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPublishTopicBinding bind(@NonNull View view) {
        // The root itself becomes rootLayout, so both fields refer to one view. This cast runs
        // before the child lookup, so a root of the wrong type fails with ClassCastException
        // first.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.topic_txt);
        if (textView != null) {
            return new ItemPublishTopicBinding(relativeLayout, relativeLayout, textView);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.topic_txt)));
    }
}
