/*
 * Shows a bottom dialog with a horizontal list of filter effects and reports the one the user
 * taps. setFilterList fills filterItems with a made-up original entry first. onViewCreated hands
 * that list to the adapter, so the list must be set before the view is created if it is to appear.
 * selectedIndex tracks the single item flagged as selected. Tapping another row moves the flag,
 * redraws both rows, smooth-scrolls toward the new one and notifies selectListener.
 */
package com.quaronia.live.videoeditor.views.dialog;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogVideoFilterBinding;
import com.quaronia.live.videoeditor.views.adapter.VideoFilterAdapter;
import com.quaronia.live.views.layoutmanager.CenterLayoutManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import unnamed.FilterEffect;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoFilterDialog extends KtBaseVBDialogFragment<DialogVideoFilterBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public ArrayList<FilterEffect> filterItems = new ArrayList<>();
    @Nullable
    public CenterLayoutManager layoutManager;
    /**
     * Starts at 0 to match the original entry, which setFilterList marks as selected.
     */
    public int selectedIndex = 0;
    @Nullable
    public FilterSelectListener selectListener;
    @NotNull
    public VideoFilterAdapter adapter = new VideoFilterAdapter();

    public interface FilterSelectListener {
        void onFilterSelected(@NotNull FilterEffect filterEffect);
    }

    /**
     * Raises a negative start to 0 and smooth-scrolls from preposition to position through the
     * CenterLayoutManager. It skips the scroll if the layout manager has not been created.
     */
    public static final void scrollCenter(int preposition, VideoFilterDialog videoFilterDialog, int position) {
        Intrinsics.checkNotNullParameter(videoFilterDialog, "this$0");
        if (preposition < 0) {
            preposition = 0;
        }
        CenterLayoutManager centerLayoutManager = videoFilterDialog.layoutManager;
        if (centerLayoutManager != null) {
            centerLayoutManager.smoothScrollFromTo(videoFilterDialog.requireBinding().recyclerView, new RecyclerView.State(), preposition, position);
        }
    }

    /**
     * Ignores negative targets. The scroll is posted to the RecyclerView, so it runs after the
     * layout pass that the notifyItemChanged calls asked for.
     */
    public final void scrollToSelected(int preposition, int position) {
        if (position < 0) {
            return;
        }
        VideoFilterDialog dialog = this;
        Runnable runnable = () -> scrollCenter(preposition, dialog, position);
        requireBinding().recyclerView.post(runnable);
    }

    public final void selectItem(int position) {
        // Tapping the row that is already selected does nothing, so the listener is not called
        // again for it.
        if (position != selectedIndex) {
            FilterEffect item = this.adapter.getItem(position);
            int prePos = this.selectedIndex;
            // Clears the old flag before setting the new one, so only one item stays selected. For
            // example, moving from 0 to 3 redraws rows 0 and 3 and scrolls from 0 to 3.
            this.adapter.getItem(prePos).setSelected(false);
            this.adapter.notifyItemChanged(prePos);
            FilterEffect selected = this.adapter.getItem(position);
            selected.setSelected(true);
            this.adapter.notifyItemChanged(position);
            this.selectedIndex = position;
            scrollToSelected(prePos, position);
            FilterSelectListener filterSelectListener = this.selectListener;
            if (filterSelectListener != null) {
                filterSelectListener.onFilterSelected(item);
            }
        }
    }

    public final void setFilterList(@NotNull List<FilterEffect> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Replaces any earlier content. With 5 effects passed in, filterItems holds 6, and those
        // effects sit at positions 1 to 5.
        filterItems.clear();
        // The first entry stands for "no filter" and starts out selected
        FilterEffect filterOrigin = new FilterEffect();
        filterOrigin.setOriginal(true);
        filterOrigin.setSelected(true);
        filterItems.add(filterOrigin);
        filterItems.addAll(list);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setAnimStyle(2131886883).setDimAmount(0.0f).setOutCancel(true).setShowBottom(true);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        adapter.setOnItemClickListener((adapter, itemView, i) -> onItemClick(this, adapter, itemView, i));
        // 0 is the horizontal orientation, not reversed.
        this.layoutManager = new CenterLayoutManager(getContext(), 0, false);
        // With no item animator, notifyItemChanged switches a row's selected look without the
        // default change animation.
        requireBinding().recyclerView.setItemAnimator(null);
        requireBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View itemView, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(itemView, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                super.getItemOffsets(outRect, itemView, parent, state);
                // Adds 8dp of space after each item.
                outRect.right = DensityUtils.dp2px(8);
            }
        });
        requireBinding().recyclerView.setLayoutManager(this.layoutManager);
        requireBinding().recyclerView.setAdapter(this.adapter);
        // The adapter gets filterItems as it stands at this point.
        this.adapter.setList(this.filterItems);
    }

    /**
     * Passes the clicked position to selectItem; the adapter and view arguments are not used.
     */
    public static final void onItemClick(VideoFilterDialog videoFilterDialog, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(videoFilterDialog, "this$0");
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        videoFilterDialog.selectItem(position);
    }

    @Override
    @NotNull
    public DialogVideoFilterBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogVideoFilterBinding bind = DialogVideoFilterBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    public final void setSelectListener(@Nullable FilterSelectListener filterSelectListener) {
        this.selectListener = filterSelectListener;
    }

    @Override
    public int getLayoutId() {
        return 2131558693;
    }

    public static final class Companion {
        @JvmStatic
        @NotNull
        public final VideoFilterDialog newInstance() {
            Bundle args = new Bundle();
            VideoFilterDialog dialog = new VideoFilterDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
