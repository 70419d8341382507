/*
 * A horizontal picker of filters backed by BeautyData. onCreate matches the renderer's current
 * filter name against each item key to mark the active filter, so dataSource must be set before
 * onCreate runs. onViewCreated fills the list and scrolls to that filter. selectItem moves the
 * selection, applies the filter's key and level through setFilter, notifies the listener, and
 * stores the key in preferences so the choice persists. selectedIndex starts at 0 and is shared by
 * the setup code, the scrolling and selectItem.
 */
package com.quaronia.live.live.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.databinding.FragmentLiveFaceFilterBinding;
import com.quaronia.live.live.view.adapter.LiveBeautyFilterAdapter;
import com.quaronia.live.views.layoutmanager.CenterLayoutManager;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BeautyData;
import unnamed.BeautyFilterItem;
import unnamed.DensityUtils;
import unnamed.PreferenceUtils;

public final class FaceFilterLiveFragment extends KtBaseVBFragment<FragmentLiveFaceFilterBinding> {
    @NotNull public static final Companion Companion = new Companion();

    public LiveBeautyFilterAdapter adapter = new LiveBeautyFilterAdapter();
    /**
     * Stays 0 when the filter name is empty or no key matches it.
     */
    public int selectedIndex;

    @Nullable public BeautyData dataSource;
    @Nullable public OnFilterSelectListener listener;
    @Nullable public CenterLayoutManager layoutManager;

    public FaceFilterLiveFragment() {
        super(2131558764);
    }

    /**
     * Only onCreate assigns this, to the item that matched; selectItem leaves it alone.
     */
    @Nullable public BeautyFilterItem selectedItem;

    public interface OnFilterSelectListener {
        void onItemSelected(@NotNull BeautyFilterItem item, int index);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dataSource is read during onCreate, so setDataSource has to be called before the
        // fragment is created.
        BeautyData beautyData = dataSource;
        if (beautyData != null) {
            CharSequence beautyFilterName = beautyData.renderer.getFilterName();
            // With an empty name, the item flags are left as they were and selectedIndex stays 0.
            if (!(beautyFilterName.length() == 0)) {
                int i = 0;
                Iterator iterator = beautyData.getFilterList().iterator();
                while (iterator.hasNext()) {
                    BeautyFilterItem beautyFilterItem = (BeautyFilterItem) iterator.next();
                    // Every item is compared, so each non-matching item is cleared, and if several
                    // keys match, the last one wins. For example, keys a, b, c with name b give
                    // selectedIndex 1.
                    if (Objects.equals(beautyFilterItem.getKey(), beautyFilterName)) {
                        beautyFilterItem.selected = true;
                        selectedIndex = i;
                        selectedItem = beautyFilterItem;
                    } else {
                        beautyFilterItem.selected = false;
                    }
                    i++;
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every tap, row 0 included, goes through selectItem.
        adapter.setOnItemClickListener((adapter, itemView, position) -> selectItem(position));
        layoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        requireBinding().recyclerView.setItemAnimator(null);
        requireBinding()
                .recyclerView
                .addItemDecoration(
                        new RecyclerView.ItemDecoration() {
                            public void getItemOffsets(
                                    @NotNull Rect outRect,
                                    @NotNull View view,
                                    @NotNull RecyclerView parent,
                                    @NotNull RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                // Each row gets an 8 dp gap on its right.
                                outRect.right = DensityUtils.dp2px(8);
                            }
                        });
        requireBinding()
                .recyclerView.setLayoutManager(layoutManager);
        requireBinding().recyclerView.setAdapter(adapter);
        // A null dataSource gives the adapter a null list.
        adapter.setList(dataSource != null ? dataSource.getFilterList() : null);
        // Scrolls only when the matched filter is past the first row, from row 0 after 400 ms.
        if (selectedIndex > 0) {
            scrollToPositionDelayed(0, selectedIndex, 400);
        }
    }

    /**
     * A negative target is ignored. A delay of 0 posts the scroll to the view's queue; a positive
     * delay waits first.
     */
    public final void scrollToPositionDelayed(int from, int to, long delay) {
        if (to < 0) {
            return;
        }
        Runnable run = () -> scrollToPosition(from, to);
        if (delay > 0) {
            requireBinding().recyclerView.postDelayed(run, delay);
        } else {
            requireBinding().recyclerView.post(run);
        }
    }

    /**
     * A negative start is clamped to 0. Nothing happens until onViewCreated has set layoutManager.
     */
    private void scrollToPosition(int from, int to) {
        if (from < 0) {
            from = 0;
        }
        if (layoutManager != null) {
            layoutManager.smoothScrollFromTo(
                    requireBinding().recyclerView,
                    new RecyclerView.State(),
                    from,
                    to);
        }
    }
    /**
     * Re-tapping the current row returns before setFilter, the listener and the preference write,
     * so none of them repeat. from is read before selectedIndex changes: with selectedIndex 0 and
     * a tap on 3, row 0 is cleared, row 3 is set, the list scrolls from 0 to 3, and then the
     * filter is applied.
     */
    public final void selectItem(int to) {
        if (to == selectedIndex) {
            return;
        }
        BeautyFilterItem item = adapter.getItem(to);
        int from = selectedIndex;
        BeautyFilterItem oldItem = adapter.getItem(from);
        oldItem.selected = false;
        adapter.notifyItemChanged(from);
        BeautyFilterItem item2 = adapter.getItem(to);
        item2.selected = true;
        adapter.notifyItemChanged(to);
        selectedIndex = to;
        scrollToPositionDelayed(from, to, 0);
        BeautyData beautyData = dataSource;
        if (beautyData != null) {
            // The renderer receives the tapped item's key together with its level.
            beautyData.setFilter(item.getKey(), item.getLevel());
        }
        if (listener != null) {
            listener.onItemSelected(item, selectedIndex);
        }
        // The key is saved under "key_beauty_filter_name" after the listener has been called.
        PreferenceUtils.putString("key_beauty_filter_name", item.getKey());
    }

    @NotNull
    @Override
    public FragmentLiveFaceFilterBinding initBinding(@NotNull View view) {
        FragmentLiveFaceFilterBinding binding = FragmentLiveFaceFilterBinding.bind(view);
        return binding;
    }

    public final void setDataSource(@Nullable BeautyData beautyData) {
        this.dataSource = beautyData;
    }

    public final void setListener(@Nullable OnFilterSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The arguments bundle is empty; the starting selection comes from the data source's renderer,
     * not from arguments.
     */
    public static final class Companion {
        @JvmStatic
        @NotNull
        public final FaceFilterLiveFragment newInstance() {
            Bundle args = new Bundle();
            FaceFilterLiveFragment fragment = new FaceFilterLiveFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
