/*
 * Shows a bottom dialog with up to five staged tasks, their progress bars and a description list,
 * plus a button that either closes the dialog for viewers or claims available hot time for an
 * anchor. onViewCreated fills the indicators list, sets up the button and list, then calls
 * loadTaskInfo, whose result goes to bindInfo. bindInfo marks each stage, wires indicator clicks
 * to selectIndicator and showTaskItem, and picks the task to show. The uid and isAnchor values
 * come from the arguments Bundle written by Factory.create and read in onCreate, so they are set
 * before the view exists. A successful claimReward reloads the task info, which binds the whole
 * dialog again.
 */
package com.quaronia.live.live.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.databinding.DialogTaskFullFireBinding;
import com.quaronia.live.live.data.FullFireTaskInfo;
import com.quaronia.live.live.data.FullFireTaskItem;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.view.FullFireIndicatorView;
import com.quaronia.live.live.view.adapter.FullFireDescAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.IntHolder2;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.DensityUtils;

public final class FullFireTaskDialog
        extends KtBaseVBDialogFragment<DialogTaskFullFireBinding> {
    /**
     * Called from the viewer button click just before the dialog is dismissed; stays null unless
     * setCloseListener is called.
     */
    @Nullable
    public OnCloseListener closeListener;
    @NotNull
    public final FullFireDescAdapter descAdapter =
            new FullFireDescAdapter();
    /**
     * Read from the arguments in onCreate; decides the button text, whether textView7 shows, and
     * whether the button claims rewards or closes the dialog.
     */
    public boolean isAnchor;
    /**
     * Replaced in onCreate by the "uid" argument, which Bundle.getString returns as null if that
     * key is absent; sent to getFullFireTask on each load.
     */
    @Nullable
    public String uid = "";
    /**
     * Filled in onViewCreated with the five indicator views in order; bindInfo looks up position i
     * of the task list here, so this list must be filled before the first bindInfo and covers at
     * most five tasks.
     */
    @NotNull
    public final ArrayList<FullFireIndicatorView>
            indicators = new ArrayList();

    @Override
    public int getLayoutId() {
        return 2131558689;
    }

    @Override
    @NotNull
    public DialogTaskFullFireBinding initBinding(@NotNull View view) {
        DialogTaskFullFireBinding bind =
                DialogTaskFullFireBinding.bind(view);
        return bind;
    }

    /**
     * Pushes one FullFireTaskInfo into the views; it runs on every successful load, so each
     * listener and background it sets is rewritten on reload.
     */
    public final void bindInfo(final FullFireTaskInfo info) {
        StringWithLan stringWithLan = info.taskContent;
        if (stringWithLan != null) {
            requireBinding().textView4.setText(stringWithLan.getStr());
        }
        if (this.isAnchor) {
            requireBinding().textView7.setText(info.availableHotTimeContent.getStr());
            // A hot time of zero leaves nothing to claim, so the button is greyed to half alpha
            // and disabled; otherwise its click listener replaces the one set in onViewCreated.
            if (info.availableHotTime == 0) {
                requireBinding().button.setAlpha(0.5f);
                requireBinding().button.setEnabled(false);
            } else {
                requireBinding().button.setAlpha(1.0f);
                requireBinding().button.setEnabled(true);
                requireBinding().button.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(@NotNull View v) {
                        // The listener reads the field at click time, so isAnchor is checked again
                        // rather than taken as a copy.
                        if (FullFireTaskDialog.this.isAnchor) {
                            FullFireTaskDialog.this.claimReward(info.availableHotTime);
                        }
                    }
                });
            }
        } else {
            // Viewers always get an active button, whose listener from onViewCreated closes the
            // dialog.
            requireBinding().button.setAlpha(1.0f);
            requireBinding().button.setEnabled(true);
        }
        Collection collection = info.taskList;
        boolean noTasks = collection == null || collection.isEmpty();
        if (!noTasks) {
            // A mutable holder shared by the loop and the click listeners; -1 means no task has
            // been shown yet.
            final IntHolder2 selected = new IntHolder2(-1);
            selected.value = -1;
            Iterator it = info.taskList.iterator();
            for (int index = 0; it.hasNext(); index++) {
                Object next = it.next();
                final FullFireTaskItem item = (FullFireTaskItem) next;
                // A task counts as current only when stepStatus is exactly "doing"; if several
                // are, the last one wins because each showTaskItem call overwrites the previous
                // one.
                boolean doing = "doing".equals(item.stepStatus);
                boolean finished = "finished".equals(item.stepStatus);
                // Throws IndexOutOfBoundsException when the task list has more entries than
                // indicators.
                FullFireIndicatorView fullFireIndicatorView = this.indicators.get(index);
                fullFireIndicatorView.setStatus(item.stepStatus);
                // index keeps changing in the loop, so each listener captures its own copy of the
                // index.
                final int clickedIndex = index;
                fullFireIndicatorView.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(@NotNull View v) {
                        selected.value = clickedIndex;
                        FullFireTaskDialog.this.selectIndicator(selected.value);
                        FullFireTaskDialog.this.showTaskItem(item);
                    }
                });
                // The current task is shown without selectIndicator, so highlighting comes only
                // from a click or the fallback below.
                if (doing) {
                    selected.value = index;
                    showTaskItem(item);
                }
                // Each later stage colours one connector view with one background when finished
                // and another otherwise: stage 1 uses view2, 2 uses view4, 3 uses view3 and 4 uses
                // view1; stage 0 has no connector.
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index == 4) {
                                if (finished) {
                                    requireBinding().view1.setBackgroundResource(2131231459);
                                } else {
                                    requireBinding().view1.setBackgroundResource(2131231460);
                                }
                            }
                        } else if (finished) {
                            requireBinding().view3.setBackgroundResource(2131231459);
                        } else {
                            requireBinding().view3.setBackgroundResource(2131231460);
                        }
                    } else if (finished) {
                        requireBinding().view4.setBackgroundResource(2131231459);
                    } else {
                        requireBinding().view4.setBackgroundResource(2131231460);
                    }
                } else if (finished) {
                    requireBinding().view2.setBackgroundResource(2131231459);
                } else {
                    requireBinding().view2.setBackgroundResource(2131231460);
                }
            }
            // No task in progress: fall back to the first one
            if (selected.value == -1) {
                selectIndicator(0);
                // The list is non-empty at this point, so get(0) always has an element.
                showTaskItem(info.taskList.get(0));
            }
            // The description list receives the whole task list, not only the shown task.
            this.descAdapter.setNewInstance(info.taskList);
        }
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final FullFireTaskDialog newInstance(@NotNull String uid) {
        // Delegates to Factory.newInstance, which creates the dialog with isAnchor false.
        return Companion.newInstance(uid);
    }

    /**
     * Fetches task info for uid with the request bound to this dialog's lifecycle; an exception
     * thrown inside bindInfo is caught and printed, so binding stops at the failing step without
     * crashing.
     */
    public final void loadTaskInfo() {
        LiveRepository.getInstance().getFullFireTask(this.uid).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<FullFireTaskInfo>() {
            @Override
            public void onSuccess(@NotNull FullFireTaskInfo data) {
                try {
                    FullFireTaskDialog.this.bindInfo(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Highlights the indicator whose position equals selectedIndex and clears the others; an index
     * outside the list, such as -1, clears them all.
     */
    public final void selectIndicator(int selectedIndex) {
        int size = this.indicators.size();
        for (int index = 0; index < size; index++) {
            this.indicators.get(index).setIndicatorSelected(index == selectedIndex);
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void showTaskItem(FullFireTaskItem fullFireTaskItem) {
        requireBinding().textView1.setText(fullFireTaskItem.title.getStr());
        requireBinding().textView5.setText(fullFireTaskItem.goalGiftContent.getStr());
        requireBinding().textView6.setText(fullFireTaskItem.goalPopularityContent.getStr());
        // Percent is truncated toward zero: currentGift 30 of gift 120 gives 30 / 120 * 100 = 25,
        // shown as "25%".
        int i = (int) ((((float) fullFireTaskItem.currentGift) * 1.0f) / ((float) fullFireTaskItem.gift) * 100.0f);
        int percent = (int) (((((float) fullFireTaskItem.currentPopularityValue) * 1.0f) / ((float) fullFireTaskItem.popularityValue)) * 100.0f);
        requireBinding().progressBar1.setProgress(i);
        requireBinding().progressBar2.setProgress(percent);
        requireBinding().textView2.setText(i + "%");
        requireBinding().textView3.setText(percent + "%");
        // A check mark appears only when the current value equals the goal exactly; a value above
        // the goal hides it.
        requireBinding().imageView1.setVisibility(fullFireTaskItem.gift == fullFireTaskItem.currentGift ? View.VISIBLE : View.GONE);
        requireBinding().imageView2.setVisibility(fullFireTaskItem.popularityValue == fullFireTaskItem.currentPopularityValue ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the hot-time amount as a string; on success reloads the info so the button state and
     * availableHotTime reflect the claim.
     */
    public final void claimReward(int i) {
        LiveRepository.getInstance().requestPkTreasure(String.valueOf(i)).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {
            @Override
            public void onSuccess(@NotNull EmptyData data) {
                FullFireTaskDialog.this.loadTaskInfo();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.uid = arguments.getString("uid");
            this.isAnchor = arguments.getBoolean("isAnchor");
        }
        // Height is 70% of the screen height, so a 2000 px screen gives 1400 px; no dimming
        // behind, shown at the bottom, and cancelable by touching outside.
        setSize(0, (int) (((float) DensityUtils.getScreenHeight()) * 0.7f)).setAnimStyle(2131886883).setDimAmount(0.0f).setShowBottom(true).setOutCancel(true);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: indicator1 to indicator5 become positions 0 to 4, which bindInfo maps to
        // tasks by index.
        this.indicators.add(requireBinding().indicator1);
        this.indicators.add(requireBinding().indicator2);
        this.indicators.add(requireBinding().indicator3);
        this.indicators.add(requireBinding().indicator4);
        this.indicators.add(requireBinding().indicator5);
        if (this.isAnchor) {
            requireBinding().button.setText(2131821258);
            requireBinding().textView7.setVisibility(View.VISIBLE);
        } else {
            requireBinding().button.setText(2131821254);
            requireBinding().textView7.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = requireBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
        recyclerView.setAdapter(this.descAdapter);
        // For an anchor this listener does nothing; bindInfo replaces it when there is hot time to
        // claim.
        requireBinding().button.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                if (!FullFireTaskDialog.this.isAnchor) {
                    OnCloseListener onCloseListener = FullFireTaskDialog.this.closeListener;
                    if (onCloseListener != null) {
                        onCloseListener.onClosed();
                    }
                    FullFireTaskDialog.this.dismissAllowingStateLoss();
                }
            }
        });
        // Runs last so the indicators and adapter exist when the result arrives.
        loadTaskInfo();
    }

    public final void setCloseListener(@Nullable OnCloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Builds dialogs with uid and isAnchor stored as fragment arguments, which Android keeps when
     * it recreates the fragment.
     */
    public static final class Factory {
        @JvmStatic
        @JvmOverloads
        @NotNull
        public final FullFireTaskDialog create(@NotNull String uid, boolean isAnchor) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            bundle.putBoolean("isAnchor", isAnchor);
            FullFireTaskDialog fullFireTaskDialog = new FullFireTaskDialog();
            fullFireTaskDialog.setArguments(bundle);
            return fullFireTaskDialog;
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final FullFireTaskDialog newInstance(@NotNull String uid) {
            return create(uid, false);
        }
    }

    public interface OnCloseListener {
        void onClosed();
    }

    @NotNull
    public static final Factory Companion = new Factory();

    /**
     * Static entry point that lets the caller choose anchor mode explicitly.
     */
    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final FullFireTaskDialog newInstanceWithAnchor(@NotNull String uid, boolean isAnchor) {
        return Companion.create(uid, isAnchor);
    }
}
