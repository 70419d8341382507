/*
 * Observes ApiResponse values and sends each one to a callback chosen by its runtime subtype:
 * success, API failure or exception. onFinish follows every value. An API failure is first
 * reported as JSON to the app-wide error handler from AppContext, and then passed to onApiError.
 */
package com.quaronia.live.base.mvvm;

import androidx.lifecycle.Observer;

import com.bluelinelabs.logansquare.LoganSquare;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.ApiExceptionResponse;
import unnamed.ApiFailedResponse;
import unnamed.ApiSuccessResponse;
import unnamed.AppContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class IStateObserver<T> implements Observer<ApiResponse<T>> {

    @Override
    public void onChanged(@NotNull ApiResponse<T> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // A value matching none of the three subtypes triggers no callback except onFinish.
        if (value instanceof ApiSuccessResponse) {
            onSuccess((T) ((ApiSuccessResponse) value).getResponse());
        } else if (value instanceof ApiFailedResponse) {
            ApiFailedResponse failedResponse = (ApiFailedResponse) value;
            ApiError apiError = failedResponse.getApiError();
            // The data of the failed response is sent along with the error, so the error handler
            // can see any payload.
            T data = value.getData();
            onError(apiError, data);
        } else if (value instanceof ApiExceptionResponse) {
            onException(((ApiExceptionResponse) value).getThrowable());
        }
        onFinish();
    }

    public void onError(@NotNull ApiError apiError, @Nullable T data) {
        Intrinsics.checkNotNullParameter(apiError, "apiError");
        try {
            JSONObject jsonObject = new JSONObject();
            // With org.json, putting a null value removes the key, so a null code or message
            // leaves that field out.
            jsonObject.put("code", apiError.getCode());
            jsonObject.put("msg", apiError.getErrorMessage());
            if (data != null) {
                final String json = LoganSquare.serialize(data);
                // The payload is serialized to a string and parsed back, so it is nested as an
                // object rather than a quoted string.
                jsonObject.put("data", new JSONObject(json));
            }
            AppContext.getApiErrorHandler().handle(jsonObject);
        } catch (Exception e) {
            // Failures while reporting are only printed, so onApiError below still runs.
            e.printStackTrace();
        }
        onApiError(apiError);
    }

    public void onException(@NotNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }


    public abstract void onSuccess(@Nullable T data);

    public void onApiError(@NotNull ApiError apiError) {
        Intrinsics.checkNotNullParameter(apiError, "apiError");
    }

    public void onFinish() {
    }
}
