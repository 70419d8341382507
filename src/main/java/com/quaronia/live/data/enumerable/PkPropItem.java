/*
 * Holds one prop entry whose fields are bound to JSON keys, plus a local isCurrentAnchor flag that
 * has no JSON key.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject
public class PkPropItem {
    @JsonField(name = "lid")
    public long lid;
    @JsonField(name = "gift_id")
    public long giftId;
    @JsonField(name = "anchor_id")
    public String anchorId;
    @JsonField(name = "total")
    public int num;
    @JsonField(name = "pic_url")
    public String url;
    @JsonField(name = "prop_type")
    public String propType;

    private boolean isCurrentAnchor;

    /**
     * Two items are equal when giftId and url match, whatever their lid, anchorId, num, propType
     * or flag. hashCode hashes the same two fields, so hash-based sets and maps stay consistent.
     * For example, two entries for gift 7 with the same url collapse into one set element.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            PkPropItem pkPropItem = (PkPropItem) o;
            return giftId == pkPropItem.giftId && Objects.equals(url, pkPropItem.url);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(giftId, url);
    }

    public boolean isCurrentAnchor() {
        return isCurrentAnchor;
    }

    public void setCurrentAnchor(boolean currentAnchor) {
        isCurrentAnchor = currentAnchor;
    }
}
