/*
 * Failed-result variant of ApiResponse that pairs a required ApiError with an optional response
 * body. Equality, hashing and the string form are all value-based over both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.quaronia.live.base.mvvm.ApiError;
import com.quaronia.live.base.mvvm.ApiResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApiFailedResponse<T> extends ApiResponse<T> {

    @Nullable
    public final T response;

    @NotNull
    public final ApiError apiError;

    public ApiFailedResponse(@NotNull ApiError apiError, @Nullable T response) {
        // The response is also handed to the base constructor. apiError is checked only after
        // super returns, so a null error throws before either field is assigned.
        super(response, null, null, 6, null);
        Intrinsics.checkNotNullParameter(apiError, "apiError");
        this.apiError = apiError;
        this.response = response;
    }

    @NotNull
    public final ApiError getApiError() {
        return apiError;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiFailedResponse)) {
            return false;
        }
        ApiFailedResponse item = (ApiFailedResponse) other;
        if (!Intrinsics.areEqual(this.apiError, item.apiError)) {
            return false;
        }
        // areEqual treats two null responses as equal, so failures with equal errors and no bodies
        // match.
        return Intrinsics.areEqual(this.response, item.response);
    }

    @Override
    public int hashCode() {
        // Uses the 31 * error + response scheme, and a null response adds 0. This keeps hashCode
        // consistent with equals.
        int hashCode = this.apiError.hashCode() * 31;
        T t = this.response;
        return hashCode + (t == null ? 0 : t.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "ApiFailedResponse(apiError=" + this.apiError + ", response=" + this.response + ")";
    }
}
