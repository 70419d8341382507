/*
 * Describes a reflected callable's signature and modifiers, and lets callers invoke it either with
 * positional arguments or with arguments keyed by parameter.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import kotlin.reflect.full.IllegalCallableAccessException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReflectCallable<R> extends ReflectAnnotated {
    @NotNull
    String getName();

    @NotNull
    List<ReflectParameter> getParameters();

    @NotNull
    ReflectType getReturnType();

    @NotNull
    List<ReflectTypeParameter> getTypeParameters();


    /**
     * Visibility may be null, unlike the other descriptors.
     */
    @Nullable
    ReflectVisibility getVisibility();


    boolean isFinal();

    boolean isOpen();

    boolean isAbstract();

    boolean isSuspend();

    R call(@NotNull Object... args);

    /**
     * Unlike call, callBy declares checked failures for instantiation, for exceptions thrown by
     * the invoked target, and for illegal access.
     */
    R callBy(@NotNull Map<ReflectParameter, ? extends Object> args)
            throws InstantiationException, InvocationTargetException, IllegalCallableAccessException;

}
