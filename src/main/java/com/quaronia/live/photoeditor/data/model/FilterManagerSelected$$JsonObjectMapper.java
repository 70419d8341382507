package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class FilterManagerSelected$$JsonObjectMapper extends JsonMapper<FilterManagerSelected> {
    @Override
    public FilterManagerSelected parse(JsonParser jsonParser) throws IOException {
        FilterManagerSelected filterManagerSelected = new FilterManagerSelected();
        if (jsonParser.g() == null) {
            jsonParser.j0();
        }
        // Input that does not start as a JSON object yields null, not an empty model.
        if (jsonParser.g() != JsonToken.START_OBJECT) {
            jsonParser.k0();
            return null;
        }
        while (jsonParser.j0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.j0();
            parseField(filterManagerSelected, fieldName, jsonParser);
            jsonParser.k0();
        }
        return filterManagerSelected;
    }

    /**
     * Unknown keys are ignored. Absent keys leave the Java defaults: 0, false and null.
     */
    @Override
    public void parseField(FilterManagerSelected filterManagerSelected, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            filterManagerSelected.setId(jsonParser.d0());
        } else if ("index".equals(fieldName)) {
            filterManagerSelected.setIndex(jsonParser.d0());
        } else if ("isChecked".equals(fieldName)) {
            filterManagerSelected.setChecked(jsonParser.X());
        } else if ("name".equals(fieldName)) {
            filterManagerSelected.setName(jsonParser.h0(null));
        }
    }

    @Override
    public void serialize(FilterManagerSelected filterManagerSelected, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // This method opens and closes the object itself only when writeStartAndEnd is true.
        if (writeStartAndEnd) {
            jsonGenerator.e0();
        }
        // id, index and isChecked are always written, even at their defaults. name is left out
        // when null.
        jsonGenerator.b0("id", filterManagerSelected.getId());
        jsonGenerator.b0("index", filterManagerSelected.getIndex());
        jsonGenerator.e("isChecked", filterManagerSelected.isChecked());
        if (filterManagerSelected.getName() != null) {
            jsonGenerator.g0("name", filterManagerSelected.getName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
