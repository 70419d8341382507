/*
 * Mutable holder for one boolean, set in the constructor and writable afterwards.
 */
package unnamed;

public class FlagHolder {

  public boolean enabled;

  public FlagHolder(final boolean enabled) {
    this.enabled = enabled;
  }
}
