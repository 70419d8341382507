/*
 * Gives typed access to the dialog_live_beauty layout, a LinearLayout root with a SeekBar, a
 * MidSeekBar, a TabLayout and a ScrollableViewPager, all of them required. The inflate overloads
 * create the root and call bind, which looks the four views up in that fixed order. If all four
 * are found, bind builds the holder. The first missing view stops the chain, and its ID is named
 * in a NullPointerException.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.live.live.view.seek.MidSeekBar;
import com.quaronia.live.views.ScrollableViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogLiveBeautyBinding implements ViewBinding {
    @NonNull
    public final SeekBar beautySeekBar;

    @NonNull
    public final MidSeekBar midSeekBar;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ScrollableViewPager viewPager;

    /**
     * Fields are filled by parameter, not by declaration order: seekBar goes to beautySeekBar and
     * scrollableViewPager goes to viewPager.
     */
    public DialogLiveBeautyBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar, @NonNull MidSeekBar midSeekBar, @NonNull TabLayout tabLayout, @NonNull ScrollableViewPager scrollableViewPager) {
        this.rootView = rootView;
        this.beautySeekBar = seekBar;
        this.midSeekBar = midSeekBar;
        this.tabLayout = tabLayout;
        this.viewPager = scrollableViewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogLiveBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveBeautyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and then adds the root by hand, so bind always
        // receives the layout's own root. parent must be non-null if the flag is true.
        View root = inflater.inflate(R.layout.dialog_live_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogLiveBeautyBinding bind(@NonNull View rootView) {
        // Set on each failure branch to the ID that was missing and left unused on success.
        int i;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, 2131361986);
        if (seekBar != null) {
            // The casts assume each ID belongs to a view of the named type; a mismatch throws
            // ClassCastException rather than the missing-view error.
            MidSeekBar midSeekBar = (MidSeekBar) ViewBindings.findChildViewById(rootView, 2131363466);
            if (midSeekBar != null) {
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, 2131364166);
                if (tabLayout != null) {
                    ScrollableViewPager scrollableViewPager = (ScrollableViewPager) ViewBindings.findChildViewById(rootView, 2131365027);
                    if (scrollableViewPager != null) {
                        return new DialogLiveBeautyBinding((LinearLayout) rootView, seekBar, midSeekBar, tabLayout, scrollableViewPager);
                    }
                    i = 2131365027;
                } else {
                    i = 2131364166;
                }
            } else {
                i = 2131363466;
            }
        } else {
            i = 2131361986;
        }
        // Example: if the SeekBar is found but the MidSeekBar is not, i holds the MidSeekBar's ID,
        // and the TabLayout and pager are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
