/*
 * Plain holder for a kind, a type and a live id, built from the JSON-mapped DataPojo. Only the
 * nested class is annotated with JsonObject, so only it has a JSON mapper.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public class LiveCurrentContributionTop {
    public String kind;
    public long liveId;
    public String type;

    @JsonObject
    public static class DataPojo {
        @JsonField(name = "kind")
        public String kind;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "live_id")
        public long liveId;
    }

    /**
     * Copies the three fields one to one, with the strings shared by reference. A null pojo throws
     * NullPointerException on the first field read.
     */
    public static LiveCurrentContributionTop fromDataPojo(DataPojo pojo) {
        LiveCurrentContributionTop currentContributionTop = new LiveCurrentContributionTop();
        currentContributionTop.kind = pojo.kind;
        currentContributionTop.type = pojo.type;
        currentContributionTop.liveId = pojo.liveId;
        return currentContributionTop;
    }

}
