/*
 * Callback told when a non-null ResultData item is attached or detached.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback2 {
    public abstract void onDetached(@NonNull ResultData dataItem);
    public abstract void onAttached(@NonNull ResultData dataItem);
}
