/*
 * Bottom dialog that lists the user's tasks and lets the user act on them. newInstance packs a
 * live id and a receiveAll flag into the arguments, and onCreate reads them back. onViewCreated
 * builds the adapter and list, then loads tasks. Each load replaces the whole list, and if
 * receiveAll is still set, it starts one claim through the first task and clears the flag. Tapping
 * a task button either claims its reward or, for a pending task, hands the action to the listener
 * and dismisses. Each successful claim reloads the list.
 */
package com.quaronia.live.checkin;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.data.enumerable.TaskInfoData;
import com.quaronia.live.data.enumerable.TaskItem;
import com.quaronia.live.data.enumerable.TaskListData;
import com.quaronia.live.data.enumerable.TaskReceiveData;
import com.quaronia.live.databinding.DialogTaskListBinding;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountUtils;
import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DensityUtils;
import unnamed.RxTransformers;
import unnamed.UserRepository;
import unnamed.UserManager;

public final class TaskListDialog extends KtBaseVBDialogFragment<DialogTaskListBinding> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    public TaskListAdapter adapter;
    /**
     * Sent with every claim request. It stays 0 when the dialog has no arguments.
     */
    public long lid;
    /**
     * Cleared after the first automatic claim, so later reloads, including the one each claim
     * triggers, do not claim again.
     */
    public boolean receiveAll;
    @Nullable
    public OnTaskActionListener listener;

    public final void setOnTaskActionListener(@NotNull OnTaskActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_list;
    }

    @NotNull
    @Override
    public DialogTaskListBinding initBinding(@NotNull View view) {
        return DialogTaskListBinding.bind(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimStyle(R.style.BottomTransDialog)
                .setShowBottom(true)
                .setDimAmount(0.3f)
                .setOutCancel(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Absent keys fall back to 0 and false.
            this.lid = arguments.getLong("lid", 0);
            this.receiveAll = arguments.getBoolean("receiveAll", false);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TaskListAdapter dayTasksAdapter = new TaskListAdapter();
        // Only taps on the button text reach the listener below.
        dayTasksAdapter.addChildClickViewIds(R.id.subtitle_text);
        dayTasksAdapter.setOnItemChildClickListener((baseQuickAdapter, view1, i) -> {
            // In young mode, teenager mode is started instead and the tap is otherwise ignored.
            if (AccountUtils.isYoungMode()) { UserManager.startTeenagerMode(); return; }
            if (view1.getId() == R.id.subtitle_text) {
                handleTaskClick(dayTasksAdapter.getItem(i));
            }
        });
        adapter = dayTasksAdapter;

        RecyclerView recyclerView = requireBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration2());
        // With no item animator, replacing the list on each reload does not animate rows.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(this.adapter);
        loadTasks();
    }

    public final void handleTaskClick(TaskItem taskItem) {
        // When logged out, taps do nothing and the dialog stays open.
        if (UserManager.isLoggedOut()) return;
        String status = taskItem.status;
        // Claims only this task's type. The claim's success reloads the list.
        if (Intrinsics.areEqual(status, "receive")) {
            receiveReward(taskItem, false);
            return;
        } else if (Intrinsics.areEqual(status, "todo")) {
            String type = taskItem.type;
            if (type != null) {
                // Switches on hashCode, then confirms with equals. A different string with the
                // same hash falls through to break and ends in the dismiss below.
                switch (type.hashCode()) {
                    case 785291788:
                        if (type.equals("live_comment")) {
                            // Comment tasks need a bound phone. Without one, the method returns
                            // and the dialog stays open.
                            if (UserManager.needBindPhone()) {
                                return;
                            }
                            // With no listener this falls to break, and only the dismiss below
                            // runs.
                            if (this.listener != null) {
                                OnTaskActionListener onTaskActionListener = this.listener;
                                if (onTaskActionListener != null) {
                                    onTaskActionListener.onComment();
                                }
                                dismissAllowingStateLoss();
                                return;
                            }
                        }
                        break;
                    case 1008608419:
                        if (type.equals("live_gift")) {
                            if (this.listener != null) {
                                OnTaskActionListener onTaskActionListener2 = this.listener;
                                if (onTaskActionListener2 != null) {
                                    onTaskActionListener2.onGift();
                                }
                                dismissAllowingStateLoss();
                                return;
                            }
                        }
                        break;
                    case 1213137612:
                        if (type.equals("live_share")) {
                            if (this.listener != null) {
                                OnTaskActionListener onTaskActionListener3 = this.listener;
                                if (onTaskActionListener3 != null) {
                                    onTaskActionListener3.onShare();
                                }
                                dismissAllowingStateLoss();
                                return;
                            }
                        }
                        break;
                }
            }
            dismissAllowingStateLoss();
        }
    }

    public final void loadTasks() {
        UserRepository.getInstance()
                .getTaskList()
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<TaskListData>() {
                    @Override
                    public void onSuccess(@Nullable TaskListData data) {
                        // Missing data or task info leaves the current list as it is.
                        if (data == null) return;
                        if (data.taskInfo == null) return;
                        TaskInfoData taskInfo = data.taskInfo;
                        if (adapter != null) {
                            adapter.setList(taskInfo.list);
                        }
                        if (receiveAll) {
                            if (taskInfo.list != null && !taskInfo.list.isEmpty()) {
                                // Only the first task's date is used, because passing true sends
                                // an empty type. The flag is cleared so that the reload after this
                                // claim does not start another one.
                                receiveReward(taskInfo.list.get(0), true);
                                receiveAll = false;
                            }
                        }
                    }
                });
    }

    public final void receiveReward(TaskItem taskItem, boolean receiveAll) {
        // This parameter shadows the field of the same name. True sends an empty type in place of
        // the task's own type.
        String type = receiveAll ? "" : taskItem.type;
        UserRepository.getInstance()
                .receiveTask(type, taskItem.date, this.lid)
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<TaskReceiveData>() {
                    @Override
                    public void onSuccess(@Nullable TaskReceiveData data) {
                        // Reloads even when the response body is empty, before any toast is shown.
                        loadTasks();
                        if (data == null || data.toast == null) return;
                        Toaster.show(data.toast.getStr());
                    }
                });
    }

    /**
     * Gives every row 16 dp above and below and no side inset, so adjacent rows are 32 dp apart.
     */
    public static final class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
        public int margin;

        @Override
        public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = margin;
            outRect.bottom = margin;
        }

        public SpaceItemDecoration2() {
            // Converted to pixels once, at construction.
            margin = DensityUtils.dp2px(16.0f);
        }
    }

    /**
     * Implemented by the host to start the matching action. The dialog dismisses itself after each
     * call.
     */
    public interface OnTaskActionListener {
        void onGift();

        void onShare();

        void onComment();
    }

    public static final class Companion {

        @NotNull
        @JvmStatic
        @JvmOverloads
        public final TaskListDialog newInstance(long id, boolean receiveAll) {
            // These keys must match the ones onCreate reads, or the values fall back to 0 and
            // false.
            Bundle args = new Bundle();
            args.putLong("lid", id);
            args.putBoolean("receiveAll", receiveAll);
            TaskListDialog fragment = new TaskListDialog();
            fragment.setArguments(args);
            return fragment;
        }

        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor; the marker argument is unused.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @JvmOverloads
    @JvmStatic
    @NotNull
    public static final TaskListDialog create(long lid, boolean receiveAll) {
        // Static shortcut to the factory, with the same arguments and result.
        return TaskListDialog.Companion.newInstance(lid, receiveAll);
    }
}
