package unnamed;

import androidx.annotation.NonNull;

/**
 * Receives the RefreshLayout when the result is delivered.
 */
public interface ResultCallback {
    void onResult(@NonNull RefreshLayout refreshLayout);
}
