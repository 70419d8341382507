/*
 * Polls a live session's link state on a timer through LiveRepository and tells a StopListener
 * when a reply comes back null or without leftItem. One shared instance from getInstance holds the
 * listener and the timer. startPolling replaces both, each tick calls checkLiveLinkStatus, and
 * stopPolling or release end the timer. The anchor side and the other side query different
 * endpoints and react differently to a stopped link.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import androidx.annotation.Nullable;

import com.quaronia.live.live.data.LiveLinkIngInfo;
import com.quaronia.live.live.data.providable.LiveRepository;

import java.util.concurrent.TimeUnit;

/**
 * 连麦的时候，轮询连麦状态
 */
public class LiveLinkPoller {

    public static volatile LiveLinkPoller instance;

    @Nullable
    public StopListener listener;

    public Disposable disposable;

    public CompositeDisposable compositeDisposable;

    public static LiveLinkPoller getInstance() {
        if (instance == null) {
            synchronized (LiveLinkPoller.class) {
                if (instance == null) {
                    instance = new LiveLinkPoller();
                }
            }
        }
        return instance;
    }

    public final void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // created after disposeTimer.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public final void checkLiveLinkStatus(final long liveID, final boolean isAnchor) {
        if (isAnchor) {
            LiveRepository.getInstance().getLinkIngInfo(String.valueOf(liveID)).subscribe(new ApiCallback<LiveLinkIngInfo>() {
                @Override
                public void onSuccess(@Nullable LiveLinkIngInfo resp) {
                    if (resp == null || resp.leftItem == null) {
                        if (listener != null) {
                            listener.onStop();
                            // On the anchor side the listener is cleared after one call, so it
                            // fires at most once per startPolling, while the timer keeps running
                            // until stopped elsewhere.
                            listener = null;
                        }
                    }
                }
            });
        } else {
            LiveRepository.getInstance().getLinkIngStatus(String.valueOf(liveID)).subscribe(new ApiCallback<LiveLinkIngInfo>() {
                @Override
                public void onSuccess(@Nullable LiveLinkIngInfo resp) {
                    if (resp == null || resp.leftItem == null) {
                        if (listener != null) {
                            listener.onStop();
                        }
                        // The other side stops the timer itself; stopPolling also clears the
                        // listener.
                        stopPolling();
                    }
                }
            });
        }
    }

    public void release() {
        listener = null;
        // Disposing the composite also disposes the current timer, since startPolling adds each
        // timer to it.
        disposeTimer();
    }

    /**
     * 开始轮询机制
     *
     * @param liveID      对应的直播ID
     * @param isAnchor    是否为主播端
     * @param stopListener 停止直播连麦的回调
     */
    public void startPolling(final long liveID, final boolean isAnchor, StopListener stopListener) {
        this.listener = stopListener;
        if (disposable != null) {
            disposable.dispose();
        }
        // The first tick comes after 5 seconds, then one every 10 seconds for the anchor or every
        // 5 for others. Any previous timer is disposed first, so only one runs.
        disposable = Flowable.interval(5, isAnchor ? 10 : 5, TimeUnit.SECONDS)
                .compose(RxTransformers.flowableTransformer()).subscribe(tick -> onTick(liveID, isAnchor, tick));
        addDisposable(disposable);
    }

    /**
     * 停止轮询
     */
    public void stopPolling() {
        this.listener = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public final void disposeTimer() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public interface StopListener {
        void onStop();
    }

    private void onTick(long liveID, boolean isAnchor, Long tick) throws Exception {
        checkLiveLinkStatus(liveID, isAnchor);
    }
}
