package com.quaronia.live.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds two buttons, three texts and a button row. The root must be a RelativeLayout.
 */
public final class DialogFunctionPrivacyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final LinearLayout buttonLayout;

    public DialogFunctionPrivacyBinding(@NonNull RelativeLayout rootLayout, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull LinearLayout buttonLayout) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.buttonLayout = buttonLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogFunctionPrivacyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Buttons are checked first, then the texts, then the row. That order decides which ID
            // the error names.
            id = 2131362053;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = 2131362085;
                Button secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    // Two consecutive TextView IDs follow. Mixing them up still compiles but binds
                    // the wrong fields.
                    id = 2131364905;
                    TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
                    if (firstTextView != null) {
                        id = 2131364906;
                        TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                        if (secondTextView != null) {
                            id = 2131364956;
                            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
                            if (thirdTextView != null) {
                                id = 2131365098;
                                // The button row is a LinearLayout inside the RelativeLayout root.
                                // A view of another type here throws ClassCastException.
                                LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
                                if (buttonLayout != null) {
                                    return new DialogFunctionPrivacyBinding((RelativeLayout) rootView, firstButton, secondButton, firstTextView, secondTextView, thirdTextView, buttonLayout);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break, with id left at the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
