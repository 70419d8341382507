/*
 * Shows a bottom-sheet list of anchor tasks and lets the user claim those whose status is
 * "receive". After the view is created, initViews builds the adapter and then loadTasks fetches
 * the data. showTasks stores the data in anchorTaskData and pushes it into the list and the two
 * header texts. Tapping a row's registered child view opens a confirmation built from that stored
 * data. Confirming calls receiveTask, which reloads the list and shows a toast. anchorTaskData is
 * the shared state: the confirmation and the toast are skipped until a load has stored it.
 */
package com.quaronia.live.live.dialog;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.data.enumerable.TaskReceiveData;
import com.quaronia.live.databinding.DialogAnchorTaskBinding;
import com.quaronia.live.databinding.ItemAnchorTaskBinding;
import com.quaronia.live.live.data.AnchorTaskData;
import com.quaronia.live.live.data.providable.LiveRepository;

import java.util.Objects;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.CommonDialog;
import unnamed.LanguageUtils;
import unnamed.RxTransformers;
import unnamed.DensityUtils;

public final class TaskAnchorDialog extends KtBaseVBDialogFragment<DialogAnchorTaskBinding> {

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Last task payload received. It is set only in showTasks and read later for the confirmation
     * and success texts.
     */
    @Nullable
    public AnchorTaskData anchorTaskData;

