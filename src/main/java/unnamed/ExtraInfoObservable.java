package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.live.data.LiveExtraInfo;

/**
 * Listens to the "common/extraInfo" request and gives its LiveExtraInfo; a non-zero code or a
 * missing data part fails it.
 */
public class ExtraInfoObservable extends RxApiTaskListener<LiveExtraInfo, TypedResponsePojo<LiveExtraInfo>> {

    public ExtraInfoObservable(ExtraInfoSource type) {
        super(type);
    }

    @Override
    public LiveExtraInfo onTransform(@NonNull TypedResponsePojo<LiveExtraInfo> response) throws Throwable {
        if (response.code != 0 || response.data == null) {
            throw new Exception("extraInfo failed, code " + response.code);
        }
        return response.data;
    }
}
