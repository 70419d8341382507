/*
 * LoganSquare mapper between JSON and PasterLibrary.DataPojo, with the keys categories,
 * topPackages and version. parse reads an object field by field through parseField; the two lists
 * are built element by element by the PasterCategory.Pojo and PasterPackage.Pojo mappers kept in
 * static fields, and serialize writes them back through the same mappers.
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

public final class PasterLibrary$DataPojo$$JsonObjectMapper extends JsonMapper<PasterLibrary.DataPojo> {
    /**
     * Both element mappers are resolved once at class load and reused for every list element.
     */
    public static final JsonMapper<PasterPackage.Pojo> PASTERPACKAGE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterPackage.Pojo.class);
    public static final JsonMapper<PasterCategory.Pojo> PASTERCATEGORY_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterCategory.Pojo.class);

    @Override
    public PasterLibrary.DataPojo parse(JsonParser jsonParser) throws IOException {
        PasterLibrary.DataPojo dataPojo = new PasterLibrary.DataPojo();
        // Fetches the first token when parsing starts on a fresh parser.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A top-level value other than an object, for example null or a number, is skipped and
        // gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(dataPojo, fieldName, jsonParser);
            // After parseField the parser sits on the value's last token; skipChildren passes over
            // any unread object or array so the next nextToken lands on the following key or on
            // END_OBJECT.
            jsonParser.skipChildren();
        }
        return dataPojo;
    }

    @Override
    public void parseField(PasterLibrary.DataPojo dataPojo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("categories".equals(fieldName)) {
            // A JSON array is read into a new list, one category per element; "categories":[]
            // gives an empty list, while "categories":null sets the field to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<PasterCategory.Pojo> categoryList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    categoryList.add(PASTERCATEGORY_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                dataPojo.categories = categoryList;
                return;
            }
            dataPojo.categories = null;
        } else if ("topPackages".equals(fieldName)) {
            // topPackages follows the same rule, keeping packages in JSON order.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<PasterPackage.Pojo> packageList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    packageList.add(PASTERPACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                dataPojo.topPackages = packageList;
                return;
            }
            dataPojo.topPackages = null;
        } else if ("version".equals(fieldName)) {
            // A number is kept as its text, so "version":2 becomes "2", and a JSON null becomes
            // null.
            dataPojo.version = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(PasterLibrary.DataPojo dataPojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<PasterCategory.Pojo> categoryList = dataPojo.categories;
        // A null list writes no key at all, while an empty list writes an empty array.
        if (categoryList != null) {
            jsonGenerator.writeFieldName("categories");
            jsonGenerator.writeStartArray();
            for (PasterCategory.Pojo pasterCategory$Pojo : categoryList) {
                // Null elements are skipped, so the written array can be shorter than the list.
                if (pasterCategory$Pojo != null) {
                    PASTERCATEGORY_POJO__JSONOBJECTMAPPER.serialize(pasterCategory$Pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<PasterPackage.Pojo> packageList = dataPojo.topPackages;
        if (packageList != null) {
            jsonGenerator.writeFieldName("topPackages");
            jsonGenerator.writeStartArray();
            for (PasterPackage.Pojo pojo : packageList) {
                if (pojo != null) {
                    PASTERPACKAGE_POJO__JSONOBJECTMAPPER.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // version is omitted when null.
        if (dataPojo.version != null) {
            jsonGenerator.writeStringField("version", dataPojo.version);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
