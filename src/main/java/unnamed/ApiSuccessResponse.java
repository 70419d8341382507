/*
 * Wraps a successful API result of type T as an ApiResponse, keeping the payload in response and
 * basing equals, hashCode and toString on that payload alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.quaronia.live.base.mvvm.ApiResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApiSuccessResponse<T> extends ApiResponse<T> {
    @Nullable
    public final T response;

    public ApiSuccessResponse(@Nullable T t) {
        super(t, null, null, 6, null);
        this.response = t;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiSuccessResponse)) {
            return false;
        }
        ApiSuccessResponse<?> apiSuccessResponse = (ApiSuccessResponse) obj;
        // Intrinsics.areEqual is null-safe, so two wrappers of null are equal, which matches
        // hashCode returning 0 for null.
        return Intrinsics.areEqual(this.response, apiSuccessResponse.response);
    }

    @Nullable
    public final T getResponse() {
        return this.response;
    }

    @Override
    public int hashCode() {
        T t = this.response;
        if (t == null) {
            return 0;
        }
        return t.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "ApiSuccessResponse(response=" + this.response + ')';
    }
}
