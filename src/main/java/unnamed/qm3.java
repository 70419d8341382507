/*
 * A single-method source that pushes values of type T into an RxJava ObservableEmitter and may
 * throw.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.annotations.NonNull;

public interface qm3<T> {
    void subscribe(@NonNull ObservableEmitter<T> event) throws Exception;
}
