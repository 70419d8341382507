/*
 * On init, sets a logger as the main looper's message printer, so it gets a line before and after
 * each message the main thread dispatches.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public class LogMonitorStarter extends LogMonitorBase {
    public LooperMessageLogger looperLogger=null;

    @Override
    public void init(Context context) {
        looperLogger = new LooperMessageLogger(context,this);
        Looper.getMainLooper().setMessageLogging(looperLogger);
    }

}
