/*
 * Holds two long values, expire_time and rotary_id, read from and written to JSON by its mapper.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RotaryInfoItem {
    /**
     * Both stay 0 when their keys are absent or null in the JSON.
     */
    @JsonField(name = "expire_time")
    public long expireTime;

    @JsonField(name = "rotary_id")
    public long rotaryId;
    public long getExpireTime() {
        return expireTime;
    }

    public long getRotaryId() {
        return rotaryId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setRotaryId(long rotaryId) {
        this.rotaryId = rotaryId;
    }

    @Override
    public String toString() {
        // Wraps each number in single quotes, so the text is not JSON.
        return "RotaryInfoItem{" +
                "expire_time = '" + expireTime + '\'' +
                ",rotary_id = '" + rotaryId + '\'' +
                '}';
    }
}
