/*
 * An event pairing a media id with its new zanned true or false state.
 */
package com.quaronia.common.events;

public class ZanStatusUpdated {
	public long mediaId;
	public boolean zanned;

	public ZanStatusUpdated(long mediaId, boolean zanned) {
		this.mediaId = mediaId;
		this.zanned = zanned;
	}

}
