package unnamed;

import com.quaronia.live.live.data.providable.LiveApi;

import io.reactivex.Observable;

/**
 * Shop requests made from the anchor's live room.
 */
public class ShopApi {

    /**
     * Asks the server to remind the audience to buy the goods (liveec/remindSell). Emits whether
     * the server accepted the reminder.
     */
    public static Observable<Boolean> remindSell(String lid, String goodsId) {
        return ServiceLocator.getInstance().create(LiveApi.class).remindSell(lid, goodsId)
                .map(result -> result.isSuccess());
    }
}
