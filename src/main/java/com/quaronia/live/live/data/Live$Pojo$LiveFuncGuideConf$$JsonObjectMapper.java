package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * DO NOT EDIT. This file is auto-generated
 */
public final class Live$Pojo$LiveFuncGuideConf$$JsonObjectMapper extends JsonMapper<Live.Pojo.LiveFuncGuideConf> {


    @Override
    public Live.Pojo.LiveFuncGuideConf parse(JsonParser jsonParser) throws IOException {
        Live.Pojo.LiveFuncGuideConf object = new Live.Pojo.LiveFuncGuideConf();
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
            parseField(object, fieldName, jsonParser);
            jsonParser.N();
        }
        return object;
    }

    @Override
    public void parseField(Live.Pojo.LiveFuncGuideConf object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            object.id = jsonParser.I();
        } else if ("image_height".equals(fieldName)) {
            object.imageHeight = jsonParser.G();
        } else if ("image_url".equals(fieldName)) {
            object.imageUrl = jsonParser.K(null);
        } else if ("image_width".equals(fieldName)) {
            object.imageWidth = jsonParser.G();
        } else if ("popopen_time".equals(fieldName)) {
            object.popopenTime = jsonParser.G();
        } else if ("popopen_type".equals(fieldName)) {
            object.popopenType = jsonParser.G();
        }
    }

    @Override
    public void serialize(Live.Pojo.LiveFuncGuideConf object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        jsonGenerator.E("id", object.id);
        jsonGenerator.C("image_height", object.imageHeight);
        if (object.imageUrl != null) {
            jsonGenerator.M("image_url", object.imageUrl);
        }
        jsonGenerator.C("image_width", object.imageWidth);
        jsonGenerator.C("popopen_time", object.popopenTime);
        jsonGenerator.C("popopen_type", object.popopenType);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
