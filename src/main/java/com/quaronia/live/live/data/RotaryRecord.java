/*
 * Holds one page of ItemRecord entries together with the "nextkey" string, on top of whatever
 * fields BaseRespData adds. All fields are public and are filled directly by the mapper.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class RotaryRecord extends BaseRespData {
    /**
     * Null when the JSON has no "nextkey" key or its value is null.
     */
    @JsonField(
            name = {"nextkey"}
    )
    public String nextKey;

    @JsonField(
            name = {"list"}
    )
    public List<RotaryRecord.ItemRecord> list;

    public RotaryRecord() {
    }

    @JsonObject
    public static class ItemRecord {
        @JsonField(
                name = {"add_time_txt"}
        )
        public String addTimeTxt;
        @JsonField(
                name = {"gift_name"}
        )
        public String giftName;
        @JsonField(
                name = {"pic_url"}
        )
        public String picUrl;
        @JsonField(
                name = {"gift_id"}
        )
        public String giftId;

        public ItemRecord() {
        }
    }
}
