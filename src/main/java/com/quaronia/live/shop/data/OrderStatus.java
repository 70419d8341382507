/*
 * Marker annotation with no members, kept at runtime so reflection can see it.
 */
package com.quaronia.live.shop.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OrderStatus {
}
