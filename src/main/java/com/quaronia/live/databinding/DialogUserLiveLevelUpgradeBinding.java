/*
 * Binds the dialog_user_live_level_upgrade layout, rooted in a RelativeLayout, to six children: a
 * RemoteDraweeView, two ImageViews, a LinearLayout and two TextViews. inflate builds the tree and
 * passes it to bind. bind resolves the children by resource ID in field order and returns a
 * binding only when all six are present. The first absent child ends the search with a
 * NullPointerException naming its resource, so callers never receive a binding with null fields.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogUserLiveLevelUpgradeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Typed as RemoteDraweeView, so the layout element with this ID must be that class or a
     * subclass; any other view class under this ID raises ClassCastException at the assignment in
     * bind.
     */
    @NonNull
    public final RemoteDraweeView draweeView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    public DialogUserLiveLevelUpgradeBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RemoteDraweeView draweeView, @NonNull ImageView imageView1,
            @NonNull ImageView imageView2, @NonNull LinearLayout layout,
            @NonNull TextView textView1, @NonNull TextView textView2) {
        this.rootLayout = rootLayout;
        this.draweeView = draweeView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.layout = layout;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static DialogUserLiveLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserLiveLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation here never attaches; attachment, when asked for, happens in one step below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_user_live_level_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogUserLiveLevelUpgradeBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // A null result breaks out with id still set, and the lookup order here decides which name
        // is reported when a layout lacks several children.
        missingId: {
            id = 2131361956;
            RemoteDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
            if (draweeView == null) {
                break missingId;
            }

            id = 2131362890;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = 2131362892;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = 2131363276;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = 2131364535;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131364537;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root cast needs a RelativeLayout.
            return new DialogUserLiveLevelUpgradeBinding((RelativeLayout) rootView, draweeView,
                    imageView1, imageView2, layout, textView1, textView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
