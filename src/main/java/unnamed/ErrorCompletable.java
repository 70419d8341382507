package unnamed;

/**
 * Hands the same stored Throwable to every subscriber through ErrorSignals.error.
 */
public final class ErrorCompletable extends BaseCompletable {

    public final Throwable error;

    public ErrorCompletable(Throwable error) {
        this.error = error;
    }

    @Override
    public void subscribeCore(CompletionObserver observer) {
        ErrorSignals.error(error, observer);
    }

}
