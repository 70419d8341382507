/*
 * Pairs a Tag with a Brand, both set by the constructor and stored unchanged.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;

public class TagConnectBrandEvent {
    public Tag tag;
    public Brand brand;

    public TagConnectBrandEvent(Tag tag, Brand brand) {
        this.tag = tag;
        this.brand = brand;
    }
}
