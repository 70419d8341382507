package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.quaronia.live.R;
import com.quaronia.live.live.data.LiveTryTask;

/**
 * Shows a live trial task (its tips and how many of its lives are done) and offers to go live
 * for it; confirming hands the task to the callback.
 */
public class TryLiveTaskDialog {

    public interface Callback {
        void onStartTask(LiveTryTask task);
    }

    private final Activity activity;
    private final LiveTryTask task;
    public Callback callback;

    public TryLiveTaskDialog(Activity activity, LiveTryTask task) {
        this.activity = activity;
        this.task = task;
    }

    public void show() {
        String progress = String.format(activity.getString(R.string.live_try_task_complete_times), task.nowNum, task.totalNum);
        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(activity);
        builder.message = TextUtils.isEmpty(task.tips) ? progress : task.tips + "\n" + progress;
        builder.positiveText = activity.getString(R.string.go_live_now);
        builder.positiveListener = view -> {
            if (callback != null) {
                callback.onStartTask(task);
            }
        };
        builder.negativeText = activity.getString(R.string.cancel);
        builder.negativeListener = new CommonDialog.DialogCallback();
        builder.show();
    }
}
