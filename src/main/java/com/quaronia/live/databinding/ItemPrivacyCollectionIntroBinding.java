/*
 * Gives typed access to the RelativeLayout root and two TextView children of the
 * item_privacy_collection_intro layout. inflate builds the tree, attaches it only on request, and
 * passes the root to bind. bind finds text by hard-coded id through a labelled block, then finds
 * tvIntro by R.id.tv_intro. Either child missing ends in a NullPointerException that names its
 * resource entry.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemPrivacyCollectionIntroBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvIntro;

    /**
     * Does no checks; only a binding from bind is sure to hold both children of rootView.
     */
    public ItemPrivacyCollectionIntroBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView text, @NonNull TextView tvIntro) {
        this.rootView = rootView;
        this.text = text;
        this.tvIntro = tvIntro;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemPrivacyCollectionIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrivacyCollectionIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated root instead of the parent, and parent
        // still shapes its layout params.
        View root = inflater.inflate(R.layout.item_privacy_collection_intro, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemPrivacyCollectionIntroBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing child view.
        int id;
        // Only the text lookup goes through this break path.
        missingId: {
            id = 2131364524;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // id is not set for this lookup, so it throws on the spot, with a message built from
            // R.id.tv_intro.
            TextView tvIntro = ViewBindings.findChildViewById(rootView, R.id.tv_intro);
            if (tvIntro == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_intro)));
            }
            // Throws ClassCastException if rootView is not a RelativeLayout.
            return new ItemPrivacyCollectionIntroBinding((RelativeLayout) rootView, text, tvIntro);
        }
        // Reached only when text is missing, so the message always names text's resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
