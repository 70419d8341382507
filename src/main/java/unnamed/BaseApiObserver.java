/*
 * An RxJava Observer that turns raw JSON string responses and stream errors into success or
 * ApiException failure callbacks. onSubscribe attaches the disposable first. onNext checks the
 * response code and routes the data field to onSuccess, or the whole object to onApiError. onError
 * maps the throwable type to a numeric ApiException code. Both onError and onComplete call
 * onRequestEnd. Most hooks delegate to StringCallback's default methods.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.accounts.NetworkErrorException;

import androidx.annotation.NonNull;

import com.quaronia.common.http.excption.ApiException;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * <数据返回的基本封装>
 */
public abstract class BaseApiObserver implements Observer<String>, StringCallback {
    @Override
    public void onNext(@NonNull String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing code reads as -1, which takes the API error path unless -1 is the
            // configured success code.
            int code = jsonObject.optInt("code", -1);
            if (code == AppContext.getSuccessCode()) {
                try {
                    // org.json's optString returns an empty string when data is absent, so
                    // onSuccess gets "" rather than null.
                    String data = jsonObject.optString("data");
                    onSuccess(data);
                } catch (Exception e) {
                    // Exceptions thrown by onSuccess are printed and swallowed, so they never
                    // reach onFailure.
                    e.printStackTrace();
                }
            } else {
                this.onApiError(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON is reported with code -4, the same code onError uses
            // for JSONException and ParseException.
            this.onFailure(new ApiException(-4, new Exception("json failed")));
        }
    }

    public void onApiError(@NonNull JSONObject jsonObject) {
        // The global handler sees the error object before this observer's onFailure runs.
        AppContext.getApiErrorHandler().handle(jsonObject);
        this.onFailure(new ApiException(jsonObject));
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        // onRequestEnd runs before the failure callback, so end-of-request cleanup happens first.
        this.onRequestEnd();
        // HttpException maps to -5, TimeoutException to -2, parse errors to -4, and connectivity
        // errors to -3. Anything else maps to -1.
        if (throwable instanceof HttpException) {
            this.onFailure(new ApiException(-5, throwable));
        } else if (throwable instanceof TimeoutException) {
            this.onFailure(new ApiException(-2, throwable));
        } else if (throwable instanceof JSONException || throwable instanceof ParseException) {
            this.onFailure(new ApiException(-4, throwable));
        } else if (throwable instanceof NetworkErrorException || throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            this.onFailure(new ApiException(-3, throwable));
        } else {
            this.onFailure(new ApiException(-1, throwable));
        }

    }

    @Override
    public void onComplete() {
        this.onRequestEnd();
    }

    /**
     * 请求开始
     */
    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        this.attachDisposable(disposable);
        // onStart is called only when the network check reports a connection.
        if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            this.onStart(disposable);
        }
    }

    public void onStart(@NonNull Disposable disposable) {
    }

    public void attachDisposable(Disposable d) {
        StringCallback.super.attachDisposable(d);
    }

    /**
     * 请求结束,超时结束,统一在这里处理
     */
    public void onRequestEnd() {
        StringCallback.super.onRequestEnd();
    }

    /**
     * 请求失败
     */
    public void onFailure(ApiException apiException) {
        StringCallback.super.onFailure(apiException);
    }
}
