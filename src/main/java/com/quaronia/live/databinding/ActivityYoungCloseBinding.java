/*
 * Inflates the activity_young_close layout, or wraps a tree inflated from it, and exposes its root
 * FrameLayout, a RemoteDraweeView, a SplitEditText and a TextView. Both inflate overloads end in
 * bind, which resolves the three ids in a fixed order and throws on the first one it cannot find,
 * so a returned binding has every field set. The fields are final and set once, so the binding
 * keeps pointing at the views from that lookup.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.view.splitedittext.SplitEditText;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

/**
 * Only inflate and bind create instances, because the constructor is private.
 */
public final class ActivityYoungCloseBinding implements ViewBinding {
    /**
     * The view that bind received, cast to FrameLayout and returned unchanged by getRoot.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RemoteDraweeView imageView;

    @NonNull
    public final SplitEditText splitEditText;

    @NonNull
    public final TextView textView;

    /**
     * Stores the found views without checking them; bind guarantees they are non-null.
     */
    private ActivityYoungCloseBinding(@NonNull FrameLayout rootView,
            @NonNull RemoteDraweeView imageView,
            @NonNull SplitEditText splitEditText,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.splitEditText = splitEditText;
        this.textView = textView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYoungCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityYoungCloseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached here, so this call returns the layout root that bind
        // expects rather than the parent.
        View root = inflater.inflate(R.layout.activity_young_close, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; attachToParent true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with ClassCastException if rootView is not a FrameLayout, but only after all three
     * lookups have succeeded.
     */
    @NonNull
    public static ActivityYoungCloseBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // Each break leaves this block early and reaches the exception below instead of the
        // return.
        missingId: {
            id = R.id.image_view;
            RemoteDraweeView _imageView = ViewBindings.findChildViewById(rootView, id);
            if (_imageView == null) {
                break missingId;
            }

            id = R.id.split_edit_text;
            SplitEditText _splitEditText = ViewBindings.findChildViewById(rootView, id);
            if (_splitEditText == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView _textView = ViewBindings.findChildViewById(rootView, id);
            if (_textView == null) {
                break missingId;
            }

            return new ActivityYoungCloseBinding((FrameLayout) rootView, _imageView, _splitEditText, _textView);
        }
        // Resolves the id set by the failed step to its package:id/entry name, for example one
        // ending in :id/split_edit_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
