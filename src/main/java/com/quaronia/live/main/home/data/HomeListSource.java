/*
 * A runtime-retained marker annotation with no members, readable through reflection.
 */
package com.quaronia.live.main.home.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HomeListSource {
}
