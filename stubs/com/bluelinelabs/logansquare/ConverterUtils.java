// Stand-in for ConverterUtils of the LoganSquare build this app was made with (com.bluelinelabs.logansquare);
// logansquare 1.3.7 from the registry lacks it. It tells the Retrofit converter which declared types
// LoganSquare can read and write: a mapped class, a List of one, a Map from String to one, or a
// generic mapped class such as HttpResult<T>.
package com.bluelinelabs.logansquare;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class ConverterUtils {

    private ConverterUtils() {
    }

    public static boolean isSupported(Type type) {
        if (type instanceof Class) {
            return LoganSquare.supports((Class) type);
        }
        if (type instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.ParameterizedType parameterized = (java.lang.reflect.ParameterizedType) type;
            Type raw = parameterized.getRawType();
            Type[] args = parameterized.getActualTypeArguments();
            if (raw == List.class && args.length == 1) {
                return args[0] instanceof Class && LoganSquare.supports((Class) args[0]);
            }
            if (raw == Map.class && args.length == 2) {
                return args[0] == String.class && args[1] instanceof Class && LoganSquare.supports((Class) args[1]);
            }
            return LoganSquare.supports(parameterizedTypeOf(type));
        }
        return false;
    }

    /** The declared generic type as LoganSquare's ParameterizedType, which finds its generic mapper. */
    public static ParameterizedType parameterizedTypeOf(Type type) {
        return new ParameterizedType.ConcreteParameterizedType(type);
    }
}
