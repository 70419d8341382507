/*
 * Runtime-retained annotation for types that holds a route string, empty by default.
 */
package com.quaronia.router.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    // 路由地址
    String value() default "";
}
