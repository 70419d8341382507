/*
 * Extends LiveGiftInfo with a list of RotaryInfoItem entries and an integer virality, both read
 * from JSON by its mapper alongside the inherited gift fields.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class PrizeListItem extends LiveGiftInfo {

    @JsonField(name = "rotary_info")
    public List<RotaryInfoItem> rotaryInfo;

    @JsonField(name = "virality")
    public int virality;

    public List<RotaryInfoItem> getRotaryInfo() {
        return rotaryInfo;
    }

    public int getVirality() {
        return virality;
    }

    public void setRotaryInfo(List<RotaryInfoItem> rotaryInfo) {
        this.rotaryInfo = rotaryInfo;
    }

    public void setVirality(int virality) {
        this.virality = virality;
    }

    @Override
    public String toString() {
        // Shows only the two fields declared here, not the inherited gift fields.
        return "PrizeListItem{" +
                "rotaryInfo=" + rotaryInfo +
                ", virality=" + virality +
                '}';
    }
}
