package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SendPrizeResult extends LiveGift {
    @JsonField(name = {"msg"})
    public String message;

    @JsonField(name = {"success"})
    public String success;

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * The reply's gift fields are read into this object itself (its mapper hands every other key
     * to the LiveGift mapper), so the sent gift is this object.
     */
    public LiveGift getGift() {
        return this;
    }
}
