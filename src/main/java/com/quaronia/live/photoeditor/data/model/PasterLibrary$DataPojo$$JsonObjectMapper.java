package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps PasterLibrary.DataPojo. Category and package entries go through the mappers for their own
 * types.
 */
public final class PasterLibrary$DataPojo$$JsonObjectMapper extends JsonMapper<PasterLibrary.DataPojo> {
    public static final JsonMapper<PasterPackage.Pojo> PASTERPACKAGE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterPackage.Pojo.class);
    public static final JsonMapper<PasterCategory$Pojo> PASTERCATEGORY_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterCategory$Pojo.class);

    @Override
    public PasterLibrary.DataPojo parse(JsonParser jsonParser) throws IOException {
        PasterLibrary.DataPojo dataPojo = new PasterLibrary.DataPojo();
        if (jsonParser.g() == null) {
            jsonParser.j0();
        }
        // Input that is not a JSON object yields null, not an empty DataPojo.
        if (jsonParser.g() != JsonToken.START_OBJECT) {
            jsonParser.k0();
            return null;
        }
        while (jsonParser.j0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.j0();
            parseField(dataPojo, fieldName, jsonParser);
            jsonParser.k0();
        }
        return dataPojo;
    }

    @Override
    public void parseField(PasterLibrary.DataPojo dataPojo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("categories".equals(fieldName)) {
            // Only an array is read. Any other value, including a JSON null, leaves categories
            // null.
            if (jsonParser.g() == JsonToken.START_ARRAY) {
                ArrayList<PasterCategory$Pojo> categoryList = new ArrayList<>();
                while (jsonParser.j0() != JsonToken.END_ARRAY) {
                    categoryList.add(PASTERCATEGORY_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                dataPojo.categories = categoryList;
                return;
            }
            dataPojo.categories = null;
        } else if ("topPackages".equals(fieldName)) {
            // topPackages follows the same rule as categories: a non-array value sets it to null.
            if (jsonParser.g() == JsonToken.START_ARRAY) {
                ArrayList<PasterPackage.Pojo> packageList = new ArrayList<>();
                while (jsonParser.j0() != JsonToken.END_ARRAY) {
                    packageList.add(PASTERPACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                dataPojo.topPackages = packageList;
                return;
            }
            dataPojo.topPackages = null;
        } else if ("version".equals(fieldName)) {
            dataPojo.version = jsonParser.h0(null);
        }
    }

    @Override
    public void serialize(PasterLibrary.DataPojo dataPojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.e0();
        }
        // Each list is written only when non-null. An empty list still produces an empty array
        // under its key.
        List<PasterCategory$Pojo> categoryList = dataPojo.categories;
        if (categoryList != null) {
            jsonGenerator.l("categories");
            jsonGenerator.d0();
            for (PasterCategory$Pojo pasterCategory$Pojo : categoryList) {
                // Null entries are skipped, so the written array can be shorter than the list.
                if (pasterCategory$Pojo != null) {
                    PASTERCATEGORY_POJO__JSONOBJECTMAPPER.serialize(pasterCategory$Pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        List<PasterPackage.Pojo> packageList = dataPojo.topPackages;
        if (packageList != null) {
            jsonGenerator.l("topPackages");
            jsonGenerator.d0();
            for (PasterPackage.Pojo pojo : packageList) {
                if (pojo != null) {
                    PASTERPACKAGE_POJO__JSONOBJECTMAPPER.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        // version is left out entirely when null rather than written as a JSON null.
        if (dataPojo.version != null) {
            jsonGenerator.g0("version", dataPojo.version);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
