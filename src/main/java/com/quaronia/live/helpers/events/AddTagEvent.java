/*
 * Carries one Brand, set by the constructor, in the public field brand.
 */
package com.quaronia.live.helpers.events;

import com.quaronia.common.data.enumerable.Brand;

public class AddTagEvent {
    public Brand brand;

    public AddTagEvent(Brand brand) {
        this.brand = brand;
    }
}
