/*
 * Gives typed access to the RelativeLayout root of the activity_praised_user_list_view layout and
 * nothing more; the inflate overloads create the view and bind wraps it.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class ActivityPraisedUserListViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ActivityPraisedUserListViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPraisedUserListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params during inflation while attaching is done here by addView, so
     * attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ActivityPraisedUserListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_praised_user_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for a null view and ClassCastException when the root is not a
     * RelativeLayout.
     */
    @NonNull
    public static ActivityPraisedUserListViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityPraisedUserListViewBinding((RelativeLayout) rootView);
    }
}
