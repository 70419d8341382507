/*
 * Marker annotation with no members, retained at runtime so reflection can read it.
 */
package com.quaronia.live.shop.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface ProductStatus {
}
