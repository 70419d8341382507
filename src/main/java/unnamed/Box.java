/*
 * Empty generic base type, with an abstract nested subtype fixed to Object.
 */
package unnamed;

public abstract class Box<T> {

  public abstract static class ObjectBox extends Box<Object> {
  }
}
