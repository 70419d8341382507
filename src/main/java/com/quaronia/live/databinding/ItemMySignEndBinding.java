/*
 * Binds item_my_sign_end, a FrameLayout row holding a RemoteDraweeView icon, a TextView with id
 * sign_text and a top divider View. inflate creates the row and optionally adds it to parent. bind
 * resolves the three children in the order icon, sign_text, top_divider and wraps them with the
 * root in final fields.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public final class ItemMySignEndBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RemoteDraweeView icon;

    @NonNull
    public final TextView signText;

    /**
     * topDivider is typed as a plain View, so any view class with id top_divider satisfies the
     * lookup.
     */
    @NonNull
    public final View topDivider;

    private ItemMySignEndBinding(@NonNull FrameLayout rootView,
            @NonNull RemoteDraweeView icon,
            @NonNull TextView signText,
            @NonNull View topDivider) {
        this.rootView = rootView;
        this.icon = icon;
        this.signText = signText;
        this.topDivider = topDivider;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMySignEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMySignEndBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the row parent-based layout params.
        // Passing true for attachToParent requires a non-null parent, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.item_my_sign_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMySignEndBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // The ids icon and sign_text also appear in item_my_sign_start. Each lookup is scoped to
        // this rootView, so identical ids in other inflated rows do not clash.
        missingId: {
            id = R.id.icon;
            RemoteDraweeView _icon = ViewBindings.findChildViewById(rootView, id);
            if (_icon == null) {
                break missingId;
            }

            id = R.id.sign_text;
            TextView _signText = ViewBindings.findChildViewById(rootView, id);
            if (_signText == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View _topDivider = ViewBindings.findChildViewById(rootView, id);
            if (_topDivider == null) {
                break missingId;
            }

            // The cast requires the row's root to be a FrameLayout.
            return new ItemMySignEndBinding((FrameLayout) rootView, _icon, _signText, _topDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
