/*
 * Reads and writes LiveCreateInfo as one JSON object. parse runs the standard key loop, and
 * parseField maps each known key to a field. Four flags go through BooleanTypeConverter, object
 * values go through their own nested mappers, and strings and has_sell_permission use Jackson's
 * plain getters; any other key goes to the BaseRespData mapper. serialize always writes the flags
 * and has_sell_permission, writes the other fields only when non-null, then puts the inherited
 * fields into the same object. pkInfo has no key here, so it is neither read nor written.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveCreateInfo$$JsonObjectMapper extends JsonMapper<LiveCreateInfo> {
    /**
     * Each mapper and the converter are built once and reused, and the RankListData mapper serves
     * both big_star_info and super_star_info.
     */
    public static final JsonMapper<BaseRespData> BASE_RESP_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
    public static final BooleanTypeConverter BOOLEAN_TYPE_CONVERTER = new BooleanTypeConverter();
    public static final JsonMapper<MixConfig> MIX_CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(MixConfig.class);
    public static final JsonMapper<Live.Pojo> POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);
    public static final JsonMapper<PkPartTime> PK_PART_TIME__JSONOBJECTMAPPER = LoganSquare.mapperFor(PkPartTime.class);
    public static final JsonMapper<PublishConfig> PUBLISH_CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(PublishConfig.class);
    public static final JsonMapper<LiveRetryStrategy> LIVE_RETRY_STRATEGY__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveRetryStrategy.class);
    public static final JsonMapper<PublishInfo> PUBLISH_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PublishInfo.class);
    public static final JsonMapper<RankListData> RANK_LIST_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(RankListData.class);

    @Override
    public LiveCreateInfo parse(JsonParser jsonParser) throws IOException {
        LiveCreateInfo liveCreateInfo = new LiveCreateInfo();
        // The parser is advanced only on a top-level call; a nested call already sits on
        // START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(liveCreateInfo, fieldName, jsonParser);
                // Skips any nested object or array that parseField left unread, so the loop's next
                // token is always the next key.
                jsonParser.skipChildren();
            }
            return liveCreateInfo;
        }
        // A non-object value yields null, so the caller's field stays null.
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public void parseField(LiveCreateInfo liveCreateInfo, String str, JsonParser jsonParser) throws IOException {
        if ("able_live_multis".equals(str)) {
            // The three able_* flags and live_week_predict_show are parsed by the converter and
            // unboxed into primitive fields.
            liveCreateInfo.ableLiveMultis = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        } else if ("able_pk".equals(str)) {
            liveCreateInfo.ablePk = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        } else if ("able_multi_pk".equals(str)) {
            liveCreateInfo.ableMultiPk = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        } else if ("big_star_info".equals(str)) {
            // Each call to the shared RankListData mapper builds its own object, so the two
            // star-info fields never alias.
            liveCreateInfo.bigStarInfo = RANK_LIST_DATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("has_sell_permission".equals(str)) {
            // Unlike the converter flags, this uses Jackson's coercion: true, a nonzero integer or
            // the string "true" gives true, and most other values give false.
            liveCreateInfo.hasSellPermission = jsonParser.getValueAsBoolean();
        } else if ("live_info".equals(str)) {
            // A non-object value under live_info leaves liveInfo null, because the nested parse
            // returns null for it.
            liveCreateInfo.liveInfo = POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("live_apply_notice".equals(str)) {
            // The string fields become null for a JSON null or a nested value.
            liveCreateInfo.liveApplyNotice = jsonParser.getValueAsString(null);
        } else if ("live_task_desc".equals(str)) {
            liveCreateInfo.liveTaskDesc = jsonParser.getValueAsString(null);
        } else if ("live_task_level".equals(str)) {
            liveCreateInfo.liveTaskLevel = jsonParser.getValueAsString(null);
        } else if ("live_task_progress".equals(str)) {
            liveCreateInfo.liveTaskProgress = jsonParser.getValueAsString(null);
        } else if ("live_task_status".equals(str)) {
            liveCreateInfo.liveTaskStatus = jsonParser.getValueAsString(null);
        } else if ("live_week_predict_show".equals(str)) {
            liveCreateInfo.liveWeekPredictShow = BOOLEAN_TYPE_CONVERTER.parse(jsonParser).booleanValue();
        } else if ("mix_size".equals(str)) {
            liveCreateInfo.mixSize = MIX_CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("pk_rule".equals(str)) {
            liveCreateInfo.pkRule = jsonParser.getValueAsString(null);
        } else if ("pk_time".equals(str)) {
            liveCreateInfo.pkTime = PK_PART_TIME__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("publish_config".equals(str)) {
            liveCreateInfo.publishConfig = PUBLISH_CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("publish_info".equals(str)) {
            liveCreateInfo.publishInfo = PUBLISH_INFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("retry_strategy".equals(str)) {
            liveCreateInfo.retryStrategy = LIVE_RETRY_STRATEGY__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("super_star_info".equals(str)) {
            liveCreateInfo.superStarInfo = RANK_LIST_DATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("task_tip".equals(str)) {
            liveCreateInfo.taskTip = jsonParser.getValueAsString(null);
        } else {
            // Every remaining key goes to the base mapper, and parse skips whatever nested value
            // the base mapper ignores.
            BASE_RESP_DATA__JSONOBJECTMAPPER.parseField(liveCreateInfo, str, jsonParser);
        }
    }

    @Override
    public void serialize(LiveCreateInfo liveCreateInfo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // The converter flags are always written; passing true asks the converter to write the key
        // itself, so even a default instance emits all four.
        BOOLEAN_TYPE_CONVERTER.serialize(liveCreateInfo.ableLiveMultis, "able_live_multis", true, jsonGenerator);
        BOOLEAN_TYPE_CONVERTER.serialize(liveCreateInfo.ablePk, "able_pk", true, jsonGenerator);
        BOOLEAN_TYPE_CONVERTER.serialize(liveCreateInfo.ableMultiPk, "able_multi_pk", true, jsonGenerator);
        if (liveCreateInfo.bigStarInfo != null) {
            jsonGenerator.writeFieldName("big_star_info");
            RANK_LIST_DATA__JSONOBJECTMAPPER.serialize(liveCreateInfo.bigStarInfo, jsonGenerator, true);
        }
        // Written even when false, unlike the null-checked string and object fields.
        jsonGenerator.writeBooleanField("has_sell_permission", liveCreateInfo.hasSellPermission);
        if (liveCreateInfo.liveInfo != null) {
            jsonGenerator.writeFieldName("live_info");
            POJO__JSONOBJECTMAPPER.serialize(liveCreateInfo.liveInfo, jsonGenerator, true);
        }
        if (liveCreateInfo.liveApplyNotice != null) {
            jsonGenerator.writeStringField("live_apply_notice", liveCreateInfo.liveApplyNotice);
        }
        if (liveCreateInfo.liveTaskDesc != null) {
            jsonGenerator.writeStringField("live_task_desc", liveCreateInfo.liveTaskDesc);
        }
        if (liveCreateInfo.liveTaskLevel != null) {
            jsonGenerator.writeStringField("live_task_level", liveCreateInfo.liveTaskLevel);
        }
        if (liveCreateInfo.liveTaskProgress != null) {
            jsonGenerator.writeStringField("live_task_progress", liveCreateInfo.liveTaskProgress);
        }
        if (liveCreateInfo.liveTaskStatus != null) {
            jsonGenerator.writeStringField("live_task_status", liveCreateInfo.liveTaskStatus);
        }
        BOOLEAN_TYPE_CONVERTER.serialize(liveCreateInfo.liveWeekPredictShow, "live_week_predict_show", true, jsonGenerator);
        if (liveCreateInfo.mixSize != null) {
            jsonGenerator.writeFieldName("mix_size");
            MIX_CONFIG__JSONOBJECTMAPPER.serialize(liveCreateInfo.mixSize, jsonGenerator, true);
        }
        if (liveCreateInfo.pkRule != null) {
            jsonGenerator.writeStringField("pk_rule", liveCreateInfo.pkRule);
        }
        if (liveCreateInfo.pkTime != null) {
            jsonGenerator.writeFieldName("pk_time");
            PK_PART_TIME__JSONOBJECTMAPPER.serialize(liveCreateInfo.pkTime, jsonGenerator, true);
        }
        if (liveCreateInfo.publishConfig != null) {
            jsonGenerator.writeFieldName("publish_config");
            PUBLISH_CONFIG__JSONOBJECTMAPPER.serialize(liveCreateInfo.publishConfig, jsonGenerator, true);
        }
        if (liveCreateInfo.publishInfo != null) {
            jsonGenerator.writeFieldName("publish_info");
            PUBLISH_INFO__JSONOBJECTMAPPER.serialize(liveCreateInfo.publishInfo, jsonGenerator, true);
        }
        if (liveCreateInfo.retryStrategy != null) {
            jsonGenerator.writeFieldName("retry_strategy");
            LIVE_RETRY_STRATEGY__JSONOBJECTMAPPER.serialize(liveCreateInfo.retryStrategy, jsonGenerator, true);
        }
        if (liveCreateInfo.superStarInfo != null) {
            jsonGenerator.writeFieldName("super_star_info");
            RANK_LIST_DATA__JSONOBJECTMAPPER.serialize(liveCreateInfo.superStarInfo, jsonGenerator, true);
        }
        if (liveCreateInfo.taskTip != null) {
            jsonGenerator.writeStringField("task_tip", liveCreateInfo.taskTip);
        }
        // The inherited fields go last and into this same object, since false stops the base
        // mapper from writing its own braces.
        BASE_RESP_DATA__JSONOBJECTMAPPER.serialize(liveCreateInfo, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
