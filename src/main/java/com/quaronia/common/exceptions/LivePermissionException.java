/*
 * Checked exception with no fields or message; only its type carries meaning.
 */
package com.quaronia.common.exceptions;

public class LivePermissionException extends Exception {
}
