/*
 * Wraps the dialog_lottery_game_play layout, a FrameLayout root holding one ImageView,
 * iv_game_play. The inflate methods build the tree and pass its root to bind. bind checks the
 * root, finds the image and returns an instance holding both, or throws a NullPointerException.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class DialogLotteryGamePlayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivGamePlay;

    private DialogLotteryGamePlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGamePlay) {
        this.rootView = rootView;
        this.ivGamePlay = ivGamePlay;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLotteryGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLotteryGamePlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root itself. Attaching is done manually
        // afterwards, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_lottery_game_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLotteryGamePlayBinding bind(@NonNull View rootView) {
        // The NonNull mark is not enforced at run time, so a null root is caught here and reported
        // with the message "rootView" instead of failing inside findViewById.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // findViewById searches the root and all its descendants, including the root itself. The
        // generic result is cast to ImageView on assignment, so a non-image view with this id
        // throws a ClassCastException.
        ImageView ivGamePlay = rootView.findViewById(R.id.iv_game_play);
        if (ivGamePlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_game_play));
        }
        // Only reached with a found image. The root must be a FrameLayout, or the cast throws.
        return new DialogLotteryGamePlayBinding((FrameLayout) rootView, ivGamePlay);
    }
}
