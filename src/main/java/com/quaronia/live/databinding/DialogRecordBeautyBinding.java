/*
 * Holds the views of the dialog_record_beauty layout so callers can reach them without doing their
 * own lookups. A caller builds a binding with one of the two inflate methods, or wraps a tree it
 * already has with bind; both paths end in bind. bind looks up every required child by id and
 * passes the views to the constructor. If any required child is absent, bind throws a
 * NullPointerException naming that resource, so an instance built through bind never holds a null
 * view. The fields are final and set once, so a new binding is needed whenever the layout is
 * inflated again.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.live.live.view.seek.MidSeekBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class DialogRecordBeautyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the SeekBar with id beauty_seekbar, which is a different id from the beauty_seek_bar
     * view held in beautySeekBar.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final MidSeekBar midSeekBar;

    /**
     * Holds the TextView with id txt_seek_bar_name.
     */
    @NonNull
    public final TextView label;

    @NonNull
    public final SeekBar beautySeekBar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes the views in the order bind finds them. Nothing here checks them, so a direct caller
     * must pass non-null views from the same tree.
     */
    public DialogRecordBeautyBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar, @NonNull FrameLayout frameLayout, @NonNull MidSeekBar midSeekBar, @NonNull TextView label, @NonNull SeekBar beautySeekBar, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.frameLayout = frameLayout;
        this.midSeekBar = midSeekBar;
        this.label = label;
        this.beautySeekBar = beautySeekBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogRecordBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because parent.addView is called on it.
     * Passing a parent with the attach flag false still lets the inflater build the root's layout
     * params from that parent.
     */
    @NonNull
    public static DialogRecordBeautyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_record_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogRecordBeautyBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup being tried, so when a null check fails, the throw
        // at the end reports that id. For example, if line_container is absent, id is
        // R.id.line_container when control reaches the throw.
        int id;
        missingId: {
            id = R.id.beauty_seekbar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar != null) {
                id = R.id.line_container;
                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.mid_seekbar;
                    MidSeekBar midSeekBar = ViewBindings.findChildViewById(rootView, id);
                    if (midSeekBar != null) {
                        id = R.id.txt_seek_bar_name;
                        TextView label = ViewBindings.findChildViewById(rootView, id);
                        if (label != null) {
                            // The last two views do not update id; each one throws at once with
                            // its own id.
                            SeekBar beautySeekBar = ViewBindings.findChildViewById(rootView, R.id.beauty_seek_bar);
                            if (beautySeekBar == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(rootView.getResources().getResourceName(R.id.beauty_seek_bar)));
                            }
                            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                            if (tvTitle == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(rootView.getResources().getResourceName(R.id.tv_title)));
                            }
                            // Throws ClassCastException if the layout root is not a LinearLayout.
                            return new DialogRecordBeautyBinding((LinearLayout) rootView, seekBar, frameLayout,
                                    midSeekBar, label, beautySeekBar, tvTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
