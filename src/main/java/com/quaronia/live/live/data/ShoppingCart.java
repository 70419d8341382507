/*
 * Plain holder for a cart's lid, open value and type, filled by its JSON mapper through the
 * setters and read back through the getters.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ShoppingCart {
    @JsonField(name = "lid")
    public long lid;
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "open")
    public int open;

    public long getLid() {
        return this.lid;
    }

    public int getOpen() {
        return this.open;
    }

    public String getType() {
        return this.type;
    }

    public void setLid(long lid) {
        this.lid = lid;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // open is printed in quotes although it is an int, so lid=5 and open=1 show as open='1'.
        return "ShoppingCart{lid=" + this.lid + ", type='" + this.type + "', open='" + this.open + "'}";
    }
}
