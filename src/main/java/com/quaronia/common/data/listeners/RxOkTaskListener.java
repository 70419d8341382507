/*
 * Completes without a value when the response parses as a BaseResponsePojo with code 0, and errors
 * otherwise. onStream reads only msg and code. onComplete checks the code and posts either the
 * completable's completion or onError to WorkerPool. Responses are never cached.
 */
package com.quaronia.common.data.listeners;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ThreadMode;

import java.io.InputStream;

import unnamed.WorkerPool;
import unnamed.SelfObservingCompletable;

/**
 * @description api request result that only match base response json result
 */
public final class RxOkTaskListener extends SelfObservingCompletable implements AsyncHttpTaskListener<BaseResponsePojo> {
    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public void onComplete(final String url, @Nullable final BaseResponsePojo response) {
        try {
            // A null response throws a NullPointerException here, which the catch delivers through
            // onError just like a nonzero code.
            if (response.code != 0) {
                throw new ApiRequestException(response.code, response.alertMsg);
            }
            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    // This no-argument call is the completable's own completion signal, not the
                    // HTTP callback above.
                    onComplete();
                }
            });
        } catch (final Throwable e) {
            e.printStackTrace();
            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    onError(e);
                }
            });
        }

    }

    @Override
    public BaseResponsePojo onStream(final String url, final InputStream inputStream) throws Throwable {
        return LoganSquare.parse(inputStream, BaseResponsePojo.class);
    }
}
