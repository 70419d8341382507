/*
 * Gives typed access to a RelativeLayout-rooted panel with two buttons, two text views and a
 * linear button bar. inflate builds the tree and passes it to bind, which may also be called on an
 * existing tree. bind checks five children and throws on the first one absent; four lookups share
 * one throw and the last one throws on its own.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.live.R;

public final class ViewPermissionAllowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final Button allowButton;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LinearLayout buttonBar;
    @NonNull
    public final TextView footerText;

    @NonNull
    public final Button btnAction;

    public ViewPermissionAllowBinding(@NonNull RelativeLayout rootLayout,
                                       @NonNull Button allowButton, @NonNull TextView messageText, @NonNull LinearLayout buttonBar,
                                       @NonNull TextView footerText, @NonNull Button btnAction) {
        this.rootLayout = rootLayout;
        this.allowButton = allowButton;
        this.messageText = messageText;
        this.buttonBar = buttonBar;
        this.footerText = footerText;
        this.btnAction = btnAction;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewPermissionAllowBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, while attaching goes through addView and so needs a
        // non-null parent when attachToParent is true.
        View root = layoutInflater.inflate(2131559232, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPermissionAllowBinding bind(@NonNull View rootView) {
        // The first four lookups set id before searching, so the shared throw at the end names
        // whichever of them is missing.
        int id = 2131362045;
        Button allowButton = ViewBindings.findChildViewById(rootView, id);
        if (allowButton != null) {
            id = 2131363642;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                id = 2131364288;
                LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
                if (buttonBar != null) {
                    id = 2131364969;
                    TextView footerText = ViewBindings.findChildViewById(rootView, id);
                    if (footerText != null) {
                        // This lookup uses an R.id constant and throws immediately when absent, so
                        // id is not updated and the shared throw never covers it.
                        Button btnAction = ViewBindings.findChildViewById(rootView, R.id.btn_action);
                        if (btnAction == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(rootView.getResources().getResourceName(R.id.btn_action)));
                        }
                        // The root must be a RelativeLayout, or this cast throws
                        // ClassCastException after all five lookups succeeded.
                        return new ViewPermissionAllowBinding((RelativeLayout) rootView, allowButton,
                                messageText, buttonBar, footerText, btnAction);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
