/*
 * Declares a marker annotation with no members that stays readable through reflection at run time.
 */
package com.quaronia.live.live.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface GiftDialogOpenType {
}
