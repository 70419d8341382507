/*
 * Binds the dialog_video_filter layout, a LinearLayout root, to a platform SeekBar, a MidSeekBar,
 * a RecyclerView and a TextView. inflate builds the tree, adds it to a parent if asked, then calls
 * bind, which resolves each child by resource ID. Any absent child stops bind with a
 * NullPointerException naming that resource. The fields never change after construction.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.live.view.seek.MidSeekBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogVideoFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The two slider fields are found under separate IDs and have fixed types, so putting a
     * different class under either ID makes bind fail with ClassCastException.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final MidSeekBar midSeekBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    public DialogVideoFilterBinding(@NonNull LinearLayout rootLayout, @NonNull SeekBar seekBar,
            @NonNull MidSeekBar midSeekBar, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.midSeekBar = midSeekBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static DialogVideoFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at parent.addView before any child is looked
     * up.
     */
    @NonNull
    public static DialogVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_video_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogVideoFilterBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // The four lookups run in field order; for example, if only the TextView is absent, the
        // first three succeed and the break leaves id at 2131364810 for the message.
        missingId: {
            id = 2131361986;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = 2131363466;
            MidSeekBar midSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (midSeekBar == null) {
                break missingId;
            }

            id = 2131363796;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364810;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new DialogVideoFilterBinding((LinearLayout) rootView, seekBar, midSeekBar,
                    recyclerView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
