/*
 * Wraps the dialog_change_avatar layout as one object that holds its LinearLayout root and three
 * TextViews. The inflate overloads produce the view tree and hand it to bind. bind finds the three
 * TextViews in a fixed order and builds the instance only when all of them exist; otherwise it
 * throws, naming the first one missing.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogChangeAvatarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Keeps the passed views without checks. bind supplies the tree's top view as rootLayout.
     */
    public DialogChangeAvatarBinding(@NonNull LinearLayout rootLayout, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static DialogChangeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the parent only supplies layout parameters. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_change_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogChangeAvatarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its ID into id first, so after the break id identifies the first view
        // that was not found. For example, if the first TextView exists but the second does not,
        // the message names the second ID's resource, and the third lookup never runs.
        missingId: {
            id = 2131364368;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView != null) {
                id = 2131364477;
                TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
                if (secondTextView != null) {
                    id = 2131364820;
                    TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
                    if (thirdTextView != null) {
                        // The root cast throws ClassCastException if the layout's top view is not
                        // a LinearLayout.
                        return new DialogChangeAvatarBinding((LinearLayout) rootView, firstTextView, secondTextView, thirdTextView);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
