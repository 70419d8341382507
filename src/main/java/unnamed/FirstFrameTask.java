package unnamed;

import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.manager.NiceVideoCreateEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One compose of an edited video: init sets up the engine (processor) for the state and
 * registers the task for the engine's finish event, which goes to callback. The owner
 * unregisters the task from EventBus when it is told the result.
 */
public class FirstFrameTask {

    public FirstFrameProcessor processor;
    public Callback callback;

    public void init(VideoOperationState state) {
        NiceVideoCreateEngine engine = new NiceVideoCreateEngine();
        engine.setOperationState(state);
        processor = engine;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The compose has ended, so the next one may start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NiceVideoCreateEngine.NiceVideoSaveFinishEvent event) {
        FirstFrameProcessor.available = true;
        if (callback == null) {
            return;
        }
        if (event.error != null) {
            callback.onError(event.error);
        } else {
            callback.onComplete(event.clipInfo);
        }
    }

    public interface Callback {
        void onComplete(ClipOutputInfo outputInfo);

        void onError(Throwable throwable);
    }
}
