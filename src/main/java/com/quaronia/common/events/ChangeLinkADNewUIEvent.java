/*
 * An event carrying one show flag, which the constructor sets.
 */
package com.quaronia.common.events;

public class ChangeLinkADNewUIEvent {

	public  boolean show = false;

	public ChangeLinkADNewUIEvent(boolean b) {
		show = b;
	}
}
