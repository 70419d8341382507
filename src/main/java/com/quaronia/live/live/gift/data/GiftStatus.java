/*
 * Runtime-retained annotation that declares no elements.
 */
package com.quaronia.live.live.gift.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GiftStatus {
}
