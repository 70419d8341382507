/*
 * Supplies a pager with fragments from a list that can be swapped out. The constructors copy the
 * given list into the public fragments field, getCount and getItem read from it by position, and
 * setFragments replaces its contents and calls notifyDataSetChanged so the pager refreshes.
 */
package com.quaronia.live.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CommonViewPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    public CommonViewPagerAdapter(@NotNull FragmentManager fm, @NotNull List<? extends T> list) {
        // Behavior 1 is androidx BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the current page
        // is resumed.
        this(fm, 1, list);
    }

    public CommonViewPagerAdapter(@NotNull FragmentManager fm, int behavior, @NotNull List<? extends T> list) {
        super(fm, behavior);
        this.fragments.addAll(list);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public final void setFragments(@NotNull List<? extends T> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.notifyDataSetChanged();
    }

    @NotNull
    public List<T> fragments = new ArrayList();

}
