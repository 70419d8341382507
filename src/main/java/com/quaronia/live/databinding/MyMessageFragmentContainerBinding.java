/*
 * Wraps the RelativeLayout root of the my_message_fragment_container layout; both inflate
 * overloads inflate it and pass it to bind, and getRoot returns it.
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

public final class MyMessageFragmentContainerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private MyMessageFragmentContainerBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyMessageFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params while inflating, and the root is attached afterwards by
     * addView; attachToParent true with a null parent fails there.
     */
    @NonNull
    public static MyMessageFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_message_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null view throws NullPointerException, and a root that is not a RelativeLayout throws
     * ClassCastException.
     */
    @NonNull
    public static MyMessageFragmentContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new MyMessageFragmentContainerBinding((RelativeLayout) rootView);
    }
}
