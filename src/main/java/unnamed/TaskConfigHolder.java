/*
 * Pairs a task configuration, created empty up front, with an optional key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskConfigHolder {
    @NonNull
    public TaskConfig config = new TaskConfig();
    @Nullable
    public String key;
}
