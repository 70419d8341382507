/*
 * Memberless marker annotation, retained in class files, not at runtime.
 */
package com.quaronia.live.main.live.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface LiveListItemType {
}
