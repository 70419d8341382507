package unnamed;

import com.quaronia.live.live.data.LiveProfitEstimateData;

import io.reactivex.Single;

/**
 * The anchor's income estimate of the current week.
 */
public class EstimateApi {

    /**
     * Requests this week's estimate and returns the request itself; past weeks are asked for with
     * "income/history_weekincome" and their start time.
     */
    public static Single<LiveProfitEstimateData> getWeekEstimate() {
        HistoryRequest request = new HistoryRequest(new ResponseParser());
        HttpClient.request("income/weekincome", request).load();
        return request;
    }
}
