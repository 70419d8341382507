/*
 * Pairs a Uri with a Tag list. The field's initial empty ArrayList is replaced by the constructor
 * argument, so tags holds whatever was passed, null included.
 */
package com.quaronia.live.helpers.events;

import android.net.Uri;

import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagAvatarEvent {
    public Uri uri;
    public List<Tag> tags = new ArrayList<>();

    public TagAvatarEvent(Uri uri, List<Tag> tags) {
        this.uri = uri;
        this.tags = tags;
    }
}
