package com.quaronia.monitor.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that starts a measured scene: entering it starts the clock of each named scene. Read by build-time instrumentation.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PerformanceHookMultiEnter {
    /**
     * The names of the measured scenes, e.g. "open_gallery".
     */
    String[] value();
}
