/*
 * Shows a bottom dialog that hosts a filter picker fragment and a level seek bar for one beauty
 * filter group. The caller passes the data through setDataFactory before onCreate, so that
 * onCreate can pre-select the filter the group's renderer currently uses. Picking a filter in the
 * child fragment stores its key in preferences and refreshes the seek bar. Dragging the bar pushes
 * the level live into the selected item and the group, and releasing it saves the level under the
 * item's key. onDestroy drops the data references.
 */
package com.quaronia.live.videoeditor.views.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogRecordBeautyBinding;
import com.quaronia.live.live.fragments.FaceFilterLiveFragment;

import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BeautyData;
import unnamed.BeautyFilter;
import unnamed.BeautyFilterItem;
import unnamed.BeautyHolder;
import unnamed.BeautyUtils;
import unnamed.DoubleUtils;
import unnamed.PreferenceUtils;
import unnamed.SeekBarChangeListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecordFilterDialog extends KtBaseVBDialogFragment<DialogRecordBeautyBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    public HashMap<String, BeautyFilter> filterMap;
    @Nullable
    public BeautyHolder dataFactory;
    @Nullable
    public BeautyData currentFilterGroup;

    /**
     * The entry whose key applyBeautyLevel saves under and whose level onSeekChanged compares
     * against. It stays null until onCreate finds a match or the picker reports a choice.
     */
    @Nullable
    public BeautyFilterItem selectedItem;
    /**
     * Position of selectedItem in the group's filter list. onSeekChanged indexes the list with it,
     * so it must stay within the list's bounds.
     */
    public int selectedIndex = 0;

    public final FaceFilterLiveFragment createFilterFragment() {
        FaceFilterLiveFragment fragment = FaceFilterLiveFragment.Companion.newInstance();
        BeautyHolder beautyHolder = dataFactory;
        // The picker gets the same BeautyData object the dialog edits, or null when no holder was
        // set.
        fragment.setDataSource(beautyHolder != null ? beautyHolder.data : null);
        fragment.setListener(new FaceFilterLiveFragment.OnFilterSelectListener() {
            @Override
            public void onItemSelected(@NotNull BeautyFilterItem item, int index) {
                Intrinsics.checkNotNullParameter(item, "item");
                // Saves the chosen filter key in preferences before the local selection changes.
                PreferenceUtils.putString("key_record_beauty_filter_name", item.getKey());
                selectedItem = item;
                selectedIndex = index;
                updateSeekBarVisibility();
            }
        });
        return fragment;
    }

    /**
     * Saves the level for the selected filter's key. It does nothing when no item is selected or
     * the key is null. It runs only when the user lets go of the seek bar, so a drag does not save
     * every step.
     */
    public final void applyBeautyLevel(double level) {
        String name;
        BeautyFilterItem beautyFilterItem = this.selectedItem;
        if (beautyFilterItem != null) {
            name = beautyFilterItem.getKey();
        } else {
            name = null;
        }
        if (name == null) {
            return;
        }
        BeautyUtils.saveFilterLevel(name, level);
    }

    /**
     * Keeps the holder and derives currentFilterGroup and filterMap from its data. It must run
     * before onCreate for pre-selection to happen, and before onViewCreated for the seek bar to be
     * set up.
     */
    public final void setDataFactory(@NotNull BeautyHolder dataFactory) {
        HashMap<String, BeautyFilter> hashMap;
        Intrinsics.checkNotNullParameter(dataFactory, "dataFactory");
        this.dataFactory = dataFactory;
        BeautyHolder beautyHolder = this.dataFactory;
        BeautyData beautyData = null;
        if (beautyHolder != null) {
            beautyData = beautyHolder.data;
        }
        this.currentFilterGroup = beautyData;
        BeautyData group = beautyData;
        if (group != null) {
            hashMap = group.getBeautyFilterMap();
        } else {
            hashMap = null;
        }
        this.filterMap = hashMap;
    }

    /**
     * The mid seek bar is always hidden. beautySeekBar is left as it is when no group is set, and
     * hidden for the origin filter. Otherwise it is shown with the renderer's level scaled to
     * 0–100 and truncated, so 0.755 becomes 75.
     */
    public final void updateSeekBarVisibility() {
        requireBinding().midSeekBar.setVisibility(View.GONE);
        if (this.currentFilterGroup == null) {
            return;
        }
        BeautyData beautyData = this.currentFilterGroup;
        Intrinsics.checkNotNull(beautyData);
        // The original (unfiltered) look has no adjustable level
        if (Intrinsics.areEqual(beautyData.renderer.getFilterName(), "origin")) {
            requireBinding().beautySeekBar.setVisibility(View.GONE);
            return;
        }
        requireBinding().beautySeekBar.setVisibility(View.VISIBLE);
        ProgressBar progressBar = requireBinding().beautySeekBar;
        BeautyData filterGroup = this.currentFilterGroup;
        Intrinsics.checkNotNull(filterGroup);
        progressBar.setProgress((int) (filterGroup.renderer.getFilterLevel() * 100));
    }

    /**
     * Turns a user progress into a 0–1 level, so 40 becomes 0.4. It applies the level only when an
     * item is selected and that item's stored level differs by DoubleUtils.isEqual, so repeating
     * the same progress writes nothing.
     */
    public final void onSeekChanged(int progress) {
        if (this.currentFilterGroup == null) {
            return;
        }
        double level = progress / 100.0d;
        BeautyFilterItem beautyFilterItem = this.selectedItem;
        if (beautyFilterItem != null) {
            Intrinsics.checkNotNull(beautyFilterItem);
            if (!DoubleUtils.isEqual(beautyFilterItem.getLevel(), level)) {
                BeautyData beautyData = this.currentFilterGroup;
                Intrinsics.checkNotNull(beautyData);
                // Looks the entry up by index instead of using selectedItem, so the index and the
                // item must refer to the same entry.
                BeautyFilterItem filterItem = beautyData.getFilterList().get(this.selectedIndex);
                if (filterItem != null) {
                    filterItem.setLevel(level);
                }
                BeautyData group = this.currentFilterGroup;
                Intrinsics.checkNotNull(group);
                group.setFilterLevel(level);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Shows the dialog at the bottom with no dim, and a touch outside cancels it.
        setAnimStyle(2131886883).setDimAmount(0.0f).setOutCancel(true).setShowBottom(true);
        BeautyData beautyData = this.currentFilterGroup;
        if (beautyData != null) {
            String beautyName = beautyData.renderer.getFilterName();
            // An empty renderer filter name skips the search, which leaves no selected item and
            // index 0.
            boolean isEmpty = beautyName.length() == 0;
            int index = 0;
            if (!isEmpty) {
                // Mark the currently applied filter as selected
                Iterator<BeautyFilterItem> it = beautyData.getFilterList().iterator();
                while (it.hasNext()) {
                    int nextIndex = index + 1;
                    BeautyFilterItem next = it.next();
                    if (Intrinsics.areEqual(next.getKey(), beautyName)) {
                        next.selected = true;
                        this.selectedIndex = index;
                        this.selectedItem = next;
                        // Stops at the first match, so if keys repeat only the earliest entry is
                        // marked.
                        return;
                    }
                    index = nextIndex;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A reused instance needs setDataFactory again after this.
        this.dataFactory = null;
        this.currentFilterGroup = null;
        this.filterMap = null;
    }

    @Override
    public int getLayoutId() {
        return 2131558674;
    }

    public static final class Companion {
        @JvmStatic
        @NotNull
        public final RecordFilterDialog newInstance() {
            // The argument bundle is empty; the data still comes from setDataFactory.
            Bundle args = new Bundle();
            RecordFilterDialog dialog = new RecordFilterDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        requireBinding().tvTitle.setText(getString(2131821226));
        requireBinding().beautySeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Ignores progress set from code, such as setProgress in updateSeekBarVisibility,
                // so it is not written back as a level.
                if (fromUser) {
                    onSeekChanged(progress);
                }
            }

            @Override
            public void onStopTrackingTouch(@NotNull SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // Saves the level from the final progress, so 65 is saved as 0.65.
                applyBeautyLevel(seekBar.getProgress() / 100.0d);
            }
        });
        // Sets up the seek bar from the current group before the picker is attached.
        initSeekBars();
        try {
            FaceFilterLiveFragment fragment = createFilterFragment();
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            // Puts the picker in the dialog's container. commitAllowingStateLoss lets the commit
            // go through even after state was saved, and any failure is only logged.
            beginTransaction.replace(2131362503, fragment);
            beginTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NotNull
    public DialogRecordBeautyBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogRecordBeautyBinding bind = DialogRecordBeautyBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    public final void initSeekBars() {
        updateSeekBarVisibility();
    }
}
