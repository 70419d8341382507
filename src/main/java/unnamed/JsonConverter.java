package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Turns a value into a JsonElement, given its declared Type and context.
 */
public interface JsonConverter<T> {
    JsonElement convert(T value, Type type, JsonSerializationContext jsonContext);
}
