/*
 * Converts a UserLevel to and from a JSON object for LoganSquare. parse steps through the object's
 * keys and hands each to parseField. parseField fills the int fields with Jackson's numeric
 * coercion, copies experience_label into onHighSpeedTip, delegates upgrade_toast to the
 * UpgradeToast mapper and passes any other key to the BaseRespData mapper. serialize writes the
 * same keys back and then appends the parent's keys into the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class UserLevel$$JsonObjectMapper extends JsonMapper<UserLevel> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    /**
     * Looked up once at class initialisation and reused to read and write the nested upgrade_toast
     * object.
     */
    private static final JsonMapper<UserLevel.UpgradeToast> USER_LEVEL_UPGRADE_TOAST_MAPPER = LoganSquare.mapperFor(UserLevel.UpgradeToast.class);

    @Override
    public UserLevel parse(JsonParser jsonParser) throws IOException {
        UserLevel instance = new UserLevel();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                parseField(instance, fieldName, jsonParser);
                // After upgrade_toast, the nested mapper leaves the parser on that object's
                // END_OBJECT, so this skip does nothing there; it only matters for nested values
                // that parseField did not consume.
                jsonParser.skipChildren();
            }
            return instance;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public void parseField(UserLevel instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("current_level_end_experience".equals(fieldName)) {
            // getValueAsInt coerces rather than rejects: a numeric string such as "42" gives 42,
            // and JSON null gives 0.
            instance.currentLevelEndExperience = jsonParser.getValueAsInt();
        } else if ("current_level_start_experience".equals(fieldName)) {
            instance.currentLevelStartExperience = jsonParser.getValueAsInt();
        } else if ("level".equals(fieldName)) {
            instance.level = jsonParser.getValueAsInt();
        } else if ("next_level".equals(fieldName)) {
            instance.nextLevel = jsonParser.getValueAsInt();
        } else if ("experience_label".equals(fieldName)) {
            // The JSON key experience_label is stored in the onHighSpeedTip field.
            // getValueAsString(null) yields the text of a scalar, and null for JSON null, an
            // object or an array.
            instance.onHighSpeedTip = jsonParser.getValueAsString(null);
        } else if ("surplus_experience".equals(fieldName)) {
            instance.surplusExperience = jsonParser.getValueAsInt();
        } else if ("total_experience".equals(fieldName)) {
            instance.totalExperience = jsonParser.getValueAsInt();
        } else if ("upgrade_progress_percentage".equals(fieldName)) {
            instance.upgradeProgressPercentage = jsonParser.getValueAsInt();
        } else if ("upgrade_toast".equals(fieldName)) {
            // A value here that is not an object makes the nested parse return null, so
            // upgradeToast ends up null.
            instance.upgradeToast = USER_LEVEL_UPGRADE_TOAST_MAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(UserLevel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("current_level_end_experience", object.currentLevelEndExperience);
        jsonGenerator.writeNumberField("current_level_start_experience", object.currentLevelStartExperience);
        jsonGenerator.writeNumberField("level", object.level);
        jsonGenerator.writeNumberField("next_level", object.nextLevel);
        // Int fields are always written, 0 included. The label and the toast are skipped when
        // null, so a key that was missing or null in the input is left out of the output rather
        // than written as null.
        if (object.onHighSpeedTip != null) {
            jsonGenerator.writeStringField("experience_label", object.onHighSpeedTip);
        }
        jsonGenerator.writeNumberField("surplus_experience", object.surplusExperience);
        jsonGenerator.writeNumberField("total_experience", object.totalExperience);
        jsonGenerator.writeNumberField("upgrade_progress_percentage", object.upgradeProgressPercentage);
        if (object.upgradeToast != null) {
            jsonGenerator.writeFieldName("upgrade_toast");
            USER_LEVEL_UPGRADE_TOAST_MAPPER.serialize(object.upgradeToast, jsonGenerator, true);
        }
        // Inherited keys go into the same object, after all of this class's own keys.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
