/*
 * Binds the item_feed_image_page layout, whose RelativeLayout root holds two FeedImageItemView
 * children stored in separate fields. Either inflate overload builds the root and passes it to
 * bind. bind looks up each child by its own ID and throws on the first one that is missing. The
 * root is cast last.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.main.home.views.FeedImageItemView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class ItemFeedImagePageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FeedImageItemView imageItemView;

    @NonNull
    public final FeedImageItemView itemView;

    /**
     * The constructor stores both item views without checks. bind is the path that guarantees both
     * exist.
     */
    public ItemFeedImagePageBinding(@NonNull RelativeLayout rootView,
            @NonNull FeedImageItemView imageItemView, @NonNull FeedImageItemView itemView) {
        this.rootView = rootView;
        this.imageItemView = imageItemView;
        this.itemView = itemView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemFeedImagePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedImagePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching. A true attachToParent attaches it with addView
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_feed_image_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemFeedImagePageBinding bind(@NonNull View rootView) {
        // The first item view is found by a numeric ID. A miss reports the resource name for that
        // number, not the field name.
        final FeedImageItemView imageItemView = ViewBindings.findChildViewById(rootView, 2131362424);
        if (imageItemView == null) {
            final String missingId = rootView.getResources().getResourceName(2131362424);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The second item view uses the named R.id constant. It must exist too, or bind throws
        // before the binding is built.
        FeedImageItemView itemView = ViewBindings.findChildViewById(rootView, R.id.item_view);
        if (itemView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.item_view)));
        }
        // The cast happens only after both lookups pass. A non-RelativeLayout root fails here with
        // ClassCastException.
        return new ItemFeedImagePageBinding((RelativeLayout) rootView, imageItemView, itemView);
    }
}
