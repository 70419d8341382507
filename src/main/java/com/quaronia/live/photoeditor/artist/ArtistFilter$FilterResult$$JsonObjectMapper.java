/*
 * Reads and writes ArtistFilter.FilterResult as JSON with LoganSquare over a Jackson streaming
 * parser or generator. parse walks one JSON object and hands each field to parseField, which
 * handles only the data key and delegates it to the PojoList mapper; serialize writes data back
 * through that same mapper.
 */
package com.quaronia.live.photoeditor.artist;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistFilter$FilterResult$$JsonObjectMapper extends JsonMapper<ArtistFilter.FilterResult> {
    /**
     * Looked up once when the class loads and shared by parse and serialize.
     */
    private static final JsonMapper<ArtistFilter.PojoList> pojoListMapper =

        LoganSquare.mapperFor(ArtistFilter.PojoList.class);


    @Override
    public final ArtistFilter.FilterResult parse(JsonParser jsonParser) throws IOException {
        ArtistFilter.FilterResult instance = new ArtistFilter.FilterResult();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null, array or scalar here is skipped entirely and yields null rather than an
        // empty result.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the value of any field parseField ignored when that value is an object or
            // array; after a handled data object the parser sits on its END_OBJECT, where
            // skipChildren does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ArtistFilter.FilterResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {

            instance.data = pojoListMapper.parse(jsonParser);

        }
    }

    @Override
    public final void serialize(ArtistFilter.FilterResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null data field is left out rather than written as JSON null.
        if (object.data != null) {
            jsonGenerator.writeFieldName("data");

            pojoListMapper.serialize(object.data, jsonGenerator, true);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
