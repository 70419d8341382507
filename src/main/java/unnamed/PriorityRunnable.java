package unnamed;

/**
 * A task that carries its priority; a smaller value runs first.
 */
public abstract class PriorityRunnable implements Runnable {
    public final int priority;

    public PriorityRunnable(int priority) {
        this.priority = priority;
    }
}
