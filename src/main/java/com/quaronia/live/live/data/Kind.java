/*
 * Declares a member-less annotation with default retention, so it is kept in class files but is
 * not visible through reflection.
 */
package com.quaronia.live.live.data;

public @interface Kind {
}
