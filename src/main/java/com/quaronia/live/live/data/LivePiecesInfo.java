/*
 * Groups two LoganSquare-bound classes under one final holder that has no annotation and no
 * fields. The mappers refer to them as LivePiecesInfo.ContributorPojo and LivePiecesInfo.Pojo.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.User;

import java.util.List;

public final class LivePiecesInfo {
    @JsonObject
    public static class ContributorPojo {
        @JsonField(name = {"content"})
        public String content;
        @JsonField(name = {"user_info"})
        public User.Pojo userInfo;
    }

    @JsonObject
    public static class Pojo {
        /**
         * May hold null elements when the JSON array contains items that are not objects.
         */
        @JsonField(name = {"contributor_list"})
        public List<ContributorPojo> contributorList;
        @JsonField(name = {"detail"})
        public String detail;
        @JsonField(name = {"detail_url"})
        public String detailUrl;
        @JsonField(name = {"star_pieces"})
        public LiveStarPieces starPieces;
    }
}
