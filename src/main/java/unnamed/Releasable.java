/*
 * Callback contract for releasing a value of type T.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public interface Releasable<T> {
  void release(T value);
}
