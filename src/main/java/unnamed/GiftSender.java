package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.gift.data.GiftType;
import com.quaronia.live.live.gift.data.LiveGift;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a letter gift: the gift goes out through the gift panel's request (gift/sendLiveGift, one
 * normal gift in its own click group, no privilege) with the chosen letter paper and the viewer's
 * message added. The answer's code reaches {@link SendCallback#onFailure}; a success hands the
 * gift, stamped with the sender as the panel's gifts are, to {@link SendCallback#onSuccess}.
 */
public final class GiftSender {

    public interface SendCallback {
        void onSuccess(LiveGift resp);

        void onFailure(int errorCode, @Nullable LiveGift errorData);
    }

    private GiftSender() {
    }

    /**
     * liveId and anchorUid name the room and its owner, giftId the letter gift, paperId the letter
     * paper picked from Gift/paperContents and msg the text written on it.
     */
    public static void send(long liveId, long anchorUid, long giftId, long paperId, String msg, SendCallback callback) {
        final long now = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(anchorUid));
        params.put("live_id", String.valueOf(liveId));
        params.put("gift_id", String.valueOf(giftId));
        params.put("type", GiftType.NORMAL.code);
        params.put("count", "1");
        params.put("click_group", String.valueOf(now));
        params.put("unique_id", String.valueOf(now));
        params.put("privilege", "none");
        params.put("paper_id", String.valueOf(paperId));
        params.put("content", msg);
        LiveRepository.getInstance().sendGiftWithParams(params, liveId)
                .subscribe(new ApiCallback<LiveGift>() {
                    @Override
                    public void onSuccess(LiveGift gift) {
                        callback.onSuccess(gift);
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        // A refused send carries the server's code and whatever gift data came
                        // with it; a request that failed on the way has none.
                        LiveGift data = e.getResult() != null && e.getResult().getData() instanceof LiveGift
                                ? (LiveGift) e.getResult().getData() : null;
                        callback.onFailure(e.getCode(), data);
                    }

                    @Override
                    public void onNetError(@NonNull Disposable disposable) {
                        callback.onFailure(-1, null);
                    }
                });
    }
}
