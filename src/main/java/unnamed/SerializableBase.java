/*
 * Abstract Serializable subclass of cy4. Concrete is a final, instantiable subclass with no
 * members beyond its serialVersionUID.
 */
package unnamed;

import java.io.Serializable;

public abstract class SerializableBase extends cy4 implements Serializable {
  private static final long serialVersionUID = 1L;

  public SerializableBase() {
  }

  public static final class Concrete extends SerializableBase {
    private final static long serialVersionUID = 1L;
  }
}
