/*
 * Receives either the failure Throwable through onError or a plain completion signal.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface CompletionCallback {
    void onError(@NonNull Throwable e);

    void onComplete();
}
