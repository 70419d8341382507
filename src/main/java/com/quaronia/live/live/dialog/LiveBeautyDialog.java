/*
 * Shows a bottom dialog with two pager pages, face-beauty adjustments and filters, sharing one
 * slider area below the tabs. newInstance packs the start tab, beauty index and prop index into
 * arguments, and bindEngineManager must then supply the session's beauty data before onCreate
 * runs. onCreate reads the arguments, picks the current beauty item and filter item, and builds
 * both child fragments. Picking an item in a child fragment updates the shared selection and
 * refreshes the slider. Dragging feeds applyProgress to change levels live, releasing saves
 * through BeautyUtils, and dismissing reports the indices to the listener.
 */
package com.quaronia.live.live.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogLiveBeautyBinding;
import com.quaronia.live.live.fragments.FaceBeautyLiveFragment;
import com.quaronia.live.live.fragments.FaceFilterLiveFragment;
import com.quaronia.live.live.manager.ZegoAnchorManager;
import com.quaronia.live.live.view.seek.MidSeekBar;
import com.quaronia.live.utils.CommonViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.SeekBarChangeListener;
import unnamed.BeautyUtils;
import unnamed.CommonDialog;
import unnamed.BeautyData;
import unnamed.BeautyHolder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import unnamed.BeautyFilterItem;
import unnamed.BeautyFilter;
import unnamed.PreferenceUtils;
import unnamed.BaseLiveManager;
import unnamed.DoubleUtils;

/**
 * Keeps the selected beauty item and filter item plus their list positions; every slider method
 * reads these, so the child-fragment callbacks must keep them in step with the user's choice.
 */
public final class LiveBeautyDialog extends KtBaseVBDialogFragment<DialogLiveBeautyBinding> {

    @Nullable
    public BaseLiveManager engineManager;

    /**
     * Visible pager page: 0 is the face-beauty fragment and 1 the filter fragment, in the order
     * onCreate adds them; applyProgress and the seek-bar listeners branch on it.
     */
    public int tabIndex;

    @NotNull
    public final ArrayList<Fragment> fragments = new ArrayList<>(2);

    @Nullable
    public CommonViewPagerAdapter<Fragment> pagerAdapter;

    /**
     * Position in the face-beauty list; onCreate reads the item at this index, and applyProgress
     * writes the new level into the list entry at this same index.
     */
    public int beautyIndex = 1;
    /**
     * Position in the filter list, found in onCreate by matching the renderer's current filter
     * name and updated by filter selection.
     */
    public int beautyListPosition;
    /**
     * Only read from the arguments and passed back through the dismiss listener; nothing in this
     * class changes it.
     */
    public int propIndex = -1;

    @Nullable
    public BeautyFilterItem beautyItem;
    @Nullable
    public BeautyFilterItem filterItem;

    @Nullable
    public BeautyDismissListener dismissListener2;

    @Nullable
    public BeautyHolder beautyHolder;
    @Nullable
    public BeautyData beautyData;
    @Nullable
    public ArrayList<BeautyFilterItem> beautyItems;
    @Nullable
    public HashMap<String, BeautyFilter> beautyValueMap;

    public String[] tabTitles;

    @NotNull
    public static final Companion companion = new Companion();

    /**
     * Must be called before onCreate, because onCreate derives beautyItem and filterItem from
     * beautyData; without it both stay null and the slider methods return early.
     */
    public final void bindEngineManager(@NotNull ZegoAnchorManager engineManager2) {
        Intrinsics.checkNotNullParameter(engineManager2, "engineManager");
        engineManager = engineManager2;
        beautyHolder = engineManager2.getSessionHolder();
        beautyData = beautyHolder != null ? beautyHolder.data : null;
        beautyValueMap = beautyData != null ? beautyData.getBeautyFilterMap() : null;
    }

