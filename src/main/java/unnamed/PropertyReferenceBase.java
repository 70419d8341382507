/*
 * Base for a single-receiver property reference. Invoking it as a function reads the property for
 * that receiver through get. The getter comes from the reflected property built by
 * LambdaRenderer.property.
 */
package unnamed;

import kotlin.SinceKotlin;

public abstract class PropertyReferenceBase extends BasePropertyReference implements Property1 {
  @SinceKotlin(
      version = "1.1"
  )
  public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
    super(receiver, owner, name, signature, flags);
  }

  @Override
  public ReflectCallable computeReflected() {
    return LambdaRenderer.property(this);
  }

  @Override
  public Object invoke(Object receiver) {
    return this.get(receiver);
  }

  @Override
  public ReadableProperty.Getter getGetter() {
    return ((Property1) this.getReflected()).getGetter();
  }
}
