/*
 * A horizontal picker of face-beauty presets. The owner supplies a BeautyData source and a
 * listener, and newInstance passes a starting index. When the view is created, that index is
 * marked selected, the adapter is filled, and the list scrolls toward the row. A tap on row 0 only
 * calls onOriginalSelected; any other tap goes through selectItem, which moves the selected flag,
 * refreshes both rows, scrolls and reports to the listener. selectedIndex is the single record of
 * the highlighted row, shared by the setup code and selectItem.
 */
package com.quaronia.live.live.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.databinding.FragmentLiveFaceBeautyBinding;
import com.quaronia.live.live.view.adapter.LiveBeautyFilterAdapter;
import com.quaronia.live.views.layoutmanager.CenterLayoutManager;

import java.util.ArrayList;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BeautyData;
import unnamed.BeautyFilterItem;
import unnamed.DensityUtils;

public final class FaceBeautyLiveFragment extends KtBaseVBFragment<FragmentLiveFaceBeautyBinding> {
    @NotNull public static final Companion Companion = new Companion();

    public LiveBeautyFilterAdapter adapter = new LiveBeautyFilterAdapter();
    /**
     * Defaults to 1 when no arguments or no "index" key are given.
     */
    public int selectedIndex = 1;

    @Nullable public BeautyData dataSource;
    @Nullable public OnBeautyFilterListener listener;
    @Nullable public ArrayList<BeautyFilterItem> filterItems;
    @Nullable public CenterLayoutManager layoutManager;

    public FaceBeautyLiveFragment() {
        super(2131558763);
    }

    public interface OnBeautyFilterListener {
        void onItemSelected(@NotNull BeautyFilterItem item, int index);
        void onOriginalSelected();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null) {
            selectedIndex = argument.getInt("index", 1);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.setOnItemClickListener(
                (adapter1, v, position) -> {
                    BeautyFilterItem filterItem = adapter.getItem(position);
                    // the first item restores the original look
                    if (position == 0) {
                        // Row 0 leaves selectedIndex and every selected flag unchanged; only the
                        // listener hears of it.
                        if (listener != null) {
                            listener.onOriginalSelected();
                        }
                    } else {
                        selectItem(filterItem, position);
                    }
                });
        layoutManager = new CenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // With no item animator, the notifyItemChanged calls in selectItem redraw rows without a
        // change animation.
        requireBinding().recyclerView.setItemAnimator(null);
        requireBinding()
                .recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    public void getItemOffsets(
                            @NotNull Rect outRect,
                            @NotNull View view,
                            @NotNull RecyclerView parent,
                            @NotNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Every row, the last included, gets an 8 dp gap on its right.
                        outRect.right = DensityUtils.dp2px(8);
                    }
                });
        requireBinding()
                .recyclerView.setLayoutManager(layoutManager);
        requireBinding().recyclerView.setAdapter(adapter);

        // dataSource must be set before the view is created; if it is null, the adapter gets a
        // null list.
        filterItems = dataSource != null ? dataSource.getFaceBeautyList() : null;
        // Flags are rewritten only for a positive index. For example, index 2 on a five-item list
        // sets item 2 and clears the other four, while index 0 leaves whatever flags the items
        // already held.
        if (selectedIndex > 0 && filterItems != null && !filterItems.isEmpty()) {
            int i = 0;
            for (BeautyFilterItem item : filterItems) {
                item.selected = (i == selectedIndex);
                i++;
            }
        }
        adapter.setList(filterItems);
        // Only indexes above 2 scroll, after 400 ms, starting from row 0.
        if (selectedIndex > 2) {
            scrollToPositionDelayed(0, selectedIndex, 400);
        }
    }

    /**
     * A negative target is ignored. A delay of 0 posts the scroll to run after the current
     * message, and a positive delay waits that many milliseconds.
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
     * A negative start is clamped to 0. Nothing happens before onViewCreated has created
     * layoutManager.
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
     * Tapping the current row returns early. from is captured before selectedIndex is overwritten
     * so the scroll starts at the old row: with selectedIndex 1 and a tap on 4, row 1 is cleared,
     * row 4 is set, selectedIndex becomes 4, the list scrolls from 1 to 4, and the listener
     * receives index 4. The row at the old index must still exist in the adapter.
     */
    public final void selectItem(BeautyFilterItem item, int to) {
        if (to == selectedIndex) {
            return;
        }
        int from = selectedIndex;
        BeautyFilterItem oldItem = adapter.getItem(from);
        oldItem.selected = false;
        adapter.notifyItemChanged(from);
        item.selected = true;
        adapter.notifyItemChanged(to);
        selectedIndex = to;
        scrollToPositionDelayed(from, to, 0);
        if (listener != null) {
            listener.onItemSelected(item, selectedIndex);
        }
    }

    @NotNull
    @Override
    public FragmentLiveFaceBeautyBinding initBinding(@NotNull View view) {
        FragmentLiveFaceBeautyBinding binding = FragmentLiveFaceBeautyBinding.bind(view);
        return binding;
    }

    /**
     * This only affects the list if it is called before onViewCreated, which is when the items are
     * read.
     */
    public final void setDataSource(@Nullable BeautyData beautyData) {
        this.dataSource = beautyData;
    }

    public final void setListener(@Nullable OnBeautyFilterListener listener) {
        this.listener = listener;
    }

    /**
     * The index is stored under "index", the key onCreate reads.
     */
    public static final class Companion {
        @JvmStatic
        @NotNull
        public final FaceBeautyLiveFragment newInstance(int index) {
            Bundle args = new Bundle();
            args.putInt("index", index);
            FaceBeautyLiveFragment fragment = new FaceBeautyLiveFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