    public final FaceBeautyLiveFragment createFaceBeautyFragment() {
        // The fragment is created with the current beautyIndex so it can start on the same entry
        // the slider shows.
        FaceBeautyLiveFragment fragment = FaceBeautyLiveFragment.Companion.newInstance(beautyIndex);
        fragment.setDataSource(beautyHolder != null ? beautyHolder.data : null);
        fragment.setListener(new FaceBeautyLiveFragment.OnBeautyFilterListener() {
            @Override
            public void onItemSelected(@NotNull BeautyFilterItem beautyItem2, int beautyIndex2) {
                Intrinsics.checkNotNullParameter(beautyItem2, "item");
                // Both fields must change together, since applyProgress writes into the list at
                // beautyIndex while using beautyItem's key.
                beautyIndex = beautyIndex2;
                beautyItem = beautyItem2;
                updateSeekBar();
            }

            @Override
            public void onOriginalSelected() {
                // Restoring the original look asks for confirmation first; only the positive
                // button reaches syncSelectedItem.
                CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getChildFragmentManager()).setCancelable(true).setTitle(getString(R.string.title_dialog_tip)).setMessage(getString(R.string.img_edit_origin_resume_dialog));
                String string = getString(R.string.confirm);
                builder.setOnPositiveClickListener((view) -> {
                    syncSelectedItem();
                }).setPositiveText(string).setOnNegativeClickListener(new CommonDialog.DialogCallback()).show();
            }
        });
        return fragment;
    }

    public final FaceFilterLiveFragment createFaceFilterFragment() {
        FaceFilterLiveFragment fragment = FaceFilterLiveFragment.Companion.newInstance();
        fragment.setDataSource(beautyHolder != null ? beautyHolder.data : null);
        fragment.setListener(new FaceFilterLiveFragment.OnFilterSelectListener() {
            @Override
            public void onItemSelected(@NotNull BeautyFilterItem filterItem2, int beautyListPosition2) {
                Intrinsics.checkNotNullParameter(filterItem2, "item");
                // Stores the chosen filter key in preferences before recording the selection, then
                // shows that filter's level.
                PreferenceUtils.putString("key_beauty_filter_name", filterItem2.getKey());
                filterItem = filterItem2;
                beautyListPosition = beautyListPosition2;
                updateBeautySeekBar();
            }
        });
        return fragment;
    }

    public final View createTabView(int tabIndex2) {
        // Builds one custom tab label; bold white marks the tab equal to tabIndex, normal weight
        // in the lighter color marks the other. tabTitles must already be filled by onCreate.
        View v = View.inflate(getContext(), R.layout.item_dialog_beauty_tab, null);
        TextView text = v.findViewById(R.id.tab_item_text);
        int textColor = tabIndex2 == tabIndex ? ContextCompat.getColor(requireContext(), R.color.c_FFF)
                : ContextCompat.getColor(requireContext(), R.color.c_D4D2E0);
        text.setTypeface(tabIndex2 == tabIndex ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        text.setTextColor(textColor);
        text.setText(tabTitles[tabIndex2]);
        text.setTextSize(15f);
        return v;
    }

    public final void setupTabs() {
        // setupWithViewPager installs its own tab listener; clearing all listeners and adding one
        // ViewPagerOnTabSelectedListener keeps page switching while also restyling the labels.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        getBinding().tabLayout.clearOnTabSelectedListeners();
        int count = tabTitles.length;
        // Replaces each default tab label with a custom view, one per title.
        for (int i = 0; i < count; i++) {
            TabLayout.Tab customView = getBinding().tabLayout.getTabAt(i);
            if (customView != null) {
                customView.setCustomView(createTabView(i));
            }
        }
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(getBinding().viewPager) {
            @Override
            public void onTabSelected(@NotNull TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                super.onTabSelected(tab);
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(@Nullable TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                updateTabStyle(tab, false);
            }
        });
    }


    /**
     * Saves the final level for the selected beauty key through BeautyUtils; called when a drag
     * ends, while applyProgress handles the live changes. No selected item or key means nothing is
     * saved.
     */
    public final void applyBeautyValue(double progress) {
        BeautyFilterItem selectedItem = beautyItem;
        String key = selectedItem != null ? selectedItem.getKey() : null;
        if (key == null) {
            return;
        }

        BeautyUtils.saveFaceLevel(key, progress);
    }

    /**
     * Filter counterpart of applyBeautyValue, keyed by the selected filter item.
     */
    public final void applyFilterValue(double progress) {
        BeautyFilterItem selectedItem = filterItem;
        String key = selectedItem != null ? selectedItem.getKey() : null;
        if (key == null) {
            return;
        }

        BeautyUtils.saveFilterLevel(key, progress);
    }

    /**
     * Runs after the user confirms restoring the original; after BeautyUtils.syncBeauty it points
     * beautyItem at the face-beauty list entry with the same key and redraws the slider. An empty
     * list, no selection or an empty key skips both the lookup and the redraw.
     */
    public final void syncSelectedItem() {
        BeautyUtils.syncBeauty(beautyData);
        ArrayList<BeautyFilterItem> beautyItems2 = beautyData != null ?
                beautyData.getFaceBeautyList() : null;

        if (beautyItems2 == null || beautyItems2.isEmpty() || beautyItem == null) {
            return;
        }
        String key = beautyItem.getKey();
        if (key == null || key.length() == 0) {
            return;
        }

        for (BeautyFilterItem item : beautyItems2) {
            if (Intrinsics.areEqual(beautyItem.getKey(), item.getKey())) {
                beautyItem = item;
                break;
            }
        }

        updateSeekBar();
    }

    /**
     * Restyles a tab's existing custom label in place; tabs without a custom view are ignored.
     */
    public final void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }

        View customView = tab.getCustomView();
        Intrinsics.checkNotNull(customView);
        View findViewById = customView.findViewById(R.id.tab_item_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView text = (TextView) findViewById;
        int textColor = selected ? ContextCompat.getColor(requireContext(), R.color.c_FFF)
                : ContextCompat.getColor(requireContext(), R.color.c_D4D2E0);
        text.setTypeface(selected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        text.setTextColor(textColor);
    }


    public final void updateSeekBarForTab() {
        if (tabIndex == 0) {
            updateSeekBar();
        } else if (tabIndex == 1) {
            updateBeautySeekBar();
        }
    }

    /**
     * Slider for the filter page: the two-sided bar is always hidden, and the plain bar is hidden
     * too while the renderer's filter is named "origin".
     */
    public final void updateBeautySeekBar() {
        View midSeekBar = getBinding().midSeekBar;
        Intrinsics.checkNotNullExpressionValue(midSeekBar, "midSeekBar");
        midSeekBar.setVisibility(View.GONE);

        if (beautyData == null) {
            return;
        }


        if (Intrinsics.areEqual(beautyData.renderer.getFilterName(), "origin")) {
            View hiddenSeekBar = getBinding().beautySeekBar;
            Intrinsics.checkNotNullExpressionValue(hiddenSeekBar, "beautySeekBar");
            hiddenSeekBar.setVisibility(View.GONE);
            return;
        }

        ProgressBar beautySeekBar = getBinding().beautySeekBar;
        Intrinsics.checkNotNullExpressionValue(beautySeekBar, "beautySeekBar");
        beautySeekBar.setVisibility(View.VISIBLE);

        // Level is a fraction scaled to 0..100 and truncated, e.g. 0.659 becomes 65.
        int progress = (int) (beautyData.renderer.getFilterLevel() * 100.0);
        ProgressBar progressBar = getBinding().beautySeekBar;
        progressBar.setProgress(progress);
    }

    /**
     * Slider for the beauty page; needs beauty data and a selected item with a non-empty key,
     * otherwise the bars are left as they are.
     */
    public final void updateSeekBar() {
        if (beautyData == null || beautyItem == null || beautyItem.getKey() == null || beautyItem.getKey().length() == 0) {
            return;
        }

        // The chin key uses the two-sided bar centred on 0, where level 0.5 is neutral.
        if (Intrinsics.areEqual(beautyItem.getKey(), "intensity_chin")) {
            View beautySeekBar = getBinding().beautySeekBar;
            Intrinsics.checkNotNullExpressionValue(beautySeekBar, "beautySeekBar");
            beautySeekBar.setVisibility(View.GONE);
            View midSeekBar = getBinding().midSeekBar;
            Intrinsics.checkNotNullExpressionValue(midSeekBar, "midSeekBar");
            midSeekBar.setVisibility(View.VISIBLE);

            // Above neutral maps to positive progress, e.g. level 0.8 gives (0.8 - 0.5) * 100 =
            // 30; below neutral maps to the negated level, e.g. 0.2 gives -20.
            if (beautyItem.getLevel() > 0.5) {
                getBinding().midSeekBar.setProgress((int) (100.0 * (beautyItem.getLevel() - 0.5)));
                return;
            } else if (beautyItem.getLevel() < 0.5) {
                getBinding().midSeekBar.setProgress((int) (100.0 * (beautyItem.getLevel() * -1.0)));
                return;
            } else {
                getBinding().midSeekBar.setProgress(0);
                return;
            }
        }

        View midSeekBar = getBinding().midSeekBar;
        Intrinsics.checkNotNullExpressionValue(midSeekBar, "midSeekBar");
        midSeekBar.setVisibility(View.GONE);
        View beautySeekBar = getBinding().beautySeekBar;
        Intrinsics.checkNotNullExpressionValue(beautySeekBar, "beautySeekBar");
        beautySeekBar.setVisibility(View.VISIBLE);

        // Every other key shows level * 100 on the plain bar, e.g. 0.4 gives 40.
        getBinding().beautySeekBar.setProgress((int) (100.0 * beautyItem.getLevel()));
    }

    /**
     * Applies a slider value live while dragging. On page 0 it converts progress to a scale,
     * multiplies by the key's ratio and writes both the list entry and the beauty data; on page 1
     * it writes the filter level. Repeated equal values return early so the renderer is not
     * updated for no change.
     */
    public final void applyProgress(int progress) {
        if (beautyData == null) {
            return;
        }

        if (tabIndex == 0) {
            if (beautyValueMap == null || beautyItem == null) {
                return;
            }

            double scale;
            String key = beautyItem.getKey();
            if (key == null) {
                return;
            }

            if (Intrinsics.areEqual(key, "intensity_chin")) {
                if (progress > 0) {
                    // Inverse of updateSeekBar's chin mapping: 30 gives 0.8, 0 gives 0.5 and -20
                    // gives 0.2.
                    scale = (progress / 100.0) + 0.5;
                } else if (progress >= 0) {
                    scale = 0.5;
                } else {
                    progress = Math.abs(progress);
                    scale = (progress / 100.0);
                }
            } else {
                scale = (progress / 100.0);
            }

            // e.g. scale 0.8 with a ratio of 0.5 gives a level of 0.4 sent to the beauty data,
            // while the list entry keeps the unscaled 0.8 that the slider shows.
            double result = scale * beautyValueMap.get(key).getRatio();
            // Skipping an unchanged level avoids pushing the same value again on each move event.
            if (DoubleUtils.isEqual(result, beautyData.getFaceBeautyLevel(key))) {
                Logger.debug("LiveBeautyDialog", "doubleEquals key : " + key + ", res : " + result);
                return;
            }

            ArrayList<BeautyFilterItem> beautyItems2 = beautyData != null ?
                    beautyData.getFaceBeautyList() : null;
            BeautyFilterItem beautyFilterItem = beautyItems2 != null ?
                    beautyItems2.get(beautyIndex) : null;
            if (beautyFilterItem != null) {
                // The list keeps the slider-side scale so updateSeekBar can show it again later.
                beautyFilterItem.setLevel(scale);
            }

            if (beautyData != null) {
                beautyData.updateFaceBeautyLevel(key, result);
            }
        } else if (tabIndex == 1) {
            // Filter levels are not scaled by any ratio: progress 65 becomes 0.65.
            double value = progress / 100.0;

            if (filterItem != null) {
                // Compared against the selected filter item, but the new level is written to the
                // list entry at beautyListPosition and to the beauty data.
                if (DoubleUtils.isEqual(filterItem.getLevel(), value)) {
                    return;
                }
                ArrayList<BeautyFilterItem> filterItems2 = beautyData.getFilterList();
                BeautyFilterItem beautyFilterItem = filterItems2.get(beautyListPosition);
                if (beautyFilterItem != null) {
                    beautyFilterItem.setLevel(value);
                }

                beautyData.setFilterLevel(value);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bottom dialog with no dim, closable by tapping outside.
        setAnimStyle(R.style.DialogAnimationPortrait).setDimAmount(0.0f).setOutCancel(true).setShowBottom(true);

        String string = getString(R.string.beauty);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getString(R.string.face_filter);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // Titles must exist before setupTabs builds the tab labels, which index this array by tab
        // position.
        tabTitles = new String[]{string, string2};

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults match those of newInstance's fields, so a dialog created without arguments
            // starts on the beauty page at entry 1.
            tabIndex = arguments.getInt("tab_index", 0);
            beautyIndex = arguments.getInt("beauty_index", 1);
            propIndex = arguments.getInt("prop_index", -1);
        }

        beautyItems = beautyData != null ?
                beautyData.getFaceBeautyList() : null;
        // Reads the beauty list at beautyIndex directly, so that index must be within the list
        // whenever beauty data is bound.
        beautyItem = beautyItems != null
                ? beautyItems.get(beautyIndex) : null;

        if (beautyData != null) {
            String key = beautyData.renderer.getFilterName();
            // An empty filter name leaves filterItem null, so the filter slider does nothing until
            // a filter is picked.
            if (key.length() != 0) {
                int index = 0;
                for (BeautyFilterItem item : beautyData.getFilterList()) {
                    if (Intrinsics.areEqual(item.getKey(), key)) {
                        // Marks the active filter as selected in the shared list so the filter
                        // page can show it.
                        item.selected = true;
                        beautyListPosition = index;
                        filterItem = item;
                        break;
                    }

                    index = index + 1;
                }
            }
        }

        // Clearing first keeps exactly two pages if onCreate runs again.
        fragments.clear();
        fragments.add(createFaceBeautyFragment());
        fragments.add(createFaceFilterFragment());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping these references makes every slider method return early once the dialog is
        // gone.
        beautyHolder = null;
        beautyData = null;
        beautyValueMap = null;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        getBinding().viewPager.setScrollable(false);
        // Keeps tabIndex in step with the visible page and switches the slider area to match; any
        // other position hides the plain bar.
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabIndex = position;
                if (position == 0) {
                    updateSeekBar();
                } else if (position == 1) {
                    updateBeautySeekBar();
                } else {
                    View seekBar1 = getBinding().beautySeekBar;
                    Intrinsics.checkNotNullExpressionValue(seekBar1, "beautySeekBar");
                    seekBar1.setVisibility(View.GONE);
                }
            }
        });

        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        pagerAdapter = new CommonViewPagerAdapter<>(childFragmentManager, fragments);
        // A limit of 2 keeps both pages alive, so neither fragment is rebuilt when switching tabs.
        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The page is selected before setupTabs so the custom labels built there bold the right
        // tab.
        getBinding().viewPager.setCurrentItem(tabIndex);
        setupTabs();

        getBinding().beautySeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(@NotNull SeekBar seekBar) {
                int progress;
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");

                // Despite its name, this holds the page index, which decides which value is saved
                // when the drag ends.
                progress = tabIndex;
                int value = seekBar.getProgress();
                if (progress == 0) {
                    applyBeautyValue(value / 100.0);
                } else {
                    applyFilterValue(value / 100.0);
                }
            }

            @Override
            public void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser) {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");

                // Only user drags apply levels; the setProgress calls in updateSeekBar also
                // trigger this callback and must not write back.
                if (fromUser) {
                    applyProgress(progress);
                }
            }
        });
        getBinding().midSeekBar.setOnMidSeekBarListener(new MidSeekBar.OnMidSeekBarListener() {
            @Override
            public void onProgressChanged(int progress) {
                Logger.debug("LiveBeautyDialog", "midSeekBar onProgressChanged : " + progress);
                // Unlike the plain bar, every change from the two-sided bar is applied without a
                // user check.
                applyProgress(progress);
            }

            @Override
            public void onTrackingStop(int progress) {
                // Same chin mapping as applyProgress, so the saved level matches the live one: 30
                // saves 0.8, -20 saves 0.2.
                applyBeautyValue(progress > 0 ? (progress / 100.0) + 0.5 : progress == 0 ? 0.5 : Math.abs(progress) / 100.0);
            }
        });
        // Sets the slider directly for the starting page instead of relying on a page-change
        // callback.
        updateSeekBarForTab();
    }

    @JvmStatic
    @NotNull
    public static final LiveBeautyDialog newInstance(int tabIndex, int beautyIndex, int propIndex) {
        // Entry point for callers; bindEngineManager must still be called before the dialog is
        // shown.
        return companion.create(tabIndex, beautyIndex, propIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_beauty;
    }

    @Override
    @NotNull
    public DialogLiveBeautyBinding initBinding(@NotNull View view) {
        DialogLiveBeautyBinding dialogLiveBeautyBinding = DialogLiveBeautyBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(dialogLiveBeautyBinding, "bind(...)");
        return dialogLiveBeautyBinding;
    }

    public final void setBeautyDismissListener(@NotNull BeautyDismissListener callback) {
        Intrinsics.checkNotNullParameter(callback, "listener");
        dismissListener2 = callback;
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);

        BeautyDismissListener listener = dismissListener2;
        if (listener != null) {
            // Reports the page and indices as they stand at dismissal, so the caller can reopen
            // the dialog in the same place.
            listener.onBeautyDismissed(tabIndex, beautyIndex, propIndex);
        }
    }

    public interface BeautyDismissListener {
        void onBeautyDismissed(int tabIndex, int beautyIndex, int propIndex);
    }

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final LiveBeautyDialog create(int tabIndex, int beautyIndex, int propIndex) {
            // Keys must match the ones onCreate reads.
            Bundle args = new Bundle();
            args.putInt("tab_index", tabIndex);
            args.putInt("beauty_index", beautyIndex);
            args.putInt("prop_index", propIndex);
            LiveBeautyDialog fragment = new LiveBeautyDialog();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
