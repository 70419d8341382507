package unnamed;

import android.annotation.SuppressLint;

import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/**
 * Base class for consumers. Before passing the producer implementation to the consumer, this class
 * adds the following:
 *
 * <ul>
 *   <li><strong>Thread safety</strong> - the producer implementation should not have to worry about
 *       thread safety. It may notify from UI or worker thread and rely on the consumer to ensure
 *       thread safety.
 *   <li><strong>Duplicate calls</strong> - if producer implementation calls either of the
 *       notification functions (<code>onCancelled/onFailure/onNewResult</code>) once that final
 *       response was transmitted, the duplicate calls will be neglected.
 * </ul>
 *
 * @see Consumer
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
@ThreadSafe
public abstract class BaseConsumer<T> implements Consumer<T> {
    /**
     * Once true, every callback returns at once. It is set by a failure, a cancellation, or a
     * result whose status has the last bit.
     */
    public boolean closed;

    public BaseConsumer() {
        closed = false;
    }

    @Override
    public synchronized void onFailure(Throwable throwable) {
        if (closed) {
            return;
        }
        // Set before the implementation runs, so a throwing implementation still closes the
        // consumer. A nested notification from inside it is also dropped, because the lock is
        // reentrant.
        closed = true;
        try {
            onFailureImpl(throwable);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public synchronized void onCancellation() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            onCancellationImpl();
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public synchronized void onNewResult(@Nullable T newResult, int status) {
        if (closed) {
            return;
        }
        // Only a final result closes the consumer. Intermediate results, for example status 0 or
        // 2, leave it open for more.
        closed = isLast(status);
        try {
            onNewResultImpl(newResult, status);
        } catch (Exception e) {
            handleException(e);
        }
    }

    @Override
    public synchronized void onProgressUpdate(float progress) {
        if (closed) {
            return;
        }
        try {
            onProgressUpdateImpl(progress);
        } catch (Exception e) {
            handleException(e);
        }
    }

    /**
     * Called on cancellation. The thread safety is ensured, calls after final value
     * transmitted will not be forwarded.
     */
    public abstract void onCancellationImpl();

    /**
     * Called on failure. The thread safety is ensured, calls after final transmitted will not be
     * forwarded.
     */
    public abstract void onFailureImpl(Throwable throwable);

    /**
     * Called on new value received. The thread safety is ensured, calls after final value
     * transmitted will not be forwarded.
     *
     * @param status status flags; the lowest bit marks the final value
     */
    public abstract void onNewResultImpl(@Nullable T newResult, int status);

    /**
     * Called when progress data are available. The thread safety is ensured, calls after final
     * value transmitted will not be forwarded.
     */
    public abstract void onProgressUpdateImpl(float progress);

    /**
     * Overwrite this method to handle unhandled exceptions. The default implementation is to log
     * exception message.
     *
     * @param e unhandled exception
     */
    public void handleException(Exception e) {
        FLog.e(getClass(), "unhandled exception", e);
    }

    /**
     * Only the lowest bit counts: 1 and 3 are last, 0 and 2 are not.
     */
    public static boolean isLast(int status) {
        return (status & 1) == 1;
    }

    public static boolean isNotLast(int status) {
        return !isLast(status);
    }

    /**
     * True maps to 1, the same bit that isLast tests.
     */
    @SuppressLint("WrongConstant")
    public static int booleanToInt(boolean b) {
        return b ? 1 : 0;
    }

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Every bit of fuzzyFlag must be set. For flags 0b0101 with 0b0110, hasFlag is true but
     * containsFlags is false.
     */
    public static boolean containsFlags(int flags, int fuzzyFlag) {
        return (flags & fuzzyFlag) == fuzzyFlag;
    }

    /**
     * Clears every bit of fuzzyFlag and leaves the others, for example 0b0111 with 0b0010 gives
     * 0b0101.
     */
    public static int clearFlags(int flags, int fuzzyFlag) {
        return flags & ~fuzzyFlag;
    }

}
