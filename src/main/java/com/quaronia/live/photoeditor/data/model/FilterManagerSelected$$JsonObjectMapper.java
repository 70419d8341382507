/*
 * Reads and writes FilterManagerSelected as a JSON object with the keys id, index, isChecked and
 * name, using Jackson's streaming parser and generator. parse walks the object's fields and hands
 * each value to parseField; serialize writes the same keys back.
 */
package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FilterManagerSelected$$JsonObjectMapper extends JsonMapper<FilterManagerSelected> {
    @Override
    public FilterManagerSelected parse(JsonParser jsonParser) throws IOException {
        FilterManagerSelected filterManagerSelected = new FilterManagerSelected();
        // A parser that has read nothing yet sits on no token, so the first token is fetched
        // before checking for the object start.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as a JSON null or an array, is skipped whole and
        // yields null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(filterManagerSelected, fieldName, jsonParser);
            // Skips a nested object or array left unread, so in {"id":3,"extra":{"a":1}} the
            // unknown key is passed over and only id becomes 3.
            jsonParser.skipChildren();
        }
        return filterManagerSelected;
    }

    @Override
    public void parseField(FilterManagerSelected filterManagerSelected, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // Unknown keys match no branch and leave the instance unchanged; the lenient getter
            // turns a non-numeric id into 0.
            filterManagerSelected.setId(jsonParser.getValueAsInt());
        } else if ("index".equals(fieldName)) {
            filterManagerSelected.setIndex(jsonParser.getValueAsInt());
        } else if ("isChecked".equals(fieldName)) {
            filterManagerSelected.setChecked(jsonParser.getValueAsBoolean());
        } else if ("name".equals(fieldName)) {
            filterManagerSelected.setName(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(FilterManagerSelected filterManagerSelected, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The primitives are always written; name is left out when null, so a null name stays
        // absent rather than becoming JSON null.
        jsonGenerator.writeNumberField("id", filterManagerSelected.getId());
        jsonGenerator.writeNumberField("index", filterManagerSelected.getIndex());
        jsonGenerator.writeBooleanField("isChecked", filterManagerSelected.isChecked());
        if (filterManagerSelected.getName() != null) {
            jsonGenerator.writeStringField("name", filterManagerSelected.getName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
