package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a single required text view under a RelativeLayout root.
 */
public final class ItemPrivacyCollectionIntroBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    public ItemPrivacyCollectionIntroBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrivacyCollectionIntroBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing child view.
        int id;
        // With one child, breaking out always means text is missing, so the message names its id.
        missingId: {
            id = 2131364524;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast happens after the lookup. A root of another type fails here even with text
            // present.
            return new ItemPrivacyCollectionIntroBinding((RelativeLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
