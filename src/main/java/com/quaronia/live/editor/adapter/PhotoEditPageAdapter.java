/*
 * Pages through a caller-supplied list of PhotoEditFragment instances in a ViewPager2. Each page's
 * item id is its fragment's media id. getItemId and containsItem use those ids to let
 * FragmentStateAdapter match pages across reorders, replacements and removals. createFragment
 * hands back the stored instance rather than building a new one.
 */
package com.quaronia.live.editor.adapter;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quaronia.live.editor.fragment.PhotoEditFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("NotifyDataSetChanged")
public final class PhotoEditPageAdapter extends FragmentStateAdapter {
    @NotNull
    public final List<PhotoEditFragment> fragments = new ArrayList();

    public PhotoEditPageAdapter(@NotNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }

    @Override
    @NotNull
    public Fragment createFragment(int i) {
        return this.fragments.get(i);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    @NotNull
    public final PhotoEditFragment getItemFragment(int i) {
        return this.fragments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Gives a stable id per page, so ids must be unique across fragments for pages to be told
        // apart.
        return this.fragments.get(i).getMediaId();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (PhotoEditFragment fragment : this.fragments) {
            if (fragment.getMediaId() == itemId) {
                return true;
            }
        }
        return false;
    }

    public final void removeItemFragment(int i) {
        // Out-of-range indexes are ignored.
        if (i >= 0 && i < getItemCount()) {
            this.fragments.remove(i);
            notifyDataSetChanged();
        }
    }

    public final void setFragmentList(@NotNull List<PhotoEditFragment> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.fragments.clear();
        this.fragments.addAll(list);
        notifyDataSetChanged();
    }

    @NotNull
    public final List<PhotoEditFragment> getFragmentList() {
        return this.fragments;
    }

    public final void swap(int i, int i2) {
        Collections.swap(this.fragments, i, i2);
        // Announces a move rather than a full refresh, so existing pages are kept.
        notifyItemMoved(i, i2);
    }

    /**
     * Modifies the caller's list in place. Each incoming fragment whose media id already exists
     * here is replaced by the existing instance, so pages already built keep their fragment. For
     * example, current [A(1), B(2)] with incoming [B'(2), C(3)] becomes [B, C].
     */
    public final void updateFragmentList(@NotNull List<PhotoEditFragment> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        int i = 0;
        for (PhotoEditFragment dataId : list) {
            long dataId2 = dataId.getMediaId();
            List<PhotoEditFragment> list2 = this.fragments;
            Iterator<PhotoEditFragment> it = list2.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PhotoEditFragment next = it.next();
                if (next.getMediaId() == dataId2) {
                    list.set(i, next);
                    break;
                }
            }
            i++;
        }
        this.fragments.clear();
        this.fragments.addAll(list);
        notifyDataSetChanged();
    }
}
