/*
 * Turns the replay-detail response into a LiveReplay and reports the outcome to the loader's
 * listener, which is read only at report time, so whatever listener is set then is the one told.
 * onTransform runs first; onSuccess then chooses deleted or loaded by whether the replay still has
 * a live.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.data.enumerable.LiveReplay;

/**
 * Parses the detail of the replay with id lid and reports it to the loader's listener: loaded,
 * deleted when the answer holds no live any more, or the failure.
 */
public class ReplayDetailLoader$8 extends RxApiTaskListener<LiveReplay, TypedResponsePojo<LiveReplay.Pojo>> {

    private final ReplayDetailLoader loader;
    private final long lid;

    public ReplayDetailLoader$8(ReplayDetailLoader loader, long lid) {
        super(new ParameterizedType<TypedResponsePojo<LiveReplay.Pojo>>() {
        });
        this.loader = loader;
        this.lid = lid;
    }

    @Override
    public LiveReplay onTransform(@NonNull TypedResponsePojo<LiveReplay.Pojo> r) {
        // With data null, an empty replay is built instead of failing the parse.
        LiveReplay replay = r.data == null ? new LiveReplay() : LiveReplay.valueOf(r.data);
        if (replay.live == null) {
            // The requested lid is stamped on a replay without a live, so the deleted report still
            // says which replay it was.
            replay.lid = lid;
        }
        return replay;
    }

    @Override
    public void onSuccess(LiveReplay replay) {
        super.onSuccess(replay);
        if (loader.listener == null) {
            return;
        }
        if (replay.live == null) {
            loader.listener.onReplayDeleted(replay);
        } else {
            loader.listener.onReplayLoaded(replay);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (loader.listener != null) {
            loader.listener.onLoadError(throwable);
        }
    }
}
