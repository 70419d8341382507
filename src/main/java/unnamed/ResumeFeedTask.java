package unnamed;

import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.MainActivity;

import java.lang.ref.WeakReference;

/**
 * Run a moment after the feed comes back to the front: the home screen reloads its notice
 * counts, so the tab badges match what the feed now shows.
 */
public class ResumeFeedTask implements Runnable {
    private final WeakReference<BaseActivity> activityRef;

    public ResumeFeedTask(BaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        BaseActivity activity = activityRef.get();
        if (activity instanceof MainActivity && !activity.isFinishing()) {
            WorkerPool.runOnUiThread(() -> MainActivity.loadNoticeNumFrom((MainActivity) activity, "feed_resume"));
        }
    }
}
