package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.User;

import unnamed.BooleanTypeConverter;

/**
 * Creation response for a live room. Four flags are read through BooleanTypeConverter.
 * has_sell_permission is a plain JSON boolean.
 */
@JsonObject
public class LiveCreateInfo extends BaseRespData {
    @JsonField(name = {"able_live_multis"}, typeConverter = BooleanTypeConverter.class)
    public boolean ableLiveMultis;
    @JsonField(name = {"able_multi_pk"}, typeConverter = BooleanTypeConverter.class)
    public boolean ableMultiPk;
    @JsonField(name = {"able_pk"}, typeConverter = BooleanTypeConverter.class)
    public boolean ablePk;
    /**
     * bigStarInfo and superStarInfo share the RankListData type and its mapper.
     */
    @JsonField(name = {"big_star_info"})
    public RankListData bigStarInfo;
    @JsonField(name = {"has_sell_permission"})
    public boolean hasSellPermission;
    @JsonField(name = {"live_info"})
    public Live.Pojo liveInfo;
    @JsonField(name = {"live_apply_notice"})
    public String liveApplyNotice;
    @JsonField(name = {"live_task_desc"})
    public String liveTaskDesc;
    @JsonField(name = {"live_task_level"})
    public String liveTaskLevel;
    @JsonField(name = {"live_task_progress"})
    public String liveTaskProgress;
    @JsonField(name = {"live_task_status"})
    public String liveTaskStatus;
    @JsonField(name = {"live_week_predict_show"}, typeConverter = BooleanTypeConverter.class)
    public boolean liveWeekPredictShow;
    @JsonField(name = {"mix_size"})
    public MixConfig mixSize;
    @JsonField(name = {"pk_rule"})
    public String pkRule;
    @JsonField(name = {"pk_time"})
    public PkPartTime pkTime;
    @JsonField(name = {"publish_config"})
    public PublishConfig publishConfig;
    @JsonField(name = {"publish_info"})
    public PublishInfo publishInfo;
    /**
     * The frame-rate limits below which the stream counts as too weak; null when the server sent
     * none.
     */
    @JsonField(name = {"retry_strategy"})
    public LiveRetryStrategy retryStrategy;
    @JsonField(name = {"super_star_info"})
    public RankListData superStarInfo;
    @JsonField(name = {"task_tip"})
    public String taskTip;
    /**
     * The two anchors of a PK started without its own users. It has no JsonField, so both sides
     * stay null and the PK view shows them empty.
     */
    public PkInfo pkInfo = new PkInfo();

    /**
     * The two sides of a PK: left is this room's anchor, right the opponent.
     */
    public static class PkInfo {
        public User left;
        public User right;

        public User getLeft() {
            return left;
        }

        public User getRight() {
            return right;
        }
    }
}
