/*
 * Memberless marker annotation kept in source only, discarded during compilation.
 */
package com.quaronia.live.live.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudienceLinkStatus {
}
