/*
 * Jackson serializer that writes values through their toString; INSTANCE is a shared one for
 * Object, and the second constructor narrows the handled type.
 */
package unnamed;

import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

@JacksonStdImpl
public class ObjectStdSerializer extends ToStringSerializer {
    public static final ObjectStdSerializer INSTANCE = new ObjectStdSerializer();

    public ObjectStdSerializer() {
        super(Object.class);
    }

    public ObjectStdSerializer(Class<?> cls) {
        super(cls);
    }
}
