package unnamed;

/**
 * A unit of work handed on to be run later; run() does the work.
 */
public interface Task {
    void run();
}
