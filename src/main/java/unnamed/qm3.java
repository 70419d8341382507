package unnamed;

import io.reactivex.annotations.NonNull;

public interface qm3<T> {
    void subscribe(@NonNull am3<T> event) throws Exception;
}
