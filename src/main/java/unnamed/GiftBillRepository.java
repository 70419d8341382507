package unnamed;

import io.reactivex.Observable;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.pojo.GiftBill;

/**
 * One page of a live's gift bill (ranking of senders). The answer arrives on the main thread; a
 * failed answer comes as an {@link ApiException}.
 */
public final class GiftBillRepository {

    private GiftBillRepository() {
    }

    /**
     * An activityId of 0 means no activity; an empty nextKey asks for the first page.
     */
    public static Observable<GiftBill> getGiftBill(long liveId, long uid, long activityId, String type, String nextKey) {
        return LiveRepository.getInstance().getGiftBill(liveId, uid, type, activityId, nextKey)
                .map((HttpResult<GiftBill> result) -> {
                    if (!result.isSuccess() || result.getData() == null) {
                        throw new ApiException(result);
                    }
                    return result.getData();
                });
    }
}
