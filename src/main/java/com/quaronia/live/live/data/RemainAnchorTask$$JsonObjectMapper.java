package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for RemainAnchorTask. is_show goes through BooleanTypeConverter in both directions rather
 * than a plain boolean read.
 */
public final class RemainAnchorTask$$JsonObjectMapper extends JsonMapper<RemainAnchorTask> {
    /**
     * A single converter instance is shared by parse and serialize.
     */
    public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

    @Override
    public RemainAnchorTask parse(JsonParser jsonParser) throws IOException {
        RemainAnchorTask remainAnchorTask = new RemainAnchorTask();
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
            parseField(remainAnchorTask, fieldName, jsonParser);
            jsonParser.N();
        }
        return remainAnchorTask;
    }

    @Override
    public void parseField(RemainAnchorTask remainAnchorTask, String fieldName, JsonParser jsonParser) throws IOException {
        if ("is_show".equals(fieldName)) {
            remainAnchorTask.isShow = booleanConverter.parse(jsonParser).booleanValue();
        }
    }

    @Override
    public void serialize(RemainAnchorTask remainAnchorTask, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // is_show is always written, false included, because the field is a primitive.
        booleanConverter.serialize(remainAnchorTask.isShow, "is_show", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
