/*
 * Runs work on a lazily built two-thread pool, falling back to a lazily built handler thread, and
 * tears both down after a quiet period. Every execute or post rearms a delayed idleShutdownTask on
 * that handler: ten minutes in the foreground, none while background is true, and
 * setBackground(false) arms a five-minute one. The task shuts the pool, quits the thread and nulls
 * the static fields, so the next call rebuilds them. Creation and teardown both lock on the class.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ControlExecutors {

    public static ExecutorService executor;
    public static boolean background;
    public static HandlerThread controlThread;
    public static Handler controlHandler;

    /**
     * Double-checked creation; after idleShutdownTask clears executor, the next call builds a new
     * pool.
     */
    public static ExecutorService obtainExecutor(){
        if(executor == null){
            synchronized (ControlExecutors.class){
                if(executor == null){
                    executor = Executors.newFixedThreadPool(2);
                }
            }
        }
        return executor;
    }

    public static Handler obtainHandler(){
        if(controlHandler == null){
            synchronized (ControlExecutors.class){
                if(controlHandler == null){
                    controlThread = WorkerPool.createHandlerThread("SingleThreadControl");
                    controlHandler = new Handler(controlThread.getLooper());
                }
            }
        }
        return controlHandler;
    }

    /**
     * The field is set before scheduling because scheduleIdleShutdown reads it: true only cancels
     * the pending shutdown, false arms the five-minute one.
     */
    public static void setBackground(boolean background){
        ControlExecutors.background = background;
        if(background){
            scheduleIdleShutdown();
        }else{
            scheduleShortShutdown();
        }
    }

    /**
     * Resets the idle timer even for a null runnable, which is otherwise ignored; a pool that
     * reports shutdown hands the runnable to the control handler instead.
     */
    public static synchronized void execute(Runnable runnable){
        scheduleIdleShutdown();
        if(runnable != null){
            ExecutorService executor = obtainExecutor();
            if(executor != null && !executor.isShutdown()){
                executor.execute(runnable);
            }else{
                ControlExecutors.post(runnable);
            }
        }
    }

    /**
     * Queues onto the control thread; with no handler the runnable runs inline on the caller's
     * thread.
     */
    public static void post(Runnable runnable){
        scheduleIdleShutdown();
        if(runnable != null){
            Handler handler = obtainHandler();
            if(handler != null){
                handler.post(runnable);
            }else{
                runnable.run();
            }
        }
    }

    public static void scheduleIdleShutdown(){
        // Going through obtainHandler means a timer reset after a teardown rebuilds the control
        // thread.
        Handler handler = obtainHandler();
        if(handler != null){
            handler.removeCallbacks(idleShutdownTask);
            //每次分配任务都会清0后重新计时
            if(!background){
                // 10 * 60 * 1000 = 600000 ms, counted from the latest submission.
                handler.postDelayed(idleShutdownTask, 10 * 60 * 1000);
            }
        }
    }

    public static void scheduleShortShutdown(){
        Handler handler = obtainHandler();
        if(handler != null) {
            handler.removeCallbacks(idleShutdownTask);
            handler.postDelayed(idleShutdownTask, 5 * 60 * 1000);
        }
    }

    /**
     * Runs on the control thread it quits; holding the class lock keeps the synchronized execute
     * from submitting to the pool mid-teardown.
     */
    public static Runnable idleShutdownTask = new Runnable() {
        @Override
        public void run() {
            synchronized (ControlExecutors.class){
                ExecutorService executor = getExecutor();
                if(executor != null){
                    List<Runnable> list = executor.shutdownNow();
                    if(list != null && list.size() > 0){
                        String.valueOf(list.size());
                    }
                }
                setExecutor(null);

                HandlerThread thread = getControlThread();
                WorkerPool.quitHandlerThread(thread);

                setControlThread(null);
                setHandler(null);
            }
        }
    };

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static ExecutorService setExecutor(ExecutorService executor) {
        ControlExecutors.executor = executor;
        return executor;
    }

    public static HandlerThread getControlThread() {
        return controlThread;
    }

    public static HandlerThread setControlThread(HandlerThread controlThread) {
        ControlExecutors.controlThread = controlThread;
        return controlThread;
    }

    public static Handler setHandler(Handler handler){
        controlHandler = handler;
        return handler;
    }
}
