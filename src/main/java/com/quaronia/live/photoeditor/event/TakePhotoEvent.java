/*
 * Carries a photo URI and an int type, plus an optional count and topic. With the two-argument
 * constructor, count stays 0 and topic stays null. CameraFragmentV2 posts it with type 1.
 */
package com.quaronia.live.photoeditor.event;

import android.net.Uri;

import com.quaronia.live.data.enumerable.TopicItemData;

public class TakePhotoEvent {

    public Uri uri;

    public int type;
    public int count = 0;
    public TopicItemData topic;

    public TakePhotoEvent(Uri uri, int type) {
        this.uri = uri;
        this.type = type;
    }

    public TakePhotoEvent(Uri uri, int type, int limitCount, TopicItemData topic) {
        this.uri = uri;
        this.type = type;
        this.count = limitCount;
        this.topic = topic;
    }

}
