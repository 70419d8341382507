/*
 * Marker annotation for login platforms, kept at runtime, with no elements.
 */
package com.quaronia.live.login.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LoginPlatform {
}
