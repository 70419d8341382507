/*
 * Holds a gift id with an x and y position, read from and written to JSON under the keys id, x and
 * y.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.jetbrains.annotations.NotNull;

@JsonObject
public class PointsItem {
    @JsonField(name = "x")
    public float posX;

    @JsonField(name = "y")
    public float posY;

    @JsonField(name = "id")
    public String giftId;

    public String getGiftId() {
        return giftId;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    @NotNull
    @Override
    public String toString() {
        // Labels the id as gift_id here, unlike the JSON key id, and lists x first and y last.
        return "PointsItem{" +
                "x = '" + posX + '\'' +
                ",gift_id = '" + giftId + '\'' +
                ",y = '" + posY + '\'' +
                '}';
    }
}
