/*
 * Maps LoginData to and from JSON for LoganSquare. parse steps through the top-level object and
 * hands each value to parseField, which matches twelve key names and passes any other name to the
 * BaseRespData mapper; the nested user object goes through the User.Pojo mapper. serialize always
 * writes the boolean and number fields, writes the string and user fields only when non-null, then
 * appends the parent's fields into the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LoginData$$JsonObjectMapper extends JsonMapper<LoginData> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(com.quaronia.common.http.model.BaseRespData.class);
    private static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.quaronia.live.data.enumerable.User.Pojo.class);

    @Override
    public LoginData parse(JsonParser jsonParser) throws IOException {
        LoginData instance = new LoginData();
        // Advance only when the parser has not started, so a parser already on a nested object
        // keeps its position.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object top-level value is skipped and parse returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LoginData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("follow_switch".equals(fieldName)) {
            // getBooleanValue accepts only true or false tokens; a JSON null, a string such as
            // "true" or a number throws and aborts the whole parse.
            instance.followSwitch = jsonParser.getBooleanValue();
        } else if ("has_bind".equals(fieldName)) {
            instance.hasBind = jsonParser.getBooleanValue();
        } else if ("home_selected_index".equals(fieldName)) {
            // Needs a numeric token in int range; a JSON null or a string throws, unlike the
            // string fields, where null simply becomes null.
            instance.homeSelectedIndex = jsonParser.getIntValue();
        } else if ("living_selected_index".equals(fieldName)) {
            instance.livingSelectedIndex = jsonParser.getIntValue();
        } else if ("msg".equals(fieldName)) {
            // A JSON null gives null; a number gives its text.
            instance.msg = jsonParser.getValueAsString(null);
        } else if ("need_bind_phone".equals(fieldName)) {
            instance.needBindPhone = jsonParser.getValueAsString(null);
        } else if ("need_goto_bind".equals(fieldName)) {
            instance.needGotoBind = jsonParser.getBooleanValue();
        } else if ("register_switch".equals(fieldName)) {
            instance.registerSwitch = jsonParser.getBooleanValue();
        } else if ("tabbar_selected_index".equals(fieldName)) {
            instance.tabbarSelectedIndex = jsonParser.getIntValue();
        } else if ("token".equals(fieldName)) {
            instance.token = jsonParser.getValueAsString(null);
        } else if ("uid".equals(fieldName)) {
            // uid is read as a long; a number outside long range throws.
            instance.uid = jsonParser.getLongValue();
        } else if ("user".equals(fieldName)) {
            // A non-object value such as null makes the User.Pojo mapper return null, leaving user
            // null.
            instance.user = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(LoginData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields are written unconditionally, so an unset instance still emits false and
        // 0 for each.
        jsonGenerator.writeBooleanField("follow_switch", object.followSwitch);
        jsonGenerator.writeBooleanField("has_bind", object.hasBind);
        jsonGenerator.writeNumberField("home_selected_index", object.homeSelectedIndex);
        jsonGenerator.writeNumberField("living_selected_index", object.livingSelectedIndex);
        // A null msg omits the key instead of writing JSON null.
        if (object.msg != null) {
            jsonGenerator.writeStringField("msg", object.msg);
        }
        if (object.needBindPhone != null) {
            jsonGenerator.writeStringField("need_bind_phone", object.needBindPhone);
        }
        jsonGenerator.writeBooleanField("need_goto_bind", object.needGotoBind);
        jsonGenerator.writeBooleanField("register_switch", object.registerSwitch);
        jsonGenerator.writeNumberField("tabbar_selected_index", object.tabbarSelectedIndex);
        if (object.token != null) {
            jsonGenerator.writeStringField("token", object.token);
        }
        // uid is written even when it is the default 0.
        jsonGenerator.writeNumberField("uid", object.uid);
        // getUser simply returns the user field, so this is the same null check as on the field.
        if (object.getUser() != null) {
            jsonGenerator.writeFieldName("user");
            COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.getUser(), jsonGenerator, true);
        }
        // Parent fields are merged with writeStartAndEnd false so no second pair of braces is
        // written.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
