/*
 * Binds the dialog_sticker_pack layout, a LinearLayout root holding a TabLayout and a ViewPager2.
 * bind only finds and stores the two views and does not connect the tabs to the pages. Both
 * inflate overloads go through bind, which throws a NullPointerException naming the first id it
 * could not find.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.live.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class DialogStickerPackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the TabLayout with id tabLayout.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Holds the ViewPager2 with id viewPager.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public DialogStickerPackBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
                                    @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogStickerPackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStickerPackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // after inflation.
        View root = inflater.inflate(R.layout.dialog_sticker_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogStickerPackBinding bind(@NonNull View rootView) {
        // id is set before each lookup. If tabLayout is found but viewPager is not, id holds
        // R.id.viewPager at the throw, and the message names it.
        int id;
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.viewPager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    // Throws ClassCastException if the layout root is not a LinearLayout.
                    return new DialogStickerPackBinding((LinearLayout) rootView, tabLayout, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
