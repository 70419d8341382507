package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.UiThread;

/**
 * Batches like events for one statId and sends the count through LiveApi2.like from the main
 * thread.
 */
public class StatTimer {

    public long statId;
    public int count = 0;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Flushes, then checks again in 5 s. When a check finds a count of 0, the loop
                // stops.
                if (count > 0) {
                    flushStats();
                    sendEmptyMessageDelayed(1, 5 * 1000);
                }
            }
        }
    };

    @UiThread
    public void recordEvent() {
        // A statId of 0 means none is set, and the event is dropped.
        if (statId == 0) {
            return;
        }
        count++;
        // Only the first event in an idle period arms the timer. Later events just add to count.
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @UiThread
    public void reset() {
        statId = 0;
        count = 0;
        handler.removeCallbacksAndMessages(null);
    }

    @UiThread
    public void setStatId(long statId) {
        if (this.statId == statId) {
            return;
        }
        // Switching to a new id drops any unsent count of the previous id.
        reset();
        this.statId = statId;
    }

    public final void flushStats(){
        if (statId == 0) return;
        LiveApi2.like(statId, count);
        count = 0;
    }

}
