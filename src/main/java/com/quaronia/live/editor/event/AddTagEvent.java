/*
 * Carries a ClassicTag and, only from the two-argument constructor, a tag name; otherwise tagName
 * stays null.
 */
package com.quaronia.live.editor.event;

import com.quaronia.common.data.enumerable.ClassicTag;

public class AddTagEvent {
    public ClassicTag tag;
    public String tagName;

    public AddTagEvent(ClassicTag classicTag) {
        this.tag = classicTag;
    }

    public AddTagEvent(ClassicTag classicTag, String tagName) {
        this.tag = classicTag;
        this.tagName = tagName;
    }
}