    /**
     * Created in initViews. It is null until then, so showTasks skips the list update if it runs
     * first.
     */
    @Nullable
    public TaskAdapter adapter;

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final TaskAnchorDialog create() {
            return new TaskAnchorDialog();
        }
    }

    public static final class TaskAdapter extends BaseQuickAdapter<AnchorTaskData.TaskItem, BaseViewHolder> {
        /**
         * Read once when the adapter is built. Every row resolves its localized strings with this
         * value, so a language change afterwards is not picked up by this adapter.
         */
        public String language = LanguageUtils.getLanguage();

        public TaskAdapter() {
            super(2131558836, null);
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, @NotNull AnchorTaskData.TaskItem item) {
            try {
                ItemAnchorTaskBinding bind = ItemAnchorTaskBinding.bind(holder.itemView);
                if (LanguageUtils.isLtr()) {
                    bind.titleText.setGravity(Gravity.START);
                } else {
                    bind.titleText.setGravity(Gravity.END);
                }
                bind.iconImage.setUri(Uri.parse(item.icon));
                bind.rewardText.setText(item.progress != null ? item.progress.getStr(this.language) : "");
                bind.titleText.setText(item.title != null ? item.title.getStr(this.language) : "");
                bind.subtitleText.setText(item.button != null ? item.button.getStr(this.language) : "");
                if (!Objects.equals("done", item.status) && !Objects.equals("todo", item.status)) {
                    if (Objects.equals("receive", item.status)) {
                        bind.subtitleText.setTextColor(ContextCompat.getColor(getContext(), 2131099834));
                        bind.subtitleText.setSelected(false);
                        return;
                    }
                    return;
                }
                bind.subtitleText.setSelected(true);
                bind.subtitleText.setTextColor(ContextCompat.getColor(getContext(), 2131100024));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Each row gets this much space above and below. With 16dp, two neighbouring rows end up
         * 32dp apart, because the bottom of one adds to the top of the next.
         */
        public int spacing = DensityUtils.dp2px(16.0f);

        @Override
        public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = this.spacing;
            outRect.bottom = this.spacing;
        }
    }

    /**
     * Acts only for the child view id registered in initViews. It hands the item at adapter
     * position i to onTaskClick.
     */
    public static final void onItemChildClick(TaskAnchorDialog taskAnchorDialog, BaseQuickAdapter adapter, View view, int i) {
        if (view.getId() == 2131364629) {
            TaskAdapter taskAdapter = taskAnchorDialog.adapter;
            taskAnchorDialog.onTaskClick(taskAdapter.getItem(i));
        }
    }

    public final void initViews() {
        TaskAdapter taskAdapter = new TaskAdapter();
        taskAdapter.addChildClickViewIds(2131364629);
        taskAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onItemChildClick(this, baseQuickAdapter, view, i));
        this.adapter = taskAdapter;
        RecyclerView recyclerView = requireBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new SpacingDecoration());
        // With no item animator, the setList replacement after a claim redraws rows without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(this.adapter);
    }

    public final void loadTasks() {
        // A null payload is ignored, so the previous list and anchorTaskData stay on screen.
        LiveRepository.getInstance().getAnchorTasks().compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<AnchorTaskData>() {
            @Override
            public void onSuccess(@Nullable AnchorTaskData taskData) {
                if (taskData != null) {
                    TaskAnchorDialog.this.showTasks(taskData);
                }
            }
        });
    }

    public static final void onConfirmReceive(TaskAnchorDialog dialog, AnchorTaskData.TaskItem task, View view) {
        dialog.receiveTask(task);
    }

    /**
     * Only tasks whose status equals "receive" open the confirmation; taps on any other status do
     * nothing. Objects.equals also covers a null status.
     */
    public final void onTaskClick(AnchorTaskData.TaskItem taskItem) {
        if (Objects.equals(taskItem.status, "receive")) {
            showReceiveConfirm(taskItem);
        }
    }

    public final void receiveTask(AnchorTaskData.TaskItem taskItem) {
        // The server call is identified by the task's type and date.
        LiveRepository.getInstance().receiveTask(taskItem.type, taskItem.date).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<TaskReceiveData>() {
            @Override
            public void onSuccess(@Nullable TaskReceiveData data) {
                StringWithLan stringWithLan;
                // loadTasks is asynchronous, so the toast below reads toast3 from the payload
                // stored before the reload, not from the refreshed one.
                TaskAnchorDialog.this.loadTasks();
                AnchorTaskData anchorTaskData = TaskAnchorDialog.this.anchorTaskData;
                if (anchorTaskData != null && (stringWithLan = anchorTaskData.toast3) != null) {
                    Toaster.show(stringWithLan.getStr());
                }
            }
        });
    }

    public final void showReceiveConfirm(AnchorTaskData.TaskItem taskItem) {
        // Nothing can be confirmed until a load has stored the payload that holds the dialog
        // texts.
        if (this.anchorTaskData == null) {
            return;
        }
        AnchorTaskData anchorTaskData = this.anchorTaskData;
        // The message is toast1 and toast2 on two lines. The negative button only gets a plain
        // DialogCallback. The positive button claims the task through onConfirmReceive.
        CommonDialog.builder(getChildFragmentManager()).setCancelable(true).setMessage(anchorTaskData.toast1.getStr() + "\n" + anchorTaskData.toast2.getStr()).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setOnPositiveClickListener(view -> onConfirmReceive(this, taskItem, view)).show();
    }

    public final void showTasks(AnchorTaskData taskData) {
        // Stored before anything else so that the confirmation and success toast later read this
        // payload.
        this.anchorTaskData = taskData;
        TaskAdapter taskAdapter = this.adapter;
        if (taskAdapter != null) {
            taskAdapter.setList(taskData.taskList);
        }
        requireBinding().secondTextView.setText(taskData.title.getStr());
        requireBinding().firstTextView.setText(taskData.rewardContent.getStr());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchored to the bottom with a 0.3 dim, and a tap outside closes it.
        setAnimStyle(2131886883).setShowBottom(true).setDimAmount(0.3f).setOutCancel(true);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter must exist before loadTasks, otherwise showTasks would skip the list update.
        initViews();
        loadTasks();
    }

    @JvmStatic
    @NotNull
    public static final TaskAnchorDialog newInstance() {
        return Companion.create();
    }

    @Override
    public int getLayoutId() {
        return 2131558606;
    }

    @Override
    @NotNull
    public DialogAnchorTaskBinding initBinding(@NotNull View view) {
        DialogAnchorTaskBinding bind = DialogAnchorTaskBinding.bind(view);
        return bind;
    }
}
