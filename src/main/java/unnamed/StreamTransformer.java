/*
 * Declares a conversion that takes a Single of one type and returns a SingleSource of another.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;

public interface StreamTransformer<Upstream, Downstream> {

    @NonNull
    SingleSource<Downstream> transform(@NonNull Single<Upstream> upstream);

}
