/*
 * Marker annotation for types and annotation types, kept at runtime so it can be found by
 * reflection.
 */
package com.quaronia.live.utils.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface BindEventBus {
}
