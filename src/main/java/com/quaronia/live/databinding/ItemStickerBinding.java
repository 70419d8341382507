/*
 * Gives typed access to the item_sticker layout: its RelativeLayout root and the RemoteDraweeView
 * with ID sticker. Both inflate overloads inflate the layout and pass the root to bind, which
 * looks up the child and throws a NullPointerException naming the missing ID, so any binding
 * returned by bind holds both views.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class ItemStickerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RemoteDraweeView sticker;


    @NonNull
    public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so it can build layout parameters for the
        // root; adding is left to the flag, since inflating with attach set would return the
        // parent rather than the root.
        View root = inflater.inflate(R.layout.item_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemStickerBinding bind(@NonNull View view) {
        RemoteDraweeView remoteDraweeView = (RemoteDraweeView) ViewBindings.findChildViewById(view, R.id.sticker);
        if (remoteDraweeView == null) {
            String message = "Missing required view with ID: ";
            throw new NullPointerException(message.concat(view.getResources().getResourceName(R.id.sticker)));
        }
        return new ItemStickerBinding((RelativeLayout) view, remoteDraweeView);
    }

    public ItemStickerBinding(@NonNull RelativeLayout rootLayout, @NonNull RemoteDraweeView sticker) {
        this.rootLayout = rootLayout;
        this.sticker = sticker;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
