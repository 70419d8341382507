/*
 * Declares enqueue and dequeue operations, each taking a Runnable named onFinished.
 */
package unnamed;

public interface TaskScheduler {
  void enqueue(final Runnable onFinished);
  void dequeue(final Runnable onFinished);
}
