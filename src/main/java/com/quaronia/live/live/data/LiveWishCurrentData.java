/*
 * Holds one response made of text fields, a list of gift tasks, an editing flag, a people count
 * and a list of contributors, added on top of the BaseRespData fields. LoganSquare binds each
 * field to its @JsonField key through LiveWishCurrentData$$JsonObjectMapper.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.util.List;

@JsonObject
public class LiveWishCurrentData extends BaseRespData {

    @JsonObject
    public static class Contributor {

        @JsonField(name = "avatar")
        public String avatar;

        @JsonField(name = "user_id")
        public long userId;

    }

    @JsonField(name = "tips")
    public String tips;

    @JsonField(name = "anchor_name")
    public String anchorName;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "desc")
    public String desc;

    /**
     * Null when the key is missing or its value is not an array. When it is a list, it may hold
     * null entries for elements that were not objects.
     */
    @JsonField(name = "wish_gift_tasks")
    public List<LiveGiftInfo> wishGiftTasks;

    /**
     * Stays false when the key is missing.
     */
    @JsonField(name = "is_allow_editing")
    public boolean allowEditing;

    @JsonField(name = "send_gift_people")
    public int sendGiftPeople;

    /**
     * Stays null when the key is missing or not an array. Any element that was not a JSON object
     * is kept as null.
     */
    @JsonField(name = "user_wish_send_gift_top")
    public List<Contributor> userWishSendGiftTop;
}
