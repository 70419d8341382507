/*
 * Binds the dialog_login_privacy layout, whose FrameLayout root must contain three TextViews:
 * btn_cancel, btn_confirm and tv_content. Either inflate method creates the tree and hands its
 * root to bind. bind finds the three views in that order and wraps them with the root in a new
 * instance. A missing one stops binding with a NullPointerException that names it.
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

import com.quaronia.live.R;

public final class DialogLoginPrivacyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView tvContent;

    private DialogLoginPrivacyBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvContent = tvContent;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoginPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the inflated root and not the parent. When
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.dialog_login_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginPrivacyBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // A break from this block skips construction and falls through to the throw, with id left
        // at the lookup that failed. For example, a layout without btn_confirm reports
        // btn_confirm, and tv_content is never searched.
        missingId: {
            id = R.id.btn_cancel;
            TextView _btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (_btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView _btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (_btnConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView _tvContent = ViewBindings.findChildViewById(rootView, id);
            if (_tvContent == null) {
                break missingId;
            }

            // Reached only after all three lookups return non-null. The cast fails with a
            // ClassCastException if the root is not a FrameLayout.
            return new DialogLoginPrivacyBinding((FrameLayout) rootView, _btnCancel, _btnConfirm, _tvContent);
        }
        // The resource name, in package:id/name form, makes the message identify the missing view
        // rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
