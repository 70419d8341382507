/*
 * Binds the activity_setting_about layout, keeping only its RelativeLayout root since no child
 * views are exposed. The inflate overloads inflate the tree and pass its root to bind, attaching
 * to parent only when requested.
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

public final class ActivitySettingAboutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    private ActivitySettingAboutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root. Attachment happens
        // below and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingAboutBinding bind(@NonNull View rootView) {
        // A null root stops here with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // With no child lookups, the cast is the only failure point: any root other than a
        // RelativeLayout throws ClassCastException.
        return new ActivitySettingAboutBinding((RelativeLayout) rootView);
    }
}
