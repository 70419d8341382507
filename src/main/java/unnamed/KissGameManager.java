package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Talks to the server for one round of the kiss gift game: each kiss the owner sends, and the end
 * of the round. Answers come back on the main thread through the Callback.
 */
public class KissGameManager {

    public interface Callback {
        /** The server took the kiss. */
        void onKissSuccess();

        /** The server closed the round. */
        void onComplete();

        /** A request failed; the code is the server's, or -1 for a network failure. */
        void onError(int error);
    }

    public interface Service {
        @FormUrlEncoded
        @POST("gift/sendKiss")
        Observable<HttpResult<EmptyData>> sendKiss(@Field("live_id") long liveId, @Field("gift_id") long giftId,
                @Field("game_id") long gameId);

        @FormUrlEncoded
        @POST("gift/endGame")
        Observable<HttpResult<EmptyData>> endGame(@Field("live_id") long liveId, @Field("game_id") long gameId);
    }

    public final Callback callback;
    private final Service service = ServiceLocator.getInstance().getService(Service.class);

    public KissGameManager(Callback callback) {
        this.callback = callback;
    }

    public void sendKiss(long liveId, long giftId, long gameId) {
        service.sendKiss(liveId, giftId, gameId).compose(RxTransformers.applySchedulers())
                .subscribe(new ResultObserver(false));
    }

    public void endGame(long liveId, long gameId) {
        service.endGame(liveId, gameId).compose(RxTransformers.applySchedulers())
                .subscribe(new ResultObserver(true));
    }

    private final class ResultObserver implements Observer<HttpResult<EmptyData>> {
        private final boolean end;

        ResultObserver(boolean end) {
            this.end = end;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(HttpResult<EmptyData> result) {
            if (callback == null) {
                return;
            }
            if (!result.isSuccess()) {
                callback.onError(result.getCode());
            } else if (end) {
                callback.onComplete();
            } else {
                callback.onKissSuccess();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (callback != null) {
                callback.onError(-1);
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
