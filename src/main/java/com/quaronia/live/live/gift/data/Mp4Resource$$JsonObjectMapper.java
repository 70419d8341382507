/*
 * Maps Mp4Resource to and from JSON. parse walks one object's fields, and parseField copies each
 * known key into the instance through its setters, except show_type, which is set on the field
 * directly. serialize writes the string fields only when non-null and always writes lid. Unknown
 * keys are ignored, with skipChildren in parse stepping over their nested values.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class Mp4Resource$$JsonObjectMapper extends JsonMapper<Mp4Resource> {

    @Override
    public Mp4Resource parse(JsonParser jsonParser) throws IOException {
        Mp4Resource instance = new Mp4Resource();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input such as JSON null returns null instead of an empty Mp4Resource.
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
    public void parseField(Mp4Resource instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            instance.setAvatar(jsonParser.getValueAsString(null));
        } else if ("prop_bullet_bg_color".equals(fieldName)) {
            instance.setPropBulletBgColor(jsonParser.getValueAsString(null));
        } else if ("icon".equals(fieldName)) {
            instance.setIcon(jsonParser.getValueAsString(null));
        } else if ("lid".equals(fieldName)) {
            // getValueAsLong gives 0 for JSON null or a string that is not a number, and an absent
            // key also leaves 0.
            instance.setLid(jsonParser.getValueAsLong());
        } else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        } else if ("show_type".equals(fieldName)) {
            instance.showType = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString(null));
        } else if ("resource".equals(fieldName) || "mp4_resource".equals(fieldName)) {
            instance.setResource(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Mp4Resource object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getAvatar() != null) {
            jsonGenerator.writeStringField("avatar", object.getAvatar());
        }

        if (object.getPropBulletBgColor() != null) {
            jsonGenerator.writeStringField("prop_bullet_bg_color", object.getPropBulletBgColor());

        }
        if (object.getIcon() != null) {
            jsonGenerator.writeStringField("icon", object.getIcon());
        }

        // lid is a primitive, so it is written even when 0.
        jsonGenerator.writeNumberField("lid", object.getLid());

        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }

        if (object.showType != null) {
            jsonGenerator.writeStringField("show_type", object.showType);
        }

        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }

        // Only the key resource is written, so a value read from mp4_resource is written back
        // under resource.
        if (object.getResource() != null) {
            jsonGenerator.writeStringField("resource", object.getResource());
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
