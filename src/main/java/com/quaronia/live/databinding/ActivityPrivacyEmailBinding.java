/*
 * Binds the activity_privacy_email layout: an email input, a title bar, a hint text and a submit
 * text under a LinearLayout root. bind resolves the children in a fixed order, wraps the title bar
 * view in TitlebarBinding, and breaks out of the labelled block at the first missing id. That
 * missing id is then named in a NullPointerException. The inflate methods inflate the layout,
 * optionally attach it, and delegate to bind. The constructor only stores the references it is
 * given.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jpush.client.android.R;

public final class ActivityPrivacyEmailBinding implements ViewBinding {
    /**
     * Unlike the other activity bindings, the root here is a LinearLayout, so getRoot and the cast
     * in bind use that type.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText emailEdit;

    @NonNull
    public final TitlebarBinding titleBarBinding;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView submitText;

    public ActivityPrivacyEmailBinding(@NonNull LinearLayout rootView,
            @NonNull EditText emailEdit, @NonNull TitlebarBinding titleBarBinding,
            @NonNull TextView hintText, @NonNull TextView submitText) {
        this.rootView = rootView;
        this.emailEdit = emailEdit;
        this.titleBarBinding = titleBarBinding;
        this.hintText = hintText;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyEmailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; when attachToParent is true it must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_privacy_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyEmailBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.emailEdit;
            EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
            if (emailEdit == null) {
                break missingId;
            }

            // The included title bar is wrapped by its own binding as soon as it is found, before
            // the hint and submit texts are looked up.
            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            TitlebarBinding titleBarBinding = TitlebarBinding.bind(titleBar);

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.submitText;
            TextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }

            // The cast to LinearLayout comes after every lookup, so a root of another type fails
            // with ClassCastException only once all children are found.
            return new ActivityPrivacyEmailBinding((LinearLayout) rootView, emailEdit,
                    titleBarBinding, hintText, submitText);
        }
        // Every lookup in this bind uses break, so id always names the first missing view among
        // emailEdit, titleBar, hintText and submitText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
