/*
 * Source-only annotation with no elements; it never reaches class files.
 */
package com.quaronia.live.live.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LivePermissonStatus {
}
