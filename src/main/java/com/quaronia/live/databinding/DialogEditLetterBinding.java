/*
 * Wraps the dialog_edit_letter layout, whose root must be the CardView class from the app's
 * videoeditor views package. inflate creates the tree and passes it to bind, which performs no
 * child lookups and casts the root.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;
import com.quaronia.live.videoeditor.views.CardView;

public final class DialogEditLetterBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    private DialogEditLetterBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditLetterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditLetterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. The following addView requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_edit_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditLetterBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message "rootView". A root of any other
        // class, including other card view classes, fails the cast to this CardView type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DialogEditLetterBinding((CardView) rootView);
    }
}
