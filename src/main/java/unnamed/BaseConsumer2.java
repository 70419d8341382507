/*
 * Abstract generic base holding a Disposer producer and an enabled flag.
 */
package unnamed;

public abstract class BaseConsumer2<E> {
  public Disposer producer;
  public boolean enabled;

  public BaseConsumer2(Disposer producer, boolean enabled) {
    super();
    this.producer = producer;
    this.enabled = enabled;
  }
}
