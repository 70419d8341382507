/*
 * Checked exception with no fields, message or constructors of its own, so throwers must declare
 * it and callers must catch or rethrow it.
 */
package com.quaronia.live.photoeditor.artist;

public class OverLoadException extends Exception {
}
