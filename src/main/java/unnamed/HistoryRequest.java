package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.live.data.LiveProfitEstimateData;

/**
 * An income estimate request, of this week or of a past one: yields the estimate in the answer's
 * data.
 */
public class HistoryRequest extends RxApiTaskListener<LiveProfitEstimateData, TypedResponsePojo<LiveProfitEstimateData>> {

    public HistoryRequest(ResponseParser parser) {
        super(parser);
    }

    @Override
    public LiveProfitEstimateData onTransform(@NonNull TypedResponsePojo<LiveProfitEstimateData> result) throws Throwable {
        return result.data;
    }
}
