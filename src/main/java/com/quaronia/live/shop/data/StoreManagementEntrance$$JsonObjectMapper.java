package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Only status_desc is a nested object; the other three fields are plain strings.
 */
public final class StoreManagementEntrance$$JsonObjectMapper extends JsonMapper<StoreManagementEntrance> {
    public static final JsonMapper<StringWithLan> statusDescMapper = LoganSquare.mapperFor(StringWithLan.class);

    @Override
    public StoreManagementEntrance parse(JsonParser jsonParser) throws IOException {
        StoreManagementEntrance instance = new StoreManagementEntrance();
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
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(StoreManagementEntrance instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("agreement".equals(fieldName)) {
            instance.agreement = jsonParser.K(null);
        } else if ("status".equals(fieldName)) {
            instance.status = jsonParser.K(null);
        } else if ("status_desc".equals(fieldName)) {
            // A non-object status_desc makes the nested mapper return null, which leaves
            // statusDesc null.
            instance.statusDesc = statusDescMapper.parse(jsonParser);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(StoreManagementEntrance object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        if (object.agreement != null) {
            jsonGenerator.M("agreement", object.agreement);
        }
        if (object.status != null) {
            jsonGenerator.M("status", object.status);
        }
        if (object.statusDesc != null) {
            jsonGenerator.l("status_desc");
            statusDescMapper.serialize(object.statusDesc, jsonGenerator, true);
        }
        if (object.title != null) {
            jsonGenerator.M("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
