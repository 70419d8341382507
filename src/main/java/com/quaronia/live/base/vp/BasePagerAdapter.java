/*
 * Builds ViewPager pages from a list of items, asking the subclass's createView for a page at most
 * once per position and caching that view in a SparseArray keyed by position. instantiateItem
 * reuses the cached view and destroyItem only detaches it. replaceData swaps in new items with an
 * empty cache, so getItemPosition reports every older view as POSITION_NONE and the pager rebuilds
 * it.
 */
package com.quaronia.live.base.vp;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BasePagerAdapter<T> extends PagerAdapter {

    @NotNull
    public final Context context;

    @NotNull
    public List<T> items;

    @NotNull
    public SparseArray<View> views;

    public BasePagerAdapter(@NotNull Context context) {
        this(context, null);
    }
    public BasePagerAdapter(@NotNull Context context, @Nullable List<T> items) {
        super();
        this.context = context;
        // A null list becomes a fresh empty ArrayList, so items is never null; a list passed in is
        // used directly and is emptied by the next replaceData.
        this.items = items == null ? new ArrayList() : items;
        this.views = new SparseArray();
    }

    @NotNull
    public final Context getContext2() {
        return this.context;
    }

    @NotNull
    public final List<T> getItems() {
        return this.items;
    }

    public final T getItem(int position) {
        return this.items.get(position);
    }

    @NotNull
    public final List<T> getData() {
        return this.items;
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object obj) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == obj;
    }

    @Override
    public int getItemPosition(@NotNull Object obj) {
        // Views missing from the current cache were built for older data and must be rebuilt.
        return this.views.indexOfValue((View) obj) < 0 ? POSITION_NONE : POSITION_UNCHANGED;
    }

    public void replaceData(@NotNull List<? extends T> list) {
        this.items.clear();
        this.items.addAll(list);
        this.views = new SparseArray(this.items.size());
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @NotNull
    public abstract View createView(int position);

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        // Views are created once per position and reused afterwards
        View view = this.views.get(position);
        if (view == null) {
            view = this.createView(position);
            this.views.put(position, view);
        }

        // addView throws if the cached view still has a parent, so reuse depends on destroyItem
        // having removed it first.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object obj) {
        container.removeView((View)obj);
    }

    @NotNull
    public final SparseArray<View> getViews() {
        return this.views;
    }
}
