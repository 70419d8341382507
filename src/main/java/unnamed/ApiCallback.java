package unnamed;

import android.accounts.NetworkErrorException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.NiceApplication;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * <接口返回的统一封装>
 * Receives an {@link HttpResult}: a success code hands its data to {@link #onSuccess}, any other
 * code or a failed request reaches {@link #onFailed}. {@link #onAfter} runs once the request is
 * over, either way.
 */
public abstract class ApiCallback<T extends BaseRespData> implements Observer<HttpResult<T>> {
    private static final String TAG = "ApiCallback";

    private boolean ended;

    /**
     * 请求开始
     */
    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        // Without a network the request is dropped at once: onNetError, then onAfter.
        if (!NetworkUtils.isNetworkAvailable(NiceApplication.getContext())) {
            disposable.dispose();
            this.onNetError(disposable);
            this.end();
            return;
        }
        this.onStart(disposable);
    }

    @Override
    public void onNext(@NonNull HttpResult<T> result) {
        if (result.isSuccess()) {
            this.onSuccess(result.getData());
        } else {
            this.onFailed(new ApiException(result));
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // Codes as in BaseApiObserver: -5 HTTP status, -2 timeout, -4 parse, -3 no network or
        // unreachable host, -1 anything else. An ApiException keeps its own code.
        ApiException exception = toApiException(throwable);
        try {
            this.onFailed(exception);
        } finally {
            this.end();
        }
    }

    @Override
    public void onComplete() {
        this.end();
    }

    public static ApiException toApiException(@NonNull Throwable throwable) {
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        } else if (throwable instanceof HttpException) {
            return new ApiException(-5, throwable);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            return new ApiException(-2, throwable);
        } else if (throwable instanceof JSONException || throwable instanceof ParseException) {
            return new ApiException(-4, throwable);
        } else if (throwable instanceof NetworkErrorException || throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            return new ApiException(-3, throwable);
        }
        return new ApiException(-1, throwable);
    }

    private void end() {
        if (!ended) {
            ended = true;
            this.onAfter();
        }
    }

    /**
     * 请求开始, with the request's disposable (to cancel it).
     */
    public void onStart(@NonNull Disposable disposable) {
    }

    /**
     * 请求成功; data is the response's "data" and may be null.
     */
    public abstract void onSuccess(T data);

    /**
     * 请求失败: a non-success code or a failed request. By default the failure is only logged.
     */
    public void onFailed(@NonNull ApiException e) {
        Log.w(TAG, "request failed: " + e, e.getCause());
    }

    /**
     * 无网络: the request was dropped before it started; onAfter follows.
     */
    public void onNetError(@NonNull Disposable disposable) {
    }

    /**
     * 请求结束, after onSuccess or onFailed.
     */
    public void onAfter() {
    }
}
