package unnamed;

import android.accounts.NetworkErrorException;

import androidx.annotation.NonNull;

import com.quaronia.common.http.excption.ApiException;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Receives the typed result of an API request, from an Observable or a Single. Each value goes to
 * onSuccess; a failure is wrapped in an ApiException with the same codes as BaseApiObserver.
 */
public abstract class ApiObserver<T> implements Observer<T>, SingleObserver<T> {

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        onStart(disposable);
    }

    public void onStart(@NonNull Disposable disposable) {
    }

    @Override
    public void onNext(@NonNull T t) {
        onSuccess(t);
    }

    @Override
    public abstract void onSuccess(@NonNull T t);

    @Override
    public void onError(@NonNull Throwable throwable) {
        // Codes: -5 HTTP status, -2 timeout, -4 parse, -3 no network or unreachable host, -1
        // anything else. An ApiException from the server is passed on as it is.
        if (throwable instanceof ApiException) {
            onFailed((ApiException) throwable);
        } else if (throwable instanceof HttpException) {
            onFailed(new ApiException(-5, throwable));
        } else if (throwable instanceof TimeoutException) {
            onFailed(new ApiException(-2, throwable));
        } else if (throwable instanceof JSONException || throwable instanceof ParseException) {
            onFailed(new ApiException(-4, throwable));
        } else if (throwable instanceof NetworkErrorException || throwable instanceof UnknownHostException
                || throwable instanceof ConnectException) {
            onFailed(new ApiException(-3, throwable));
        } else {
            onFailed(new ApiException(-1, throwable));
        }
    }

    @Override
    public void onComplete() {
    }

    public void onFailed(@NonNull ApiException e) {
        Logger.warn("ApiObserver", "failed: " + e);
    }
}
