/*
 * Binds a topic item layout that has a RelativeLayout root and two required text children. inflate
 * creates the tree, optionally adds it to a parent, and hands it to bind. bind looks up each child
 * by ID and throws before building the binding if either one is absent, so every field of a
 * returned binding is non-null.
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

public final class ItemPublishTopicBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView topicTxt;

    @NonNull
    public final TextView topicText;

    /**
     * rootView and rootLayout are assigned separately, but bind passes the same root view for
     * both.
     */
    public ItemPublishTopicBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView topicText) {
        this.rootView = relativeLayout;
        this.rootLayout = relativeLayout2;
        this.topicTxt = textView;
        this.topicText = topicText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }


    @NonNull
    public static ItemPublishTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPublishTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_publish_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemPublishTopicBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException even when both children exist.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // The first lookup gates the rest; if topic_txt is missing, control skips to the final
        // throw, whose message names that ID.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.topic_txt);
        if (textView != null) {
            TextView topicText = ViewBindings.findChildViewById(view, R.id.topic_text);
            if (topicText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.topic_text)));
            }
            return new ItemPublishTopicBinding(relativeLayout, relativeLayout, textView, topicText);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.topic_txt)));
    }
}
