/*
 * Reads and writes a UserGetSettingsData as a flat JSON object for LoganSquare. Each settings key
 * is turned into or out of a Java boolean by a BooleanConverter, and every other key is handed to
 * the BaseRespData mapper. parse walks the object token by token and sends each key to parseField,
 * which fills the matching field or delegates. serialize writes every settings key in a fixed
 * order, then lets the parent mapper append its own keys into the same object. The two static
 * fields are shared by all calls, and the methods keep no other state between calls.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.BooleanConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class UserGetSettingsData$$JsonObjectMapper extends JsonMapper<UserGetSettingsData> {
    /**
     * Mapper for the BaseRespData superclass, looked up once when this class is initialised.
     * parseField falls back to it for keys it does not match, and serialize uses it to append
     * inherited fields, so inherited keys are read and written without being listed here.
     */
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    /**
     * One converter instance is reused for every boolean key in both directions; because it is
     * public and static, any change to it affects all of them at once.
     */
    public static final BooleanConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanConverter();

    /**
     * Returns a filled instance when the current token (or, on a fresh parser, the first token)
     * opens an object, and null otherwise. The instance is created before that check, so any field
     * missing from the JSON keeps Java's default of false.
     */
    @Override
    public UserGetSettingsData parse(JsonParser jsonParser) throws IOException {
        UserGetSettingsData instance = new UserGetSettingsData();
        // A parser that has not been advanced yet has no current token. Stepping once puts it on
        // the first token, so the same method works at the top level and when an enclosing mapper
        // has already positioned the parser on the value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            // Each pass handles one key/value pair: the parser sits on the key, the next call
            // moves it onto the value, and parseField consumes that value. The loop stops at the
            // END_OBJECT that closes this object and leaves the parser there for the caller.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, fieldName, jsonParser);
                // If parseField left the parser on the start of an object or array it did not
                // read, this skips to the matching end so the next nextToken lands on the
                // following key. After a scalar or a fully read nested object it does nothing.
                jsonParser.skipChildren();
            }
            return instance;
        }
        // Input that is not an object yields null. For an array such as [1,2] the whole array is
        // skipped and the parser ends on its closing bracket; for a scalar such as 5 nothing more
        // is consumed.
        jsonParser.skipChildren();
        return null;
    }

    /**
     * Keys are matched by exact, case-sensitive comparison. A key repeated in the input is simply
     * assigned again, so its last value wins.
     */
    @Override
    public void parseField(UserGetSettingsData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("account_protect".equals(fieldName)) {
            // The converter's parse returns a Boolean that booleanValue() unboxes, so a null
            // result from the converter would surface here as a NullPointerException.
            instance.accountProtect = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("allow_friends_behavior".equals(fieldName)) {
            instance.allowFriendsBehavior = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("allow_mobile_recommend".equals(fieldName)) {
            instance.allowMobileRecommend = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("allow_other_save".equals(fieldName)) {
            instance.allowOtherSave = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("allow_show_map".equals(fieldName)) {
            instance.allowShowMap = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("bug_statistics".equals(fieldName)) {
            instance.bugStatistics = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("chat_bottle_on".equals(fieldName)) {
            instance.chatBottleOn = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("chat_bottle_view".equals(fieldName)) {
            instance.chatBottleView = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("chat_limit".equals(fieldName)) {
            instance.chatLimit = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("data_statistics".equals(fieldName)) {
            instance.dataStatistics = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("is_verified".equals(fieldName)) {
            instance.isVerified = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("local_logo".equals(fieldName)) {
            instance.localLogo = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("mobile_bind".equals(fieldName)) {
            instance.mobileBind = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("mobile_find".equals(fieldName)) {
            instance.mobileFind = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("night_mode".equals(fieldName)) {
            instance.nightMode = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("notice_on_at".equals(fieldName)) {
            instance.noticeOnAt = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("notice_on_brand_like".equals(fieldName)) {
            instance.noticeOnBrandLike = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("notice_on_chat".equals(fieldName)) {
            instance.noticeOnChat = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("notice_on_comment".equals(fieldName)) {
            instance.noticeOnComment = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("notice_on_follow".equals(fieldName)) {
            instance.noticeOnFollow = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("notice_on_like".equals(fieldName)) {
            instance.noticeOnLike = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("notice_on_live".equals(fieldName)) {
            instance.noticeOnLive = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("notice_on_save".equals(fieldName)) {
            instance.noticeOnSave = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("notice_on_story".equals(fieldName)) {
            instance.noticeOnStory = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("one_click_notice_witch".equals(fieldName)) {
            instance.oneClickNoticeWitch = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("only_friend_at".equals(fieldName)) {
            instance.onlyFriendAt = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("personalized_push".equals(fieldName)) {
            instance.personalizedPush = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("private_account".equals(fieldName)) {
            instance.privateAccount = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("push_sound".equals(fieldName)) {
            instance.pushSound = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("set_password".equals(fieldName)) {
            instance.setPassword = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else if ("vibrate".equals(fieldName)) {
            instance.vibrate = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
        } else {
            // Keys not listed above, including those BaseRespData declares, go to the parent
            // mapper, and what happens to keys it does not know is decided there.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    /**
     * writeStartAndEnd controls only the surrounding braces. True writes a complete object; false
     * writes just the key/value pairs, so an enclosing serializer can place them in an object it
     * has already opened.
     */
    @Override
    public void serialize(UserGetSettingsData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Every flag is written on each call, false included, because a primitive has no absent
        // state. The key and true are passed so the converter writes the key together with the
        // value. These key strings must match those in parseField exactly, or output will not
        // parse back into the same fields.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.accountProtect, "account_protect", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.allowFriendsBehavior, "allow_friends_behavior", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.allowMobileRecommend, "allow_mobile_recommend", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.allowOtherSave, "allow_other_save", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.allowShowMap, "allow_show_map", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.bugStatistics, "bug_statistics", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.chatBottleOn, "chat_bottle_on", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.chatBottleView, "chat_bottle_view", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.chatLimit, "chat_limit", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.dataStatistics, "data_statistics", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isVerified, "is_verified", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.localLogo, "local_logo", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.mobileBind, "mobile_bind", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.mobileFind, "mobile_find", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.nightMode, "night_mode", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.noticeOnAt, "notice_on_at", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.noticeOnBrandLike, "notice_on_brand_like", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.noticeOnChat, "notice_on_chat", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.noticeOnComment, "notice_on_comment", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.noticeOnFollow, "notice_on_follow", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.noticeOnLike, "notice_on_like", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.noticeOnLive, "notice_on_live", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.noticeOnSave, "notice_on_save", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.noticeOnStory, "notice_on_story", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.oneClickNoticeWitch, "one_click_notice_witch", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.onlyFriendAt, "only_friend_at", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.personalizedPush, "personalized_push", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.privateAccount, "private_account", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.pushSound, "push_sound", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.setPassword, "set_password", true, jsonGenerator);
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.vibrate, "vibrate", true, jsonGenerator);
        // Called with false so the inherited keys are written inside this same object rather than
        // as a nested one, after all the settings keys and before the closing brace.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
