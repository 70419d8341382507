/*
 * Holds integer width and height and a list of PointsItem entries, which its JSON mapper fills and
 * reads through the getters and setters.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class GraffitiGift {
    @JsonField(name = {"height"})
    public int height;
    @JsonField(name = {"points"})
    public List<PointsItem> points;
    @JsonField(name = {"width"})
    public int width;

    public int getHeight() {
        return this.height;
    }

    public List<PointsItem> getPoints() {
        return this.points;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setPoints(List<PointsItem> list) {
        this.points = list;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    /**
     * Lists width, points and height, the reverse of the JSON key order. A null points list prints
     * as the text null rather than failing.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GraffitiGift{width = '");
        sb.append(this.width);
        sb.append("',points = '");
        sb.append(this.points);
        sb.append("',height = '");
        sb.append(this.height);
        sb.append("'}");
        return sb.toString();
    }
}
