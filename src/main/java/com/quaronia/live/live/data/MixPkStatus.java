/*
 * Status of a mixed pk session: the session's link id and type, the per-anchor entries under the
 * JSON key list, the result and treasure objects, and the fields inherited from BaseRespData. The
 * MixPkStatus and MixAnchorItem mappers read and write these public fields directly, using their
 * @JsonField names.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.pktreasure.data.PkTreasureIconData;

import java.util.List;

// 连麦PK状态数据
@JsonObject
public class MixPkStatus extends BaseRespData {
    @JsonField(name = "link_pk_id")
    public String linkPkId;
    @JsonField(name = "pk_type")
    public String pkType;

    /**
     * Stored under the key list; null if the response had no array there.
     */
    @JsonField(name = "list")
    public List<MixAnchorItem> mixAnchorList;

    @JsonField(name = "pk_result")
    public PkResult pkResult;

    @JsonField(name = "pk_treasure")
    public PkTreasureIconData pkTreasure;

    /**
     * One anchor in the session. id, liveId and uid are long and default to 0 when absent.
     */
    @JsonObject
    public static class MixAnchorItem {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "link_pk_id")
        public String linkPkId;

        @JsonField(name = "live_id")
        public long liveId;

        @JsonField(name = "uid")
        public long uid;

        @JsonField(name = "user_info")
        public User.Pojo userInfo;

        @JsonField(name = "pk_type")
        public String pkType;

        @JsonField(name = "pk_status")
        public String pkStatus;

        @JsonField(name = "game_type")
        public String gameType;

        /**
         * Avatar strings in the order they appear in the JSON; this may contain nulls.
         */
        @JsonField(name = "user_avatar")
        public List<String> userAvatars;

        @JsonField(name = "play")
        public List<PlayItem> playItems;
    }
}
