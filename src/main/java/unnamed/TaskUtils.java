/*
 * Lists the class name of the top activity of each running task that ActivityManager reports, in
 * the order it returns them.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The class names of the activities on top of this app's tasks, most recent first.
 */
public final class TaskUtils {

    private TaskUtils() {
    }

    @SuppressWarnings("deprecation")
    public static List<String> getTaskClassNames(Context context) {
        List<String> names = new ArrayList<>();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no ActivityManager the empty list is returned, never null.
        if (manager == null) {
            return names;
        }
        // Integer.MAX_VALUE asks for every task the system will report rather than a fixed number.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(Integer.MAX_VALUE);
        if (tasks == null) {
            return names;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            ComponentName top = task.topActivity;
            // Tasks without a top activity are skipped, so the list can be shorter than the task
            // list.
            if (top != null) {
                names.add(top.getClassName());
            }
        }
        return names;
    }
}
