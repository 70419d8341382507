/*
 * Wraps the listheader_in_chat_emoticon_group_detail layout and exposes its LinearLayout root
 * only. Both inflate overloads feed bind, which resolves no child IDs and only checks for null and
 * casts.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ListheaderInChatEmoticonGroupDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Private, so bind is the one source of instances.
     */
    private ListheaderInChatEmoticonGroupDetailBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListheaderInChatEmoticonGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListheaderInChatEmoticonGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listheader_in_chat_emoticon_group_detail, parent, false);
        // The root is added at the end of the parent's children; reached only with attachToParent
        // true, where a null parent causes a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListheaderInChatEmoticonGroupDetailBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new ListheaderInChatEmoticonGroupDetailBinding((LinearLayout) rootView);
    }
}
