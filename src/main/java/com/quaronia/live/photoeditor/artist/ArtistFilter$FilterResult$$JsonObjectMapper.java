package com.quaronia.live.photoeditor.artist;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for the {"data": {...}} envelope. The nested object is handed to the PojoList mapper.
 */
public final class ArtistFilter$FilterResult$$JsonObjectMapper extends JsonMapper<ArtistFilter.FilterResult> {
    private static final JsonMapper<ArtistFilter.PojoList> pojoListMapper =

        LoganSquare.mapperFor(ArtistFilter.PojoList.class);


    @Override
    public final ArtistFilter.FilterResult parse(JsonParser jsonParser) throws IOException {
        ArtistFilter.FilterResult instance = new ArtistFilter.FilterResult();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // Input that does not start with an object yields null, not an empty instance. Callers
        // must check for null.
        if (jsonParser.d() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public final void parseField(ArtistFilter.FilterResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys are ignored. A "data" value that is not an object leaves data null.
        if ("data".equals(fieldName)) {

            instance.data = pojoListMapper.parse(jsonParser);

        }
    }

    @Override
    public final void serialize(ArtistFilter.FilterResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }

        // A null data is omitted rather than written as JSON null.
        if (object.data != null) {
            jsonGenerator.a("data");

            pojoListMapper.serialize(object.data, jsonGenerator, true);
        }

        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
