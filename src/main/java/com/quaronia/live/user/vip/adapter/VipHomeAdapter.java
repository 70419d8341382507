/*
 * Supplies a ViewPager with pages from a list of fragments that can be replaced. setFragments
 * swaps the whole list and notifies the pager, and the ID and position overrides make the pager
 * rebuild pages instead of reusing the fragments it held for the old positions.
 */
package com.quaronia.live.user.vip.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VipHomeAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public VipHomeAdapter(@NonNull FragmentManager fm) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages below the resumed lifecycle
        // state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = new ArrayList<>();
    }

    public void setFragments(List<Fragment> newFragments) {
        fragments.clear();
        fragments.addAll(newFragments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The pager tags each attached fragment with this ID, so a new fragment object at an old
        // position gets a different ID and is added in place of the old one.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged drop and re-add all
        // pages after setFragments.
        return POSITION_NONE;
    }
}
