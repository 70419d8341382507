/*
 * Empty marker annotation, kept at runtime so reflection can see it.
 */
package com.quaronia.live.live.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LivePkStage {
}
