/*
 * Reads and writes PasterLibraryV2 as JSON. parse walks the object's keys and hands each value to
 * parseField. parseField builds the categories list itself and passes every other key to the
 * BaseRespData mapper. serialize writes categories first, then the parent's fields inside the same
 * braces.
 */
package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

/**
 * Maps PasterLibraryV2. Category entries go through the mapper for their own type; other keys go to
 * the BaseRespData mapper.
 */
public final class PasterLibraryV2$$JsonObjectMapper extends JsonMapper<PasterLibraryV2> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<PasterCategory.Pojo> PASTERCATEGORY_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterCategory.Pojo.class);

    @Override
    public PasterLibraryV2 parse(JsonParser jsonParser) throws IOException {
        PasterLibraryV2 library = new PasterLibraryV2();
        // A parser that has not been advanced yet has no current token, so it is moved to the
        // first one before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object is skipped whole and yields null rather than an empty
        // library.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key onto its value, which is where parseField expects the parser to
            // be.
            jsonParser.nextToken();
            parseField(library, fieldName, jsonParser);
            // Skips a nested object or array that parseField left unread, such as categories given
            // as an object, so the loop resumes at the next key.
            jsonParser.skipChildren();
        }
        return library;
    }

    @Override
    public void parseField(PasterLibraryV2 library, String fieldName, JsonParser jsonParser) throws IOException {
        if ("categories".equals(fieldName)) {
            // Only an array is read; any other value leaves categories null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<PasterCategory.Pojo> categoryList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    categoryList.add(PASTERCATEGORY_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                library.categories = categoryList;
                return;
            }
            library.categories = null;
        } else {
            parentObjectMapper.parseField(library, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(PasterLibraryV2 library, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<PasterCategory.Pojo> categoryList = library.categories;
        if (categoryList != null) {
            jsonGenerator.writeFieldName("categories");
            jsonGenerator.writeStartArray();
            for (PasterCategory.Pojo pojo : categoryList) {
                // Null entries are dropped on write, so a list holding one category and one null
                // writes a one-element array.
                if (pojo != null) {
                    PASTERCATEGORY_POJO__JSONOBJECTMAPPER.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // False keeps the parent from opening its own object, so its fields land beside
        // categories.
        parentObjectMapper.serialize(library, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
