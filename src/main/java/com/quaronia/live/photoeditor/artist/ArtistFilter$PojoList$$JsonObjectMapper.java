/*
 * Maps ArtistFilter.PojoList, a wrapper around the filters array, to and from JSON. parseField
 * turns the filters array into a list by handing each element to the shared Pojo mapper, and
 * serialize writes the list back through that same mapper.
 */
package com.quaronia.live.photoeditor.artist;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistFilter$PojoList$$JsonObjectMapper extends JsonMapper<ArtistFilter.PojoList> {
    private static final JsonMapper<ArtistFilter.Pojo> pojoMapper =

        LoganSquare.mapperFor(ArtistFilter.Pojo.class);


    @Override
    public final ArtistFilter.PojoList parse(JsonParser jsonParser) throws IOException {
        ArtistFilter.PojoList instance = new ArtistFilter.PojoList();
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
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ArtistFilter.PojoList instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("filters".equals(fieldName)) {

            // Anything other than an array, such as "filters": null, sets filters to null rather
            // than to an empty list.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                instance.filters = null;
                return;
            }
            ArrayList<ArtistFilter.Pojo> collection1 = new ArrayList<>();
            // Each element is parsed in place. A non-object element such as null makes pojoMapper
            // return null, which is added as a null entry, so [{"filter_id":3}, null] gives a list
            // of two.
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                collection1.add(pojoMapper.parse(jsonParser));
            }
            instance.filters = collection1;

        }
    }

    @Override
    public final void serialize(ArtistFilter.PojoList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        List<ArtistFilter.Pojo> lista = object.filters;
        if (lista != null) {
            jsonGenerator.writeFieldName("filters");
            jsonGenerator.writeStartArray();
            for (ArtistFilter.Pojo element : lista) {
                // Null entries are skipped, so the two-entry list above serializes as a
                // one-element array.
                if (element != null) {

                    pojoMapper.serialize(element, jsonGenerator, true);

                }
            }
            jsonGenerator.writeEndArray();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
