/*
 * Parses a JSON response into a BaseResponsePojo subtype with LoganSquare and turns it into the
 * success value of the single. onStream uses the Class or the ParameterizedType given through a
 * constructor, trying the Class first. onComplete then rejects a null result or a nonzero code and
 * calls onTransform. It posts onSuccess or onError to WorkerPool.
 */
package com.quaronia.common.data.listeners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ThreadMode;

import java.io.InputStream;

import unnamed.WorkerPool;

/**
 * @description 通过内置的onStream方法将Json数据解析成泛型T对应的数据对象，需要通过构造传入Class或者ParameterizedType
 */
public abstract class RxApiTaskListener<R, T extends BaseResponsePojo> extends RxHttpTaskListener<R, T> {

    /**
     * 请求结果解析bean , 通过构造传入
     */
    public Class<T> pojoClass;
    /**
     * Used only when pojoClass is null; a generic type such as TypedResponsePojo with a given
     * payload needs this form, because a Class cannot carry its type argument.
     */
    public ParameterizedType<T> pojoType;

    /**
     * With neither field set, onStream throws unless a subclass overrides it.
     */
    public RxApiTaskListener() {
    }

    public RxApiTaskListener(final Class<T> pojoClass) {
        this.pojoClass = pojoClass;
    }

    public RxApiTaskListener(final ParameterizedType<T> pojoType) {
        this.pojoType = pojoType;
    }

    /**
     * Declared final, so every subclass keeps the null and code checks before its onTransform
     * runs.
     */
    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(final String url, @Nullable final T result) {
        try {
            // A null result, a nonzero code, a null transform result and any exception from
            // onTransform all end in the catch below and are delivered through onError.
            if (result == null) {
                throw new NullPointerException("Null result");
            } else if (result.code != 0) {
                // The server's code and msg travel in the exception; for example, a response with
                // code 3 reaches onError as an ApiRequestException with code 3.
                throw new ApiRequestException(result.code, result.alertMsg);
            }
            final R resultData = onTransform(result);
            if (resultData == null) {
                // Keeps onSuccess from ever receiving null.
                throw new NullPointerException("Null onTransform result for " + url);
            }
            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(resultData);
                }
            });
        } catch (final Throwable e) {
            e.printStackTrace();
            // The caught exception is final so the posted Runnable can capture it.
            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    onError(e);
                }
            });
        }
    }

    @Override
    public T onStream(final String url, final InputStream inputStream) throws Throwable {
        if (pojoClass != null) {
            return LoganSquare.parse(inputStream, pojoClass);
        } else if (pojoType != null) {
            return LoganSquare.parse(inputStream, pojoType);
        } else {
            // Thrown inside onStream, so it surfaces to the caller of onStream like a parse
            // failure.
            throw new AbstractMethodError("onStream Method need to be override");
        }
    }

    /**
     * 在onComplete中调用 , 子类实现针对单独数据对象解析处理
     *
     * @param resultData 网络数据POJO对象
     * @return 传给onSuccess的返回值
     */
    @Override
    public abstract R onTransform(@NonNull T resultData) throws Throwable;
}
