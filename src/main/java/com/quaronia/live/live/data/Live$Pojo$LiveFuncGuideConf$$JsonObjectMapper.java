package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * DO NOT EDIT. This file is auto-generated
 */
public final class Live$Pojo$LiveFuncGuideConf$$JsonObjectMapper extends JsonMapper<Live.Pojo.LiveFuncGuideConf> {


    @Override
    public Live.Pojo.LiveFuncGuideConf parse(JsonParser jsonParser) throws IOException {
        Live.Pojo.LiveFuncGuideConf object = new Live.Pojo.LiveFuncGuideConf();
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
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(Live.Pojo.LiveFuncGuideConf object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            object.id = jsonParser.getValueAsLong();
        } else if ("image_height".equals(fieldName)) {
            object.imageHeight = jsonParser.getValueAsInt();
        } else if ("image_url".equals(fieldName)) {
            object.imageUrl = jsonParser.getValueAsString(null);
        } else if ("image_width".equals(fieldName)) {
            object.imageWidth = jsonParser.getValueAsInt();
        } else if ("popopen_time".equals(fieldName)) {
            object.popopenTime = jsonParser.getValueAsInt();
        } else if ("popopen_type".equals(fieldName)) {
            object.popopenType = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(Live.Pojo.LiveFuncGuideConf object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("id", object.id);
        jsonGenerator.writeNumberField("image_height", object.imageHeight);
        if (object.imageUrl != null) {
            jsonGenerator.writeStringField("image_url", object.imageUrl);
        }
        jsonGenerator.writeNumberField("image_width", object.imageWidth);
        jsonGenerator.writeNumberField("popopen_time", object.popopenTime);
        jsonGenerator.writeNumberField("popopen_type", object.popopenType);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
