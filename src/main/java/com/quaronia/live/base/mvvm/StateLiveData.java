/*
 * Wraps MutableLiveData of ApiResponse so that screens can observe it with optional lambdas
 * instead of subclassing IStateObserver. observeState lets the caller fill an ObserverBuilder and
 * then registers an IStateObserver that forwards each callback to the matching lambda, if one is
 * set. IStateObserver's dispatch order holds: success, API error or exception first, then finish.
 * An API error still goes to the app-wide handler before its lambda runs.
 */
package com.quaronia.live.base.mvvm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Logger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StateLiveData<T> extends MutableLiveData<ApiResponse<T>> {

    public final void observeState(@NotNull LifecycleOwner owner, @NotNull Function1<? super ObserverBuilder, Unit> listenerBuilder) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(listenerBuilder, "listenerBuilder");
        ObserverBuilder builder = new ObserverBuilder();
        // The builder is filled before the observer is created, but the lambdas are read only when
        // a value arrives.
        listenerBuilder.invoke(builder);

        // Each call registers a new observer, so calling observeState twice for one owner delivers
        // every value twice.
        IStateObserver<T> observer = new IStateObserver<T>() {
            @Override
            public void onException(@NotNull Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                // The exception is logged even when no onException lambda is set.
                Logger.d("StateLiveData", throwable.toString());
                Function1<Throwable, Unit> onException = builder.getOnException();
                if (onException != null) {
                    onException.invoke(throwable);
                }
            }

            @Override
            public void onFinish() {
                Function0<Unit> onFinish = builder.getOnFinish();
                if (onFinish != null) {
                    onFinish.invoke();
                }
            }

            // Only the final step of IStateObserver.onError is overridden, so the global error
            // reporting still runs first.
            @Override
            public void onApiError(@NotNull ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                Function1<ApiError, Unit> onApiError = builder.getOnApiError();
                if (onApiError != null) {
                    onApiError.invoke(apiError);
                }
            }

            @Override
            public void onSuccess(@Nullable T data) {
                Function1<T, Unit> onSuccess = builder.getOnSuccess();
                if (onSuccess != null) {
                    onSuccess.invoke(data);
                }
            }
        };
        // Because observation is tied to the owner's lifecycle, callbacks arrive only while the
        // owner is active and stop after it is destroyed.
        super.observe(owner, observer);
    }

    /**
     * Only onFinish and onSuccess have setters; onApiError and onException are assigned through
     * their public fields.
     */
    public final class ObserverBuilder {
        @Nullable
        public Function1<? super T, Unit> onSuccess;

        @Nullable
        public Function1<? super ApiError, Unit> onApiError;
        @Nullable
        public Function1<? super Throwable, Unit> onException;

        @Nullable
        public Function0<Unit> onFinish;

        @Nullable
        public final Function0<Unit> getOnFinish() {
            return this.onFinish;
        }

        @Nullable
        public final Function1<Throwable, Unit> getOnException() {
            // The cast is unchecked. It narrows the wildcard type to the parameter type that
            // IStateObserver passes.
            return (Function1<Throwable, Unit>) this.onException;
        }

        @Nullable
        public final Function1<ApiError, Unit> getOnApiError() {
            return (Function1<ApiError, Unit>) this.onApiError;
        }

        @Nullable
        public final Function1<T, Unit> getOnSuccess() {
            return (Function1<T, Unit>) this.onSuccess;
        }

        public final void setOnFinish(@NotNull Function0<Unit> action) {
            Intrinsics.checkNotNullParameter(action, "action");
            this.onFinish = action;
        }

        public final void setOnSuccess(@NotNull Function1<? super T, Unit> action) {
            Intrinsics.checkNotNullParameter(action, "action");
            this.onSuccess = action;
        }
    }

}
