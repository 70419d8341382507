/*
 * An empty class with no fields or methods, usable only as a type that carries no data.
 */
package com.quaronia.live.live.event;

public class BufferingEvent {
}
