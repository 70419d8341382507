/*
 * Supplies a ViewPager with pages taken one-for-one from a list of fragments, in list order.
 */
package com.quaronia.live.base.vp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class BaseFragmentVpAdapter extends FragmentPagerAdapter {

    @NotNull
    public final ArrayList<Fragment> fragments;

    public BaseFragmentVpAdapter(@NotNull FragmentManager fm, @NotNull ArrayList<Fragment> fragments) {
        // 1: only the current fragment is resumed
        super(fm, 1);

        // The list is kept by reference, so getCount and getItem read whatever it holds at call
        // time.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException from ArrayList.get.
        Object item = this.fragments.get(position);
        return (Fragment) item;
    }
}
