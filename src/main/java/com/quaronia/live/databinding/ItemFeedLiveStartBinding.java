/*
 * Binds a LinearLayout row that holds two AlphaRingView children, two SpreadRingView children and
 * two ImageViews. Only the three-argument inflate exists, and it passes the inflated root to bind.
 * bind finds the first three children inside a labeled block whose single exit reports the last ID
 * tried. The last three throw directly with their own names. The root is cast when the object is
 * built.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.main.home.views.AlphaRingView;
import com.quaronia.live.main.home.views.SpreadRingView;
import com.quaronia.live.R;

public final class ItemFeedLiveStartBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AlphaRingView alphaRingView;
    @NonNull
    public final ImageView ivStart;
    @NonNull
    public final SpreadRingView spreadRingView;

    @NonNull
    public final AlphaRingView alphaRing;

    @NonNull
    public final SpreadRingView spreadRing;

    @NonNull
    public final ImageView startIcon;

    /**
     * The constructor stores all six views as given. It checks nothing, so bind is the way to get
     * a verified binding.
     */
    public ItemFeedLiveStartBinding(@NonNull LinearLayout rootView, @NonNull AlphaRingView alphaRingView,
            @NonNull ImageView ivStart, @NonNull SpreadRingView spreadRingView, @NonNull AlphaRingView alphaRing, @NonNull SpreadRingView spreadRing, @NonNull ImageView startIcon) {
        this.rootView = rootView;
        this.alphaRingView = alphaRingView;
        this.ivStart = ivStart;
        this.spreadRingView = spreadRingView;
        this.alphaRing = alphaRing;
        this.spreadRing = spreadRing;
        this.startIcon = startIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedLiveStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The numeric layout ID is inflated against the parent without attaching. A true
        // attachToParent then calls addView, which needs a non-null parent.
        View root = inflater.inflate(2131558847, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedLiveStartBinding bind(@NonNull View rootView) {
        int id;
        // Each of the first three lookups records its ID before searching. A break therefore
        // leaves id naming the missing view: if the ring is found but ivStart is not, the message
        // names ivStart's resource.
        missingId: {
            id = 2131361905;
            AlphaRingView alphaRingView = ViewBindings.findChildViewById(rootView, id);
            if (alphaRingView == null) {
                break missingId;
            }

            id = 2131362995;
            ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
            if (ivStart == null) {
                break missingId;
            }

            id = 2131364108;
            SpreadRingView spreadRingView = ViewBindings.findChildViewById(rootView, id);
            if (spreadRingView == null) {
                break missingId;
            }

            // These three lookups use named R.id constants and throw at once with their own
            // resource names. They never touch id.
            AlphaRingView alphaRing = ViewBindings.findChildViewById(rootView, R.id.alpha_ring);
            if (alphaRing == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.alpha_ring)));
            }
            SpreadRingView spreadRing = ViewBindings.findChildViewById(rootView, R.id.spread_ring);
            if (spreadRing == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.spread_ring)));
            }
            ImageView startIcon = ViewBindings.findChildViewById(rootView, R.id.start_icon);
            if (startIcon == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.start_icon)));
            }
            // The root is cast to LinearLayout only after all six lookups pass. A different root
            // type throws ClassCastException here.
            return new ItemFeedLiveStartBinding((LinearLayout) rootView, alphaRingView, ivStart, spreadRingView, alphaRing, spreadRing, startIcon);
        }
        // Only a break from the labeled block reaches this exit, so id always holds one of the
        // first three IDs when the message is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
