/*
 * Reads and writes one entry of the users list. parse walks the object's keys, and parseField
 * fills the five flat fields from their scalar values and user_info through the UserInfo mapper.
 * Unknown keys are left for parse to skip, and there is no base mapper because PkFollowsItem has
 * no parent fields. serialize always writes the two primitive fields and writes the others only
 * when non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PkFollowsData$PkFollowsItem$$JsonObjectMapper extends JsonMapper<PkFollowsData.PkFollowsItem> {
    public static final JsonMapper<PkFollowsData.UserInfo> userInfoMapper;

    static {
        userInfoMapper = LoganSquare.mapperFor(PkFollowsData.UserInfo.class);
    }

    @Override
    public PkFollowsData.PkFollowsItem parse(JsonParser jsonParser) throws IOException {
        PkFollowsData.PkFollowsItem pkFollowsItem = new PkFollowsData.PkFollowsItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(pkFollowsItem, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return pkFollowsItem;
    }

    @Override
    public void parseField(PkFollowsData.PkFollowsItem object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("able_click".equals(fieldName)) {
            // Jackson's getValueAsBoolean gives true for true, for a nonzero integer and for the
            // string "true", and false otherwise, including when the value is null.
            object.ableClick = jsonParser.getValueAsBoolean();
        } else if ("button_title".equals(fieldName)) {
            object.buttonTitle = jsonParser.getValueAsString((String) null);
        } else if ("invitee_lid".equals(fieldName)) {
            object.inviteeLid = jsonParser.getValueAsString((String) null);
        } else if ("invitee_uid".equals(fieldName)) {
            // getValueAsLong gives 0 for values it cannot convert, so an id of "abc" reads as 0,
            // while "123" reads as 123.
            object.inviteeUid = jsonParser.getValueAsLong();
        } else if ("play_url".equals(fieldName)) {
            object.playUrl = jsonParser.getValueAsString((String) null);
        } else {
            // Any other key does nothing here.
            if ("user_info".equals(fieldName)) {
                object.userInfo = userInfoMapper.parse(jsonParser);
            }
        }
    }

    @Override
    public void serialize(PkFollowsData.PkFollowsItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // ableClick and inviteeUid have no null state, so they are written every time. An entry
        // that lacked them on input comes back with false and 0.
        jsonGenerator.writeBooleanField("able_click", object.ableClick);
        if (object.buttonTitle != null) {
            jsonGenerator.writeStringField("button_title", object.buttonTitle);
        }
        if (object.inviteeLid != null) {
            jsonGenerator.writeStringField("invitee_lid", object.inviteeLid);
        }
        jsonGenerator.writeNumberField("invitee_uid", object.inviteeUid);
        if (object.playUrl != null) {
            jsonGenerator.writeStringField("play_url", object.playUrl);
        }
        if (object.userInfo != null) {
            jsonGenerator.writeFieldName("user_info");
            userInfoMapper.serialize(object.userInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
