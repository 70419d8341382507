/*
 * Gives typed access to the views of the fragment_sticker_item layout: a FrameLayout root and one
 * RecyclerViewInVp2 inside it. Both inflate overloads build the tree and pass it to bind, which
 * can also wrap a tree inflated elsewhere; bind finds the child by id and throws a
 * NullPointerException naming the resource if it is absent.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.views.RecyclerViewInVp2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class FragmentStickerItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerViewInVp2 stickerRecyclerView;

    /**
     * Public, so a caller can pair any two views and skip the id check that bind performs.
     */
    public FragmentStickerItemBinding(@NonNull FrameLayout rootView, @NonNull RecyclerViewInVp2 stickerRecyclerView) {
        this.rootView = rootView;
        this.stickerRecyclerView = stickerRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStickerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; parent only supplies layout params, and addView below does the
        // attaching, so attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.fragment_sticker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentStickerItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = 2131363796;
            // findChildViewById searches only beneath rootView and returns null when rootView is
            // not a ViewGroup or nothing below it carries the id.
            RecyclerViewInVp2 stickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (stickerRecyclerView == null) {
                break missingId;
            }

            return new FragmentStickerItemBinding((FrameLayout) rootView, stickerRecyclerView);
        }
        // Reached only through the break; the block label and this local may share a name because
        // labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
