/*
 * Single-method callback that receives a non-null Android Context and a Host.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AttachListener {
    void attach(@NonNull Context context, @NonNull Host host);
}
