/*
 * Wraps the listheader_my_chat_emoticon layout, whose root is itself a TextView; the binding
 * exposes that view as its only member, so no child lookups take place.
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

public final class ListheaderMyChatEmoticonBinding implements ViewBinding {
    @NonNull
    public final TextView rootText;

    private ListheaderMyChatEmoticonBinding(@NonNull TextView rootText) {
        this.rootText = rootText;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootText;
    }

    @NonNull
    public static ListheaderMyChatEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListheaderMyChatEmoticonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses the parent only for layout parameters here; attaching is done
        // separately so the returned view is the TextView root.
        View root = inflater.inflate(R.layout.listheader_my_chat_emoticon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListheaderMyChatEmoticonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A layout whose top element is not a TextView makes this cast throw ClassCastException.
        return new ListheaderMyChatEmoticonBinding((TextView) rootView);
    }
}
