/*
 * Holds the java.beans.ConstructorProperties class object in a field of this sy1 subclass.
 */
package unnamed;

import java.beans.ConstructorProperties;

public class ConstructorPropertiesProvider extends sy1 {
    public final Class<?> constructorPropertiesClass = ConstructorProperties.class;
}
