/*
 * Empty marker annotation, retained at runtime so reflection can read it.
 */
package com.quaronia.live.utils.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NotifyIds {

}
