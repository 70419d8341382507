/*
 * Wraps the listitem_my_chat_emoticon layout and exposes its RelativeLayout root only; bind
 * accepts any non-null RelativeLayout and fails on null or on a root of another type.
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

public final class ListitemMyChatEmoticonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    private ListitemMyChatEmoticonBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListitemMyChatEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemMyChatEmoticonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout parameters but never attaches; adding happens
        // below only if asked, so the return value stays the root.
        View root = inflater.inflate(R.layout.listitem_my_chat_emoticon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemMyChatEmoticonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // ClassCastException is thrown here if the layout root is not a RelativeLayout.
        return new ListitemMyChatEmoticonBinding((RelativeLayout) rootView);
    }
}
