/*
 * Binds a LinearLayout row that holds two AlphaRingView children, two SpreadRingView children, a
 * RemoteDraweeView avatar and two TextViews. Only the three-argument inflate exists, and it hands
 * the root to bind. bind finds four children inside a labeled block with a shared error exit that
 * reports the last ID tried. The other three throw directly with their own resource names. The
 * object is built last, around the root cast to LinearLayout.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.main.home.views.AlphaRingView;
import com.quaronia.live.main.home.views.SpreadRingView;
import com.quaronia.live.R;

public final class ItemFeedLiveBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AlphaRingView alphaRingView;
    @NonNull
    public final RemoteDraweeView avatarView;
    @NonNull
    public final SpreadRingView spreadRingView;
    @NonNull
    public final TextView textLive;

    @NonNull
    public final AlphaRingView alphaRing;

    @NonNull
    public final TextView liveText;

    @NonNull
    public final SpreadRingView spreadRing;

    /**
     * The constructor assigns the fields without checks. bind is the path that verifies each view
     * first.
     */
    public ItemFeedLiveBinding(@NonNull LinearLayout rootView, @NonNull AlphaRingView alphaRingView,
            @NonNull RemoteDraweeView avatarView, @NonNull SpreadRingView spreadRingView,
            @NonNull TextView textLive, @NonNull AlphaRingView alphaRing, @NonNull TextView liveText, @NonNull SpreadRingView spreadRing) {
        this.rootView = rootView;
        this.alphaRingView = alphaRingView;
        this.avatarView = avatarView;
        this.spreadRingView = spreadRingView;
        this.textLive = textLive;
        this.alphaRing = alphaRing;
        this.liveText = liveText;
        this.spreadRing = spreadRing;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is given by numeric resource ID. The parent supplies layout parameters, and
        // attaching happens only through addView when attachToParent is true.
        View root = inflater.inflate(2131558846, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedLiveBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each of the first four lookups. A break leaves it at the
        // failing view's ID: for example, a found ring and avatar but a missing spread ring leaves
        // the spread ring's ID for the message.
        missingId: {
            id = 2131361905;
            AlphaRingView alphaRingView = ViewBindings.findChildViewById(rootView, id);
            if (alphaRingView == null) {
                break missingId;
            }

            id = 2131361969;
            RemoteDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = 2131364108;
            SpreadRingView spreadRingView = ViewBindings.findChildViewById(rootView, id);
            if (spreadRingView == null) {
                break missingId;
            }

            id = 2131364595;
            TextView textLive = ViewBindings.findChildViewById(rootView, id);
            if (textLive == null) {
                break missingId;
            }

            // From here on, the IDs are R.id constants and are not stored in id. Each lookup
            // throws on its own instead of breaking out of the block.
            AlphaRingView alphaRing = ViewBindings.findChildViewById(rootView, R.id.alpha_ring);
            if (alphaRing == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.alpha_ring)));
            }
            TextView liveText = ViewBindings.findChildViewById(rootView, R.id.live_text);
            if (liveText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.live_text)));
            }
            SpreadRingView spreadRing = ViewBindings.findChildViewById(rootView, R.id.spread_ring);
            if (spreadRing == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.spread_ring)));
            }
            // The LinearLayout cast runs only after all seven children are found, so a wrong root
            // type is reported after any missing-view error.
            return new ItemFeedLiveBinding((LinearLayout) rootView, alphaRingView, avatarView, spreadRingView,
                    textLive, alphaRing, liveText, spreadRing);
        }
        // This exit is reached only by a break. The resources resolve the stored ID to its full
        // name for the message, and an ID they do not know makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
