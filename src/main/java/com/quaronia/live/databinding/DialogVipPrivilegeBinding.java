/*
 * Binds the dialog_vip_privilege layout, a CardView root, to a RemoteDraweeView, four TextViews
 * and a close TextView, plus a second reference to the root itself. inflate creates the tree and
 * passes it to bind. bind resolves the children by resource ID and throws a NullPointerException
 * naming the first missing one.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogVipPrivilegeBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final RemoteDraweeView draweeView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    /**
     * Holds the same CardView object as rootView, since bind fills both from one cast of its
     * argument; changes made through one are seen through the other.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView tvClose;

    /**
     * Nothing makes cardView and rootView the same object when the constructor is called directly;
     * only bind passes them that way.
     */
    public DialogVipPrivilegeBinding(@NonNull CardView rootView,
            @NonNull RemoteDraweeView draweeView, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull CardView cardView, @NonNull TextView tvClose) {
        this.rootView = rootView;
        this.draweeView = draweeView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.cardView = cardView;
        this.tvClose = tvClose;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_vip_privilege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogVipPrivilegeBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // The first five child lookups use numeric IDs and break out on null; tvClose, looked up
        // later by R.id constant, throws in place instead.
        missingId: {
            id = 2131362935;
            RemoteDraweeView draweeView = ViewBindings.findChildViewById(rootView, id);
            if (draweeView == null) {
                break missingId;
            }

            id = 2131364385;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131364437;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131364542;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131364595;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // No lookup is done for cardView; the root itself is used, so a root that is not a
            // CardView fails here with ClassCastException before tvClose is searched.
            CardView cardView = (CardView) rootView;

            // Searched only after the five numeric lookups succeed, so a layout missing both a
            // text view and tvClose reports the text view.
            TextView tvClose = ViewBindings.findChildViewById(rootView, R.id.tv_close);
            if (tvClose == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_close)));
            }
            return new DialogVipPrivilegeBinding((CardView) rootView, draweeView, textView1,
                    textView2, textView3, textView4, cardView, tvClose);
        }
        // Reached only from a break, so the named resource is one of the five numeric IDs, never
        // tv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
