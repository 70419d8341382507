/*
 * Gives typed access to the nine child views of the item_order_info layout, whose root is a
 * FrameLayout. Both inflate overloads build the view tree and pass its root to bind, and bind also
 * accepts a tree inflated elsewhere. bind looks up each child by id in turn and calls the private
 * constructor only when all are found, so a binding never holds a partial set of views. A missing
 * child stops the lookups and raises a NullPointerException naming that id.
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

/**
 * Fields are final and assigned once, so a binding points at the same views for its whole life; it
 * holds no other state.
 */
public final class ItemOrderInfoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RemoteDraweeView avatarImage;

    @NonNull
    public final TextView companyText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final RemoteDraweeView productImage;

    @NonNull
    public final TextView productNameText;

    @NonNull
    public final TextView specText;

    @NonNull
    public final TextView tvChat;

    @NonNull
    public final TextView tvNote;

    /**
     * Private: instances come only from bind, after every argument has been checked for null.
     */
    private ItemOrderInfoBinding(@NonNull FrameLayout rootView,
            @NonNull RemoteDraweeView avatarImage,
            @NonNull TextView companyText,
            @NonNull TextView nameText,
            @NonNull TextView priceText,
            @NonNull RemoteDraweeView productImage,
            @NonNull TextView productNameText,
            @NonNull TextView specText,
            @NonNull TextView tvChat,
            @NonNull TextView tvNote) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.companyText = companyText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.productImage = productImage;
        this.productNameText = productNameText;
        this.specText = specText;
        this.tvChat = tvChat;
        this.tvNote = tvNote;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to build LayoutParams from, so the root's
     * layout_width and layout_height are not applied until something adds it to a parent.
     */
    @NonNull
    public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, because inflating with true would return the parent
        // instead of the layout root; a non-null parent is still used to create LayoutParams for
        // the root.
        View root = inflater.inflate(R.layout.item_order_info, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderInfoBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        missingId: {
            id = R.id.avatar_image;
            // findChildViewById searches the descendants of rootView; the assignment to
            // RemoteDraweeView throws ClassCastException if the view at that id is some other
            // class.
            RemoteDraweeView _avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (_avatarImage == null) {
                break missingId;
            }

            id = R.id.company_text;
            TextView _companyText = ViewBindings.findChildViewById(rootView, id);
            if (_companyText == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView _nameText = ViewBindings.findChildViewById(rootView, id);
            if (_nameText == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView _priceText = ViewBindings.findChildViewById(rootView, id);
            if (_priceText == null) {
                break missingId;
            }

            id = R.id.product_image;
            RemoteDraweeView _productImage = ViewBindings.findChildViewById(rootView, id);
            if (_productImage == null) {
                break missingId;
            }

            id = R.id.product_name_text;
            TextView _productNameText = ViewBindings.findChildViewById(rootView, id);
            if (_productNameText == null) {
                break missingId;
            }

            id = R.id.spec_text;
            TextView _specText = ViewBindings.findChildViewById(rootView, id);
            if (_specText == null) {
                break missingId;
            }

            id = R.id.tv_chat;
            TextView _tvChat = ViewBindings.findChildViewById(rootView, id);
            if (_tvChat == null) {
                break missingId;
            }

            id = R.id.tv_note;
            TextView _tvNote = ViewBindings.findChildViewById(rootView, id);
            if (_tvNote == null) {
                break missingId;
            }

            // Every lookup succeeded; casting rootView requires the layout's root to be a
            // FrameLayout.
            return new ItemOrderInfoBinding((FrameLayout) rootView, _avatarImage, _companyText, _nameText, _priceText, _productImage, _productNameText, _specText, _tvChat, _tvNote);
        }
        // Reached only by a break, so id is the first id whose lookup gave null; if avatar_image
        // is found but company_text is not, the message ends with the full resource name of
        // company_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
