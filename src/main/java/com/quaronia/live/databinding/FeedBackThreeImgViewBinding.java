/*
 * Wraps the LinearLayout root of R.layout.feed_back_three_img_view in a binding without child
 * fields. inflate builds the tree, attaches it only when attachToParent is true, and passes it to
 * bind, which rejects null, casts the view and stores it for getRoot. No children are searched
 * for.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class FeedBackThreeImgViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private FeedBackThreeImgViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedBackThreeImgViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedBackThreeImgViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point; addView below needs it to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.feed_back_three_img_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedBackThreeImgViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new FeedBackThreeImgViewBinding((LinearLayout) rootView);
    }
}
