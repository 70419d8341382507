/*
 * Wraps the LinearLayout root of the item_chat_dialog_report layout, the single view it exposes,
 * and obtains it through inflate or bind.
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

public final class ItemChatDialogReportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Private, so instances are made only by bind.
     */
    private ItemChatDialogReportBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemChatDialogReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatDialogReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout root, not the parent, is returned. A
        // non-null parent supplies layout params, and addView attaches the root when asked.
        View root = inflater.inflate(R.layout.item_chat_dialog_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatDialogReportBinding bind(@NonNull View rootView) {
        // Null throws NullPointerException. The cast that follows throws ClassCastException if the
        // root is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemChatDialogReportBinding((LinearLayout) rootView);
    }
}
