/*
 * An event carrying the PhotoBucket that was selected, passed to its constructor.
 */
package com.quaronia.common.events;

import com.quaronia.common.data.enumerable.PhotoBucket;

public class PhotoBucketSelectEvent {

	public PhotoBucket bucket;

	public PhotoBucketSelectEvent(PhotoBucket bucket) {
		this.bucket = bucket;
	}
}
