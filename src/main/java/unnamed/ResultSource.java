package unnamed;

import io.reactivex.Emitter;

/**
 * Adds no members. It only narrows Emitter under this name.
 */
public interface ResultSource<T> extends Emitter<T> {
}
