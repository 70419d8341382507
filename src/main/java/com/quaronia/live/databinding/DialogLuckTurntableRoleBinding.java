/*
 * Binds the dialog_luck_turntable_role layout, a FrameLayout root holding the text view tv_content
 * and the image view iv_close. The inflate methods create the tree and send its root to bind. bind
 * rejects a null root, then looks up the text before the close image. It throws a
 * NullPointerException for whichever is missing first, or returns an instance holding all three
 * views.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class DialogLuckTurntableRoleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ImageView ivClose;

    private DialogLuckTurntableRoleBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.ivClose = ivClose;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLuckTurntableRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLuckTurntableRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root, not the parent. The manual
        // addView that follows requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_luck_turntable_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLuckTurntableRoleBinding bind(@NonNull View rootView) {
        // This guards against a null root, since the NonNull annotation alone does not stop one at
        // run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Searched first. If it is missing, the method throws at once and iv_close is not looked
        // up, so only one missing id is reported per call.
        TextView tvContent = rootView.findViewById(R.id.tv_content);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_content));
        }
        // Each view builds its own error message from its own id, rather than tracking a shared id
        // variable.
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_close));
        }
        // The root is cast to FrameLayout only after both children are found.
        return new DialogLuckTurntableRoleBinding((FrameLayout) rootView, tvContent, ivClose);
    }
}
