/*
 * Response model for the current wish: title, description, tips, the anchor's name, the wish gift
 * tasks, the top contributors, a giver count and an editing flag, read and written by
 * LiveWishCurrentData$$JsonObjectMapper along with the BaseRespData fields.
 */
package com.quaronia.live.live.wish;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.util.List;

@JsonObject
public class LiveWishCurrentData extends BaseRespData {
    @JsonField(name = "wish_gift_tasks")
    public List<LiveGiftInfo> wishGiftTasks;
    @JsonField(name = "tips")
    public String tips;
    @JsonField(name = "user_wish_send_gift_top")
    public List<Contributor> topContributors;
    @JsonField(name = "send_gift_people")
    public int sendGiftPeople;
    @JsonField(name = "is_allow_editing")
    public boolean isAllowEditing;
    @JsonField(name = "anchor_name")
    public String anchorName;
    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "title")
    public String title;

    /**
     * One entry of user_wish_send_gift_top, holding an avatar and a user id.
     */
    @JsonObject
    public static class Contributor {
        @JsonField(name = "avatar")
        public String avatar;
        @JsonField(name = "user_id")
        public long userId;
    }
}
