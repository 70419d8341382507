/*
 * Wraps a thrown failure as an ApiResponse that carries no data, so callers can handle it
 * alongside the other kinds of response.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.quaronia.live.base.mvvm.ApiResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An API call that failed with an exception (no network, timeout, unreadable body) before any
 * response arrived; it carries no data.
 */
public final class ApiExceptionResponse<T> extends ApiResponse<T> {

    @NotNull
    public final Throwable throwable;

    public ApiExceptionResponse(@NotNull Throwable throwable) {
        super(null, null, null, 7, null);
        // Comes after super because a constructor must call super first; a null throwable fails
        // here, with the parameter's name in the error.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        this.throwable = throwable;
    }

    @NotNull
    public final Throwable getThrowable() {
        return throwable;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiExceptionResponse)) {
            return false;
        }
        // Equality rests on the throwable alone. Throwable keeps identity equals, so only
        // responses that wrap the same object are equal.
        return Intrinsics.areEqual(this.throwable, ((ApiExceptionResponse) other).throwable);
    }

    @Override
    public int hashCode() {
        return throwable.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "ApiExceptionResponse(throwable=" + this.throwable + ")";
    }
}
