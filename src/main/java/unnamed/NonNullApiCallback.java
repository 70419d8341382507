package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.HttpResult;

/**
 * An {@link ApiCallback} whose onSuccess always gets data: a success answer without data reaches
 * {@link #onFailed} as an {@link ApiException} of that answer.
 */
public abstract class NonNullApiCallback<T extends BaseRespData> extends ApiCallback<T> {

    @Override
    public void onNext(@NonNull HttpResult<T> result) {
        if (result.isSuccess() && result.getData() == null) {
            this.onFailed(new ApiException(result));
            return;
        }
        super.onNext(result);
    }

    @Override
    public abstract void onSuccess(@NonNull T data);
}
