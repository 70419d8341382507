package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonToken;
import unnamed.JsonGenerator;
import unnamed.JsonParser;

/**
 * Mapper for one follow entry. Unknown keys are ignored, and nothing falls back to a base-class
 * mapper.
 */
public final class PkFollowsData$PkFollowsItem$$JsonObjectMapper extends JsonMapper<PkFollowsData.PkFollowsItem> {
    public static final JsonMapper<PkFollowsData.UserInfo> userInfoMapper;

    static {
        userInfoMapper = LoganSquare.mapperFor(PkFollowsData.UserInfo.class);
    }

    @Override
    public PkFollowsData.PkFollowsItem parse(JsonParser jsonParser) throws IOException {
        PkFollowsData.PkFollowsItem pkFollowsItem = new PkFollowsData.PkFollowsItem();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != JsonToken.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(pkFollowsItem, fieldName, jsonParser);
            jsonParser.N();
        }
        return pkFollowsItem;
    }

    @Override
    public void parseField(PkFollowsData.PkFollowsItem object, String fieldName, JsonParser jsonParser) throws IOException {
        // able_click and invitee_uid fill primitives, so when a key is absent the field stays
        // false or 0.
        if ("able_click".equals(fieldName)) {
            object.ableClick = jsonParser.B();
        } else if ("button_title".equals(fieldName)) {
            object.buttonTitle = jsonParser.K((String) null);
        } else if ("invitee_lid".equals(fieldName)) {
            object.inviteeLid = jsonParser.K((String) null);
        } else if ("invitee_uid".equals(fieldName)) {
            object.inviteeUid = jsonParser.I();
        } else if ("play_url".equals(fieldName)) {
            object.playUrl = jsonParser.K((String) null);
        } else {
            if ("user_info".equals(fieldName)) {
                // A user_info value that is not an object leaves userInfo null.
                object.userInfo = userInfoMapper.parse(jsonParser);
            }
        }
    }

    @Override
    public void serialize(PkFollowsData.PkFollowsItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Primitives are always written. An entry that lacked them therefore comes back out with
        // able_click false and invitee_uid 0.
        jsonGenerator.e("able_click", object.ableClick);
        if (object.buttonTitle != null) {
            jsonGenerator.M("button_title", object.buttonTitle);
        }
        if (object.inviteeLid != null) {
            jsonGenerator.M("invitee_lid", object.inviteeLid);
        }
        jsonGenerator.E("invitee_uid", object.inviteeUid);
        if (object.playUrl != null) {
            jsonGenerator.M("play_url", object.playUrl);
        }
        // userInfo is nested as its own object and omitted when null.
        if (object.userInfo != null) {
            jsonGenerator.l("user_info");
            userInfoMapper.serialize(object.userInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
