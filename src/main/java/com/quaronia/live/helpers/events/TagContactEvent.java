/*
 * Wraps a single Tag, passed to the constructor, in field tag.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.common.data.enumerable.Tag;

public class TagContactEvent {
    public Tag tag;

    public TagContactEvent(Tag tag) {
        this.tag = tag;
    }
}
