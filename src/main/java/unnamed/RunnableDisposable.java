/*
 * Disposable that holds a Runnable and runs it in the onDisposed hook; toString reports the
 * disposed flag and the held value.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public void onDisposed(@NonNull Runnable value) {
        value.run();
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
