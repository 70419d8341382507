/*
 * An event carrying the long id of the view it refers to.
 */
package com.quaronia.common.events;

public class DestroyShowExpandViewEvent {

	public long viewId;

	public DestroyShowExpandViewEvent(long mId) {
		this.viewId = mId;
	}
}
