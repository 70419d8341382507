/*
 * Binds the dialog_lucky_gift_prompt layout, a FrameLayout root whose single required child is a
 * ScrollableViewPager with the id view_pager. The inflate methods produce the tree and pass its
 * root to bind. bind validates the root, finds the pager and returns an instance holding the root
 * and the pager, or throws a NullPointerException.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.quaronia.live.views.ScrollableViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.R;

public final class DialogLuckyGiftPromptBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ScrollableViewPager viewPager;

    private DialogLuckyGiftPromptBinding(@NonNull FrameLayout rootView, @NonNull ScrollableViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLuckyGiftPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLuckyGiftPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the new root because attachToRoot is false. The parent only shapes the
        // layout params, unless attachToParent asks for addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_lucky_gift_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLuckyGiftPromptBinding bind(@NonNull View rootView) {
        // The null check runs before any lookup, so a null root yields the message "rootView"
        // instead of a failure deeper in the call.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The shared view_pager id must resolve, within this root, to a ScrollableViewPager. A
        // plain ViewPager there would fail the assignment cast.
        ScrollableViewPager viewPager = rootView.findViewById(R.id.view_pager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_pager));
        }
        // Constructed only after the pager is found. A root of another type throws at the
        // FrameLayout cast.
        return new DialogLuckyGiftPromptBinding((FrameLayout) rootView, viewPager);
    }
}
