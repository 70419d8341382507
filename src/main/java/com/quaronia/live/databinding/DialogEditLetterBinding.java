package com.quaronia.live.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.videoeditor.views.CardView;

/**
 * The root is the package's own CardView, not the AndroidX CardView class.
 */
public final class DialogEditLetterBinding implements ViewBinding {
    @NonNull
    public CardView rootView;

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
