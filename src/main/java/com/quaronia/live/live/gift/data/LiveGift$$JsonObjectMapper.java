/*
 * Maps LiveGift to and from JSON with Jackson's streaming parser and generator, following the
 * LoganSquare mapper contract. parse checks that the parser sits on an object, then hands each
 * name and value to parseField. parseField fills the matching public field and passes any unknown
 * name to the BaseRespData mapper, so inherited fields are filled as well. Nested objects and the
 * animation_types list go through the mappers held in the static fields, and is_continued goes
 * through BooleanTypeConverter. serialize writes the fields in a fixed order, then lets the
 * BaseRespData mapper add its own fields into the same object before it is closed.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveGift$$JsonObjectMapper extends JsonMapper<LiveGift> {
    /**
     * The converter and mappers are looked up once, when the class loads, and every call shares
     * them. The BaseRespData mapper handles both the unknown names in parseField and the inherited
     * part of serialize.
     */
    public static final BooleanTypeConverter COM_NICE_COMMON_JSONPARSERS_BOOLEANTYPECONVERTER = new BooleanTypeConverter();
    public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<LiveGift.DialogMessage> NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_DIALOGMESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGift.DialogMessage.class);
    public static final JsonMapper<LiveGiftInfo> nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);
    public static final JsonMapper<LiveGift.PaperInfo> nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_PAPERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGift.PaperInfo.class);
    public static final JsonMapper<LiveGift.SuperGiftType> nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_SUPERGIFTTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGift.SuperGiftType.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public LiveGift parse(JsonParser jsonParser) throws IOException {
        // The object is built before the token check, and it is thrown away when the input turns
        // out not to be an object.
        LiveGift object = new LiveGift();
        // A parser that has not yet been advanced has no current token, so one step moves it to
        // the first token. A nested call already sits on its value and is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null, a string or an array, is skipped
        // whole and gives null. For example, "alert_msg": null leaves dialogMessage null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads one name, steps onto its value and parses it. skipChildren then moves
        // past any nested object or array that parseField left unread, so the next nextToken lands
        // on the following name or on END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, currentName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(LiveGift liveGift, String str, JsonParser jsonParser) throws IOException {
        // Wire names do not always match field names: client_key fills effectKey, alert_msg fills
        // dialogMessage, need_reload_gift fills giftInfo and animation_types fills superGiftTypes.
        // Numbers use Jackson's coercing getters, so "cid": "42" gives 42 and a value that cannot
        // be read as a number gives 0. getValueAsString(null) gives null for JSON null and for
        // objects or arrays.
        if ("cid".equals(str)) {
            liveGift.cid = jsonParser.getValueAsLong();
        } else if ("click_group".equals(str)) {
            liveGift.clickGroup = jsonParser.getValueAsLong();
        } else if ("remaining_coin".equals(str)) {
            liveGift.remainingCoin = jsonParser.getValueAsString(null);
        } else if ("content".equals(str)) {
            liveGift.content = jsonParser.getValueAsString(null);
        } else if ("continued_num".equals(str)) {
            liveGift.continuedNum = jsonParser.getValueAsInt();
        } else if ("continued_num_list".equals(str)) {
            liveGift.continuedNumList = jsonParser.getValueAsString(null);
        } else if ("alert_msg".equals(str)) {
            liveGift.dialogMessage = NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_DIALOGMESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("client_key".equals(str)) {
            liveGift.effectKey = jsonParser.getValueAsString(null);
        } else if ("extra".equals(str)) {
            liveGift.extra = jsonParser.getValueAsString(null);
        } else if ("free_gift_remain".equals(str)) {
            liveGift.freeGiftRemain = jsonParser.getValueAsString(null);
        } else if ("gift_record_id".equals(str)) {
            liveGift.giftRecordId = jsonParser.getValueAsLong();
        } else if ("gift_id".equals(str)) {
            liveGift.giftId = jsonParser.getValueAsLong();
        } else if ("need_reload_gift".equals(str)) {
            liveGift.giftInfo = nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("gift_like_num".equals(str)) {
            liveGift.giftLikeNum = jsonParser.getValueAsInt();
        } else if ("gift_msg".equals(str)) {
            liveGift.giftMsg = jsonParser.getValueAsString(null);
        } else if ("gift_type".equals(str)) {
            liveGift.giftType = jsonParser.getValueAsString(null);
        } else if ("hidden_gift".equals(str)) {
            liveGift.hiddenGift = jsonParser.getValueAsBoolean();
        } else if ("is_continued".equals(str)) {
            // The Boolean from the converter is unboxed here, so a null result would throw
            // NullPointerException.
            liveGift.isContinued = COM_NICE_COMMON_JSONPARSERS_BOOLEANTYPECONVERTER.parse(jsonParser).booleanValue();
        } else if ("isFriend".equals(str)) {
            liveGift.isFriend = jsonParser.getValueAsBoolean();
        } else if ("isVerified".equals(str)) {
            liveGift.isVerified = jsonParser.getValueAsBoolean();
        } else if ("lid".equals(str)) {
            liveGift.lid = jsonParser.getValueAsLong();
        } else if ("mp4_resource".equals(str)) {
            liveGift.mp4Resource = jsonParser.getValueAsString(null);
        } else if ("paper_info".equals(str)) {
            liveGift.paperInfo = nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_PAPERINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("animation_types".equals(str)) {
            // An array becomes a new list with one entry per element, each parsed by the
            // SuperGiftType mapper. An element that is not an object adds a null entry; for
            // example, [{"type":"1"}, 5] gives a list of size 2 whose second entry is null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveGift.SuperGiftType> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_SUPERGIFTTYPE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                liveGift.superGiftTypes = arrayList;
                // Returning here leaves the parser on END_ARRAY, which the caller's skipChildren
                // does not move.
                return;
            }
            // Any non-array value, including JSON null, clears the list.
            liveGift.superGiftTypes = null;
        } else if ("time".equals(str)) {
            liveGift.time = jsonParser.getValueAsInt();
        } else if ("total_live_like_num".equals(str)) {
            liveGift.totalLikeNum = jsonParser.getValueAsInt();
        } else if ("uid".equals(str)) {
            liveGift.uid = jsonParser.getValueAsLong();
        } else if ("userAvatar".equals(str)) {
            liveGift.userAvatar = jsonParser.getValueAsString(null);
        } else if ("userName".equals(str)) {
            liveGift.userName = jsonParser.getValueAsString(null);
        } else if ("vip_medal".equals(str)) {
            liveGift.vipMedal = jsonParser.getValueAsString(null);
        } else {
            // Names not matched above go to the BaseRespData mapper, and whatever value it leaves
            // unread is skipped by the loop in parse.
            parentObjectMapper.parseField(liveGift, str, jsonParser);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(LiveGift liveGift, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // When z is true, this call opens and closes its own object. With z false, the caller has
        // already opened one and these fields are written into it; the parent mapper is called
        // that way at the end.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields are always written, even when zero or false. Strings, nested objects
        // and the list are left out when null, so parsing this output gives null for them again.
        jsonGenerator.writeNumberField("cid", liveGift.cid);
        jsonGenerator.writeNumberField("click_group", liveGift.clickGroup);
        if (liveGift.remainingCoin != null) {
            jsonGenerator.writeStringField("remaining_coin", liveGift.remainingCoin);
        }
        if (liveGift.content != null) {
            jsonGenerator.writeStringField("content", liveGift.content);
        }
        jsonGenerator.writeNumberField("continued_num", liveGift.continuedNum);
        if (liveGift.continuedNumList != null) {
            jsonGenerator.writeStringField("continued_num_list", liveGift.continuedNumList);
        }
        if (liveGift.dialogMessage != null) {
            jsonGenerator.writeFieldName("alert_msg");
            // The nested object is written in full, with its own braces, because true is passed
            // after the field name.
            NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_DIALOGMESSAGE__JSONOBJECTMAPPER.serialize(liveGift.dialogMessage, jsonGenerator, true);
        }
        if (liveGift.effectKey != null) {
            jsonGenerator.writeStringField("client_key", liveGift.effectKey);
        }
        if (liveGift.extra != null) {
            jsonGenerator.writeStringField("extra", liveGift.extra);
        }
        if (liveGift.freeGiftRemain != null) {
            jsonGenerator.writeStringField("free_gift_remain", liveGift.freeGiftRemain);
        }
        jsonGenerator.writeNumberField("gift_record_id", liveGift.giftRecordId);
        jsonGenerator.writeNumberField("gift_id", liveGift.giftId);
        if (liveGift.giftInfo != null) {
            jsonGenerator.writeFieldName("need_reload_gift");
            nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.serialize(liveGift.giftInfo, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("gift_like_num", liveGift.giftLikeNum);
        if (liveGift.giftMsg != null) {
            jsonGenerator.writeStringField("gift_msg", liveGift.giftMsg);
        }
        if (liveGift.giftType != null) {
            jsonGenerator.writeStringField("gift_type", liveGift.giftType);
        }
        jsonGenerator.writeBooleanField("hidden_gift", liveGift.hiddenGift);
        // The converter writes both the field name and the value, because its third argument is
        // true.
        COM_NICE_COMMON_JSONPARSERS_BOOLEANTYPECONVERTER.serialize(Boolean.valueOf(liveGift.isContinued), "is_continued", true, jsonGenerator);
        jsonGenerator.writeBooleanField("isFriend", liveGift.isFriend);
        jsonGenerator.writeBooleanField("isVerified", liveGift.isVerified);
        jsonGenerator.writeNumberField("lid", liveGift.lid);
        if (liveGift.mp4Resource != null) {
            jsonGenerator.writeStringField("mp4_resource", liveGift.mp4Resource);
        }
        if (liveGift.paperInfo != null) {
            jsonGenerator.writeFieldName("paper_info");
            nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_PAPERINFO__JSONOBJECTMAPPER.serialize(liveGift.paperInfo, jsonGenerator, true);
        }
        List<LiveGift.SuperGiftType> list = liveGift.superGiftTypes;
        if (list != null) {
            jsonGenerator.writeFieldName("animation_types");
            jsonGenerator.writeStartArray();
            // Null entries in the list are skipped, so a list read as [object, null] is written
            // back with one element.
            for (LiveGift.SuperGiftType superGiftType : list) {
                if (superGiftType != null) {
                    nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_SUPERGIFTTYPE__JSONOBJECTMAPPER.serialize(superGiftType, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("time", liveGift.time);
        jsonGenerator.writeNumberField("total_live_like_num", liveGift.totalLikeNum);
        jsonGenerator.writeNumberField("uid", liveGift.uid);
        if (liveGift.userAvatar != null) {
            jsonGenerator.writeStringField("userAvatar", liveGift.userAvatar);
        }
        if (liveGift.userName != null) {
            jsonGenerator.writeStringField("userName", liveGift.userName);
        }
        if (liveGift.vipMedal != null) {
            jsonGenerator.writeStringField("vip_medal", liveGift.vipMedal);
        }
        // Parent fields go after this class's fields and inside the same object, because false
        // tells the parent mapper not to open its own.
        parentObjectMapper.serialize(liveGift, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
