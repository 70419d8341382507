/*
 * Callback that receives a ResultSource to push results into, and may throw.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface EmitterAction<T> {

    void subscribe(@NonNull ResultSource<T> resultSource) throws Exception;
}
