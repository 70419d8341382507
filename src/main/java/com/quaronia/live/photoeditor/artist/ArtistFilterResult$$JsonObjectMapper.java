/*
 * Maps ArtistFilterResult to and from JSON using the keys filter_id, pic_url and tpl_request_id.
 * Its source and filterPath fields have no key here, so parsing leaves them null and serialize
 * never writes them.
 */
package com.quaronia.live.photoeditor.artist;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistFilterResult$$JsonObjectMapper extends JsonMapper<ArtistFilterResult> {

    @Override
    public final ArtistFilterResult parse(JsonParser jsonParser) throws IOException {
        ArtistFilterResult instance = new ArtistFilterResult();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as JSON null, yields null, and its value is skipped.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Unknown keys are skipped here, including any nested object or array under them.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(ArtistFilterResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("filter_id".equals(fieldName)) {

            // A non-numeric filter_id becomes 0, and an absent one leaves the default 0.
            instance.filterId = jsonParser.getValueAsInt();

        } else if ("pic_url".equals(fieldName)) {

            instance.picUrl = jsonParser.getValueAsString((String) null);

        } else if ("tpl_request_id".equals(fieldName)) {

            instance.tplRequestId = jsonParser.getValueAsString((String) null);

        }
    }

    @Override
    public final void serialize(ArtistFilterResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Always written because it is an int; the two strings are written only when non-null.
        jsonGenerator.writeNumberField("filter_id", object.filterId);

        if (object.picUrl != null) {
            jsonGenerator.writeStringField("pic_url", object.picUrl);
        }

        if (object.tplRequestId != null) {
            jsonGenerator.writeStringField("tpl_request_id", object.tplRequestId);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
