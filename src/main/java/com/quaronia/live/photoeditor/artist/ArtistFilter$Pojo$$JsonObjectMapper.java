/*
 * Maps ArtistFilter.Pojo to and from JSON objects with the keys cover_pic, filter_id and
 * filter_name. parse drives the same object loop as the other mappers, and parseField fills one
 * field per key.
 */
package com.quaronia.live.photoeditor.artist;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistFilter$Pojo$$JsonObjectMapper extends JsonMapper<ArtistFilter.Pojo> {

    @Override
    public final ArtistFilter.Pojo parse(JsonParser jsonParser) throws IOException {
        ArtistFilter.Pojo instance = new ArtistFilter.Pojo();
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
    public final void parseField(ArtistFilter.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("cover_pic".equals(fieldName)) {

            // Returns null rather than throwing when the value is not a scalar, for example JSON
            // null.
            instance.coverPic = jsonParser.getValueAsString((String) null);

        } else if ("filter_id".equals(fieldName)) {

            // A non-numeric value gives 0; for example "filter_id":"7" gives 7 and "filter_id":"x"
            // gives 0, and an absent key leaves the int at 0.
            instance.filterId = jsonParser.getValueAsInt();

        } else if ("filter_name".equals(fieldName)) {

            instance.filterName = jsonParser.getValueAsString((String) null);

        }
    }

    @Override
    public final void serialize(ArtistFilter.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.coverPic != null) {
            jsonGenerator.writeStringField("cover_pic", object.coverPic);
        }

        // filter_id is an int, so it is always written, 0 included, while the two strings are
        // omitted when null.
        jsonGenerator.writeNumberField("filter_id", object.filterId);

        if (object.filterName != null) {
            jsonGenerator.writeStringField("filter_name", object.filterName);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
