/*
 * Bottom dialog for tuning face beauty values while recording: it hosts a FaceBeautyLiveFragment
 * list and shows one of two sliders for the selected item. setDataFactory should run before
 * onCreate, which reads the item list and picks the entry at the "beauty_index" argument. Slider
 * moves go through applyBeautyProgress, which writes the slider fraction to the list item and that
 * fraction times the filter ratio to BeautyData; releasing a slider saves the fraction through
 * BeautyUtils. The "intensity_chin" item uses a centred MidSeekBar whose halves map to separate
 * ranges, and dismissing reports the last selected index.
 */
package com.quaronia.live.videoeditor.views.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogRecordBeautyBinding;
import com.quaronia.live.live.fragments.FaceBeautyLiveFragment;
import com.quaronia.live.live.view.seek.MidSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BeautyData;
import unnamed.BeautyFilter;
import unnamed.BeautyFilterItem;
import unnamed.BeautyHolder;
import unnamed.BeautyUtils;
import unnamed.CommonDialog;
import unnamed.DoubleUtils;
import unnamed.Logger;
import unnamed.SeekBarChangeListener;

public final class RecordBeautyDialog extends KtBaseVBDialogFragment<DialogRecordBeautyBinding> {
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Taken from dataFactory.data; while it is null, applying progress and refreshing the slider
     * do nothing.
     */
    @Nullable
    public BeautyData beautyData;
    /**
     * Filters looked up by item key; applyBeautyProgress reads each filter's ratio from here.
     */
    @Nullable
    public HashMap<String, BeautyFilter> beautyValues;
    @Nullable
    public BeautyFilterItem selectedItem;
    @Nullable
    public ArrayList<BeautyFilterItem> beautyItems;
    /**
     * Position in the face beauty list: 1 unless the "beauty_index" argument sets it, then changed
     * by item taps and reported on dismiss.
     */
    public int selectedIndex = 1;
    @Nullable
    public BeautyHolder dataFactory;
    @Nullable
    public OnBeautyIndexChangeListener dismissListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_record_beauty;
    }

    @NotNull
    @Override
    public DialogRecordBeautyBinding initBinding(@NotNull View view) {
        return DialogRecordBeautyBinding.bind(view);
    }

    /**
     * Should run before onCreate, which derives beautyItems and selectedItem from the data set
     * here; if it runs later, selectedItem stays null until an item is tapped.
     */
    public final void setDataFactory(
            @NotNull BeautyHolder dataFactory
    ) {
        this.dataFactory = dataFactory;
        BeautyData data = null;
        if (dataFactory != null) {
            data = dataFactory.data;
        }

        this.beautyData = data;
        this.beautyValues = this.beautyData != null ? this.beautyData.getBeautyFilterMap() : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setAnimStyle(R.style.dialog_anim_up_down).setDimAmount(0.0F).setOutCancel(true).setShowBottom(
                true
        );
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Falls back to 1 when the argument is missing.
            this.selectedIndex = arguments.getInt("beauty_index", 1);
        }

        this.beautyItems = this.beautyData != null ? this.beautyData.getFaceBeautyList() : null;
        // selectedIndex must be a valid position in this list, as ArrayList.get throws otherwise.
        this.selectedItem = this.beautyItems != null ? this.beautyItems.get(
                this.selectedIndex
        ) : null;
    }

    @Override
    public void onViewCreated(@NotNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.requireBinding().tvTitle.setText(this.getString(R.string.Beauty_text));
        this.requireBinding().beautySeekBar.setOnSeekBarChangeListener(
                (new SeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags apply, so setProgress calls from updateSeekBarUi do not
                        // write values back.
                        if (fromUser) {
                            RecordBeautyDialog.this.applyBeautyProgress(progress);
                        }

                    }

                    @Override
                    public void onStopTrackingTouch(@NotNull SeekBar seekBar) {
                        // Saves the 0 to 100 progress as a fraction, e.g. 65 as 0.65, the same
                        // value applyBeautyProgress stores as the item's level.
                        RecordBeautyDialog.this.saveBeautyValue((double) seekBar.getProgress() / (double) 100);
                    }
                })
        );
        this.requireBinding().midSeekBar.setOnMidSeekBarListener(
                (new MidSeekBar.OnMidSeekBarListener() {
                    @Override
                    public void onProgressChanged(int progress) {
                        Logger.log(
                                "LiveBeautyDialog",
                                "midSeekBar onProgressChanged : " + progress
                        );
                        // No fromUser check here; repeats are dropped inside applyBeautyProgress
                        // when the scaled result already equals the stored level.
                        RecordBeautyDialog.this.applyBeautyProgress(progress);
                    }

                    @Override
                    public void onTrackingStop(int progress) {
                        // Saved as applyBeautyProgress maps the chin slider, which updateSeekBarUi reads back.
                        RecordBeautyDialog.this.saveBeautyValue(progress > 0 ? (progress / 100.0) + 0.5 : progress == 0 ? 0.5 : Math.abs(progress) / 100.0);
                    }
                })
        );
        // Shows the slider that matches the item chosen in onCreate.
        this.initSeekBarState();

        // Exceptions while building or attaching the list fragment are only printed, leaving the
        // dialog without its list; commitAllowingStateLoss lets the commit run even after state
        // has been saved.
        try {
            FaceBeautyLiveFragment beautyFragment = this.createBeautyFragment();
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.beauty_content_fragment, beautyFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final FaceBeautyLiveFragment createBeautyFragment() {
        // Opens the list at the same index and hands it the same BeautyData this dialog edits.
        FaceBeautyLiveFragment fragment = FaceBeautyLiveFragment.Companion.newInstance(this.selectedIndex);
        BeautyHolder factory = this.dataFactory;
        BeautyData data = factory != null ? factory.data : null;
        fragment.setDataSource(data);
        fragment.setListener(new FaceBeautyLiveFragment.OnBeautyFilterListener() {
            @Override
            public void onItemSelected(@NotNull BeautyFilterItem item, int position) {
                // Keeps selectedIndex and selectedItem on the same entry, which
                // applyBeautyProgress relies on when it sets the level by index.
                RecordBeautyDialog.this.selectedIndex = position;
                RecordBeautyDialog.this.selectedItem = item;
                RecordBeautyDialog.this.updateSeekBarUi();
            }

            @Override
            public void onOriginalSelected() {
                // The reset runs only from the confirm dialog's positive button.
                CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(
                        RecordBeautyDialog.this.getChildFragmentManager()
                ).setCancelable(true).setTitle(
                        RecordBeautyDialog.this.getString(R.string.change_bg_confirm)
                ).setMessage(
                        RecordBeautyDialog.this.getString(R.string.sure_reset_beauty)
                );

                builder.setOnPositiveClickListener((new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        RecordBeautyDialog.this.syncSelectedItem();
                    }
                })).setPositiveText(RecordBeautyDialog.this.getString(R.string.reset)).setOnNegativeClickListener(
                        new CommonDialog.DialogCallback()
                ).show();
            }
        });
        return fragment;
    }

    /**
     * Turns slider progress into a fraction processVal and scales it by the item's filter ratio.
     * If the result differs from BeautyData's current level, it stores processVal on the list item
     * and the scaled value in BeautyData. A null beautyData, beautyValues, selectedItem or key
     * makes it do nothing.
     */
    public final void applyBeautyProgress(int progress) {
        if (this.beautyData != null) {
            if (this.beautyValues != null) {
                if (this.selectedItem != null) {
                    String key = this.selectedItem.getKey();
                    if (key != null) {
                        double processVal;
                        // The chin slider is centred: positive and negative progress map to separate ranges.
                        if (Objects.equals(key, "intensity_chin")) {
                            // Chin example: 40 gives 0.9, 0 gives 0.5 and -40 gives 0.4;
                            // updateSeekBarUi turns these levels back into 40, 0 and -40. The
                            // middle branch is reached only at 0.
                            if (progress > 0) {
                                processVal = ((double) progress / (double) 100) + 0.5F;
                            } else if (progress >= 0) {
                                processVal = 0.5F;
                            } else {
                                int abs = Math.abs(progress);
                                processVal = (double) abs / (double) 100;
                            }
                        } else {
                            processVal = (double) progress / (double) 100;
                        }

                        // Every selectable key needs a filter here, since getRatio is called on
                        // the result without a null check.
                        BeautyFilter filter = this.beautyValues.get(key);
                        // With processVal 0.6 and a ratio of 2, res is 1.2; only res reaches
                        // BeautyData.
                        final double res = processVal * filter.getRatio();
                        double currentValue = this.beautyData.getFaceBeautyLevel(key);
                        if (DoubleUtils.isEqual(res, currentValue)) {
                            Logger.log(
                                    "LiveBeautyDialog",
                                    "doubleEquals key : " + key + ", res : " + res
                            );
                            return;
                        }

                        BeautyData data = this.beautyData;
                        ArrayList<BeautyFilterItem> items = data != null ? data.getFaceBeautyList() : null;
                        // The level is set on the entry at selectedIndex, which onItemSelected
                        // keeps equal to selectedItem.
                        BeautyFilterItem filterItem = items != null ? items.get(
                                this.selectedIndex
                        ) : null;
                        if (filterItem != null) {
                            filterItem.setLevel(processVal);
                        }

                        BeautyData target = this.beautyData;
                        if (target != null) {
                            target.updateFaceBeautyLevel(key, res);
                        }

                    }
                }
            }
        }
    }

    /**
     * After BeautyUtils.syncBeauty, points selectedItem at the list entry with the same key and
     * redraws the slider; with no match the old item stays selected. An empty list, no selected
     * item or an empty key skips the refresh.
     */
    public final void syncSelectedItem() {
        BeautyUtils.syncBeauty(this.beautyData);

        BeautyData data = this.beautyData;
        ArrayList<BeautyFilterItem> items = data != null ? data.getFaceBeautyList() : null;

        if (items != null && !items.isEmpty()) {
            if (this.selectedItem != null) {
                CharSequence key = this.selectedItem.getKey();
                if (key != null && key.length() != 0) {
                    for (BeautyFilterItem it : items) {
                        if (Objects.equals(this.selectedItem.getKey(), it.getKey())) {
                            this.selectedItem = it;
                            break;
                        }
                    }

                    this.updateSeekBarUi();
                }
            }
        }
    }

    /**
     * Saves the value from either slider under the selected item's key. Without a selected key,
     * nothing is saved.
     */
    public final void saveBeautyValue(double progress) {
        BeautyFilterItem item = this.selectedItem;
        String key = item != null ? item.getKey() : null;
        if (key != null) {
            BeautyUtils.saveFaceLevel(key, progress);
        }
    }

    public final void initSeekBarState() {
        this.updateSeekBarUi();
    }

    /**
     * Chooses the slider by key and turns the stored level back into progress: for the chin, 0.9
     * shows 40, 0.3 shows -30 and 0.5 shows 0; for other keys 0.75 shows 75. The int cast
     * truncates, so 0.759 shows 75.
     */
    public final void updateSeekBarUi() {
        if (this.beautyData != null) {
            if (this.selectedItem != null) {
                CharSequence key = this.selectedItem.getKey();
                if (key != null && key.length() != 0) {
                    if (Objects.equals(this.selectedItem.getKey(), "intensity_chin")) {
                        View beautySeekBar = this.requireBinding().beautySeekBar;
                        beautySeekBar.setVisibility(View.GONE);
                        View midSeekBar = this.requireBinding().midSeekBar;
                        midSeekBar.setVisibility(View.VISIBLE);
                        if (this.selectedItem.getLevel() > 0.5) {
                            MidSeekBar seekBar = this.requireBinding().midSeekBar;
                            seekBar.setProgress((int) (((double) 100) * (this.selectedItem.getLevel() - 0.5)));
                        } else if (this.selectedItem.getLevel() < 0.5) {
                            MidSeekBar seekBar = this.requireBinding().midSeekBar;
                            seekBar.setProgress((int) (((double) 100) * (this.selectedItem.getLevel() * -1)));
                        } else {
                            this.requireBinding().midSeekBar.setProgress(
                                    0
                            );
                        }
                    } else {
                        View midSeekBar = this.requireBinding().midSeekBar;
                        midSeekBar.setVisibility(View.GONE);
                        View beautySeekBar = this.requireBinding().beautySeekBar;
                        beautySeekBar.setVisibility(View.VISIBLE);
                        ProgressBar progressBar = this.requireBinding().beautySeekBar;
                        progressBar.setProgress((int) (((double) 100) * this.selectedItem.getLevel()));
                    }

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the data makes later slider callbacks and refreshes do nothing.
        this.dataFactory = null;
        this.beautyData = null;
        this.beautyValues = null;
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        OnBeautyIndexChangeListener listener = this.dismissListener;
        if (listener != null) {
            // Reports the last selected position, which the caller can pass back to newInstance to
            // reopen the list there.
            listener.onBeautyIndexChanged(this.selectedIndex);
        }

    }

    public final void setDismissListener(@NotNull OnBeautyIndexChangeListener listener) {
        this.dismissListener = listener;
    }

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final RecordBeautyDialog newInstance(int index) {
            // The index travels as the "beauty_index" argument, which onCreate reads.
            Bundle args = new Bundle();
            args.putInt("beauty_index", index);
            RecordBeautyDialog fragment = new RecordBeautyDialog();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Receives the selected index when the dialog is dismissed.
     */
    public interface OnBeautyIndexChangeListener {
        void onBeautyIndexChanged(int index);
    }
}
