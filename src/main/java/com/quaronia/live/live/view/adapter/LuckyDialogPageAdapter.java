/*
 * Supplies a view pager with fragments from a list the caller provides, and only the page on
 * screen is resumed. The page count is fixed at two, so the list needs at least two fragments.
 */
package com.quaronia.live.live.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class LuckyDialogPageAdapter extends FragmentPagerAdapter {
    @NotNull
    public final ArrayList<Fragment> fragments;

    public LuckyDialogPageAdapter(@NotNull FragmentManager fm, @NotNull ArrayList<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    // The dialog always has exactly two pages
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // A position beyond the end of the list throws IndexOutOfBoundsException instead of
        // yielding a fragment.
        Fragment fragment = fragments.get(position);
        return fragment;
    }
}
