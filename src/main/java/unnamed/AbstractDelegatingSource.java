/*
 * An Observable base whose subclasses must also report a source Observable through getSource.
 */
package unnamed;

import io.reactivex.Observable;

public abstract class AbstractDelegatingSource<T> extends Observable<T> {
    public abstract Observable<T> getSource();
}
