package unnamed;

import java.util.Comparator;

/**
 * Orders queued tasks by PriorityRunnable.priority, smaller first. Plain Runnables count as
 * priority 0.
 */
public class PriorityComparator implements Comparator<Runnable> {

    @Override
    public int compare(Runnable first, Runnable second) {
        return Integer.compare(priorityOf(first), priorityOf(second));
    }

    private static int priorityOf(Runnable runnable) {
        return runnable instanceof PriorityRunnable ? ((PriorityRunnable) runnable).priority : 0;
    }
}
