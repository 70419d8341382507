/*
 * Plain holder filled from JSON with a long "lid", the ShopItemData under "now", an optional
 * OffSale entry and a type string, each with a getter and setter used by its mapper.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ShopBubbleData {
    /**
     * Stays 0 when the key is absent or not numeric.
     */
    @JsonField(name = "lid")
    public long liveId;

    public long getLiveId() {
        return liveId;
    }

    @JsonField(name = "now")
    public ShopItemData currentItem;

    public ShopItemData getCurrentItem() {
        return currentItem;
    }

    @JsonField(name = "offsale")
    public OffSale offSale;

    public OffSale getOffSale() {
        return offSale;
    }

    @JsonField(name = "type")
    public String bubbleType;

    public String getBubbleType() {
        return bubbleType;
    }

    public void setLiveId(long lid) {
        this.liveId = lid;
    }

    public void setCurrentItem(ShopItemData now) {
        this.currentItem = now;
    }

    public void setOffSale(OffSale offSale) {
        this.offSale = offSale;
    }

    public void setBubbleType(String bubbleType) {
        this.bubbleType = bubbleType;
    }

    /**
     * Nested JSON object; only its numeric "id" is read.
     */
    @JsonObject
    public static class OffSale {
        @JsonField(name = "id")
        public long saleId;

        public OffSale() {
        }

        public long getSaleId() {
            return saleId;
        }

        public void setSaleId(long id) {
            this.saleId = id;
        }
    }

    public ShopBubbleData() {
    }
}
