/*
 * Backs a ViewPager2 with one fragment per ItemEntity, reporting each item's getItemId through
 * getItemId and containsItem so FragmentStateAdapter can match fragments to items across list
 * changes. createFragment asks the subclass's createFragmentImpl for the fragment, requires it to
 * be a FeedItemComponent and records it in fragmentCache by position. setList, addList and remove
 * change dataList, keep fragmentCache in step with the new positions, and issue the matching
 * notify call.
 */
package com.quaronia.live.base.vp2;

import android.annotation.SuppressLint;

import androidx.annotation.IntRange;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import unnamed.FeedItemComponent;
import unnamed.ItemEntity;

public abstract class VP2FragmentAdapter<T extends ItemEntity> extends FragmentStateAdapter {

    @NotNull
    public final ViewPager2 viewPager;

    /**
     * Filled in createFragment, remapped by setList and shifted by remove so each entry follows
     * the item at its position.
     */
    @NotNull
    public final HashMap<Integer, Fragment> fragmentCache;

    @NotNull
    public List<T> dataList;

    public VP2FragmentAdapter(@NotNull FragmentManager fragmentManager, @NotNull Lifecycle lifecycle, @NotNull ViewPager2 bindViewPager2) {
        super(fragmentManager, lifecycle);

        this.fragmentCache = new HashMap();
        this.dataList = new ArrayList();
        this.viewPager = bindViewPager2;
    }

    public VP2FragmentAdapter(@NotNull FragmentActivity fragmentActivity, @NotNull ViewPager2 bindViewPager2) {
        super(fragmentActivity);

        this.fragmentCache = new HashMap();
        this.dataList = new ArrayList();
        this.viewPager = bindViewPager2;
    }

    public VP2FragmentAdapter(@NotNull Fragment fragment, @NotNull ViewPager2 bindViewPager2) {
        super(fragment);

        this.fragmentCache = new HashMap();
        this.dataList = new ArrayList();
        this.viewPager = bindViewPager2;
    }

    /**
     * Returns null for a position whose fragment has not been created yet or was not carried over
     * by setList.
     */
    @Nullable
    public final Fragment getItemFragment(int position) {
        return this.fragmentCache.get(position);
    }

    @NotNull
    public abstract Fragment createFragmentImpl(@NotNull T data);

    @NotNull
    public final List<T> getMDataList() {
        return this.dataList;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setList(@NotNull List<T> list) {
        // FragmentStateAdapter keeps the fragments of items still in the list without calling
        // createFragment again, so their entries move to the items' new positions.
        HashMap<Long, Fragment> kept = new HashMap<>();
        for (Map.Entry<Integer, Fragment> entry : this.fragmentCache.entrySet()) {
            // Cache keys at or past the old list's end have no item to take an id from and are
            // dropped. Example: old list A(id 7), B(id 9) with cache {0: fA, 1: fB} and new list
            // B, C give kept {7: fA, 9: fB}, then cache {0: fB}.
            if (entry.getKey() < this.dataList.size()) {
                kept.put(this.dataList.get(entry.getKey()).getItemId(), entry.getValue());
            }
        }
        this.dataList.clear();
        this.fragmentCache.clear();
        if (!list.isEmpty()) {
            this.dataList.addAll(list);
        }
        for (int i = 0; i < this.dataList.size(); i++) {
            // Items sharing an id share one kept fragment, and each new position with that id is
            // mapped to it.
            Fragment fragment = kept.get(this.dataList.get(i).getItemId());
            if (fragment != null) {
                this.fragmentCache.put(i, fragment);
            }
        }

        this.notifyDataSetChanged();
    }

    public final void addData(@NotNull T itemData) {
        this.addList(CollectionsKt.listOf(itemData));
    }

    public final void addList(@NotNull List<T> list) {
        if (!list.isEmpty()) {
            // Existing items keep their positions, so the cache needs no change; with 3 items and
            // 2 added, the pager is told of inserts at 3 and 4.
            int startIndex = this.dataList.size();
            this.dataList.addAll(list);
            this.notifyItemRangeInserted(startIndex, list.size());
        }
    }

    public final void remove(@IntRange(from = 0L) int position) {
        // Positions at or past the end are ignored; a negative one is not checked here and makes
        // dataList.remove throw.
        if (position >= this.dataList.size()) {
            return;
        }
        boolean lastPosition = position == this.dataList.size() - 1;
        this.dataList.remove(position);
        this.fragmentCache.remove(position);
        // dataList is already one shorter, so its size equals the old last index. Example: 4
        // items, remove 1 gives i from 2 to 3, moving cache entries 2 and 3 down to 1 and 2.
        for (int i = position + 1; i <= this.dataList.size(); i++) {
            Fragment shifted = this.fragmentCache.remove(i);
            if (shifted != null) {
                this.fragmentCache.put(i - 1, shifted);
            }
        }
        this.notifyItemRemoved(position);
        // Removing the last item moves nothing; otherwise every later item shifted down, e.g. 5
        // items, remove 2 marks new positions 2 and 3 as changed.
        if (!lastPosition) {
            this.notifyItemRangeChanged(position, this.dataList.size() - position);
        }

    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        Fragment itemFragment = this.createFragmentImpl(this.dataList.get(position));
        if (!(itemFragment instanceof FeedItemComponent)) {
            throw new IllegalStateException("createFragmentImpl must be FragmentEntityImpl");
        } else {
            // A repeated call for the same position replaces the earlier cache entry.
            this.fragmentCache.put(position, itemFragment);
            return itemFragment;
        }
    }

    @Override
    public long getItemId(int position) {
        return this.dataList.get(position).getItemId();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (T item : this.dataList) {
            if (item.getItemId() == itemId) {
                return true;
            }
        }

        return false;
    }
}
