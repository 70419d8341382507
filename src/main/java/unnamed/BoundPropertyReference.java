/*
 * A property reference bound to a receiver; its constructor hands every argument straight to
 * PropertyReference.
 */
package unnamed;

import kotlin.SinceKotlin;

public class BoundPropertyReference extends PropertyReference {
    @SinceKotlin(version = "1.4")
    public BoundPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
