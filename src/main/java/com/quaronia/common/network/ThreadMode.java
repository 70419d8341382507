package com.quaronia.common.network;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the thread a network callback is called on.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ThreadMode {

    Type value();

    enum Type {
        /** a worker thread of the network pool */
        WORKER,
        /** the main (UI) thread */
        MAIN
    }
}
