package com.quaronia.live.base.mvvm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Logger;
import unnamed.Supplier2;
import unnamed.UnaryFunction;
import unnamed.gt5;
import unnamed.px1;

public final class StateLiveData<T> extends MutableLiveData<ApiResponse<T>> {

    /**
     * listenerBuilder fills the builder before observing starts. Each callback reads its handler
     * from the builder, and an unset handler is skipped. Every call adds another lifecycle-bound
     * observer, so calling this twice delivers each value twice.
     */
    public final void observeState(@NotNull LifecycleOwner owner, @NotNull UnaryFunction<? super ObserverBuilder, gt5> listenerBuilder) {
        px1.f(owner, "owner");
        px1.f(listenerBuilder, "listenerBuilder");
        ObserverBuilder builder = new ObserverBuilder();
        listenerBuilder.invoke(builder);

        IStateObserver<T> observer = new IStateObserver<T>() {
            @Override
            public void onException(@NotNull Throwable throwable) {
                px1.f(throwable, "throwable");
                // Every exception is logged under the StateLiveData tag, whether or not an
                // onException handler is set.
                Logger.d("StateLiveData", throwable.toString());
                UnaryFunction<Throwable, gt5> onException = builder.getOnException();
                if (onException != null) {
                    onException.invoke(throwable);
                }
            }

            @Override
            public void onFinish() {
                Supplier2<gt5> onFinish = builder.getOnFinish();
                if (onFinish != null) {
                    onFinish.invoke();
                }
            }

            @Override
            public void onApiError(@NotNull ApiError apiError) {
                px1.f(apiError, "apiError");
                UnaryFunction<ApiError, gt5> onApiError = builder.getOnApiError();
                if (onApiError != null) {
                    onApiError.invoke(apiError);
                }
            }

            @Override
            public void onSuccess(@Nullable T data) {
                UnaryFunction<T, gt5> onSuccess = builder.getOnSuccess();
                if (onSuccess != null) {
                    onSuccess.invoke(data);
                }
            }
        };
        super.observe(owner, observer);
    }

    /**
     * Only onSuccess and onFinish have setters; onApiError and onException are assigned through
     * their public fields.
     */
    public final class ObserverBuilder {
        @Nullable
        public UnaryFunction<? super T, gt5> onSuccess;

        @Nullable
        public UnaryFunction<? super ApiError, gt5> onApiError;
        @Nullable
        public UnaryFunction<? super Throwable, gt5> onException;

        @Nullable
        public Supplier2<gt5> onFinish;

        @Nullable
        public final Supplier2<gt5> getOnFinish() {
            return this.onFinish;
        }

        @Nullable
        public final UnaryFunction<Throwable, gt5> getOnException() {
            // The cast only narrows the declared parameter type: a function that accepts a
            // supertype also accepts the narrower type.
            return (UnaryFunction<Throwable, gt5>) this.onException;
        }

        @Nullable
        public final UnaryFunction<ApiError, gt5> getOnApiError() {
            return (UnaryFunction<ApiError, gt5>) this.onApiError;
        }

        @Nullable
        public final UnaryFunction<T, gt5> getOnSuccess() {
            return (UnaryFunction<T, gt5>) this.onSuccess;
        }

        public final void setOnFinish(@NotNull Supplier2<gt5> action) {
            px1.f(action, "action");
            this.onFinish = action;
        }

        public final void setOnSuccess(@NotNull UnaryFunction<? super T, gt5> action) {
            px1.f(action, "action");
            this.onSuccess = action;
        }
    }

}
