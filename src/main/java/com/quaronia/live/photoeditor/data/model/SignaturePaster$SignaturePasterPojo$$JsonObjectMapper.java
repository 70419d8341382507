/*
 * LoganSquare mapper for SignaturePaster.SignaturePasterPojo: the title, coverPic and loadingText
 * strings, the allPasters and recentlyUsed sticker lists, and a single newestPasters package.
 * parse walks the object and dispatches each key in parseField; list elements go through the
 * Sticker mapper and newestPasters through the PasterPackage.Pojo mapper, both kept in static
 * fields. serialize writes the keys in the order parseField checks them, leaving out null values.
 */
package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Sticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SignaturePaster$SignaturePasterPojo$$JsonObjectMapper extends JsonMapper<SignaturePaster.SignaturePasterPojo> {
    /**
     * Resolved once at class load; the Sticker mapper serves both lists.
     */
    public static final JsonMapper<PasterPackage.Pojo> PASTERPACKAGE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterPackage.Pojo.class);
    public static final JsonMapper<Sticker> STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);

    @Override
    public SignaturePaster.SignaturePasterPojo parse(JsonParser jsonParser) throws IOException {
        SignaturePaster.SignaturePasterPojo signaturePasterPojo = new SignaturePaster.SignaturePasterPojo();
        // Fetches the first token for a fresh parser.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, such as JSON null, gives null; the DataPojo mapper then stores that
        // null as its data.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(signaturePasterPojo, fieldName, jsonParser);
            // Passes over nested content left unread, such as an object under an unknown key,
            // keeping the parser aligned on the next key.
            jsonParser.skipChildren();
        }
        return signaturePasterPojo;
    }

    @Override
    public void parseField(SignaturePaster.SignaturePasterPojo signaturePasterPojo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("allPasters".equals(fieldName)) {
            // An array is rebuilt element by element; any other value, null included, sets
            // allPasters to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Sticker> allList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    allList.add(STICKER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                signaturePasterPojo.allPasters = allList;
                return;
            }
            signaturePasterPojo.allPasters = null;
        } else if ("coverPic".equals(fieldName)) {
            // String fields read a JSON null as null and a number as its text.
            signaturePasterPojo.coverPic = jsonParser.getValueAsString(null);
        } else if ("loadingText".equals(fieldName)) {
            signaturePasterPojo.loadingText = jsonParser.getValueAsString(null);
        } else if ("newestPasters".equals(fieldName)) {
            // newestPasters is a single object, not an array, parsed from its start token by the
            // package mapper.
            signaturePasterPojo.newestPasters = PASTERPACKAGE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("recentlyUsed".equals(fieldName)) {
            // recentlyUsed follows the same array rule as allPasters, so "recentlyUsed":[] gives
            // an empty list and a missing key leaves the field null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Sticker> recentList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    recentList.add(STICKER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                signaturePasterPojo.recentlyUsed = recentList;
                return;
            }
            signaturePasterPojo.recentlyUsed = null;
        } else if ("title".equals(fieldName)) {
            signaturePasterPojo.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SignaturePaster.SignaturePasterPojo signaturePasterPojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<Sticker> allList = signaturePasterPojo.allPasters;
        if (allList != null) {
            jsonGenerator.writeFieldName("allPasters");
            jsonGenerator.writeStartArray();
            // Null stickers are skipped: a list [s1, null] is written as a one-element array.
            for (Sticker sticker : allList) {
                if (sticker != null) {
                    STICKER__JSONOBJECTMAPPER.serialize(sticker, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (signaturePasterPojo.coverPic != null) {
            jsonGenerator.writeStringField("coverPic", signaturePasterPojo.coverPic);
        }
        if (signaturePasterPojo.loadingText != null) {
            jsonGenerator.writeStringField("loadingText", signaturePasterPojo.loadingText);
        }
        // newestPasters is written as a nested object only when present.
        if (signaturePasterPojo.newestPasters != null) {
            jsonGenerator.writeFieldName("newestPasters");
            PASTERPACKAGE_POJO__JSONOBJECTMAPPER.serialize(signaturePasterPojo.newestPasters, jsonGenerator, true);
        }
        List<Sticker> recentList = signaturePasterPojo.recentlyUsed;
        if (recentList != null) {
            jsonGenerator.writeFieldName("recentlyUsed");
            jsonGenerator.writeStartArray();
            for (Sticker recentSticker : recentList) {
                if (recentSticker != null) {
                    STICKER__JSONOBJECTMAPPER.serialize(recentSticker, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (signaturePasterPojo.title != null) {
            jsonGenerator.writeStringField("title", signaturePasterPojo.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
