package unnamed;

import java.lang.reflect.Type;

/**
 * Turns a value into a JsonValue, given its declared Type and context.
 */
public interface JsonConverter<T> {
    JsonValue convert(T value, Type type, JsonContext jsonContext);
}
