/*
 * Serves tab pages from the fragment list passed in, with the page count and each page taken
 * straight from that list.
 */
package com.quaronia.live.main.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LiveTabFragmentAdapter extends FragmentPagerAdapter {
    @NotNull
    public final List<Fragment> fragments;

    public LiveTabFragmentAdapter(@NotNull FragmentManager fragmentManager, @NotNull List<? extends Fragment> list) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(list, "fragments");
        // The given list is stored as is, so pages follow its contents.
        this.fragments = (List<Fragment>) list;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    @NotNull
    public Fragment getItem(int i) {
        // An index outside the list throws from List.get.
        return this.fragments.get(i);
    }
}
