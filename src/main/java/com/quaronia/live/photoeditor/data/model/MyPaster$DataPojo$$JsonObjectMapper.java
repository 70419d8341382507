/*
 * LoganSquare mapper that reads and writes MyPaster.DataPojo as a JSON object with back_pic,
 * historyPasters, intro_cn, pasters and uid. parse walks the fields and calls parseField for each;
 * the two sticker lists are read and written element by element through the Sticker mapper held in
 * a static field. serialize emits the keys in the same order as parseField checks them, leaving
 * out null strings and null lists.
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

public final class MyPaster$DataPojo$$JsonObjectMapper extends JsonMapper<MyPaster.DataPojo> {
    /**
     * Looked up once when the class loads and shared by parsing and serializing of both lists.
     */
    public static final JsonMapper<Sticker> STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);

    @Override
    public MyPaster.DataPojo parse(JsonParser jsonParser) throws IOException {
        MyPaster.DataPojo dataPojo = new MyPaster.DataPojo();
        // Fetches the first token when the parser is fresh.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, JSON null included, yields null rather than a DataPojo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(dataPojo, fieldName, jsonParser);
            // Skips nested values parseField left unread, such as an object under an unknown key;
            // after a list has been read the parser rests on its END_ARRAY, so nothing more is
            // skipped.
            jsonParser.skipChildren();
        }
        return dataPojo;
    }

    @Override
    public void parseField(MyPaster.DataPojo dataPojo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("back_pic".equals(fieldName)) {
            // getValueAsString(null) returns null for a JSON null and the text of a number, so
            // back_pic: 5 becomes "5".
            dataPojo.backPic = jsonParser.getValueAsString(null);
        } else if ("historyPasters".equals(fieldName)) {
            // Each loop step moves onto the next element and lets the Sticker mapper parse it from
            // there; [s1, s2] gives a two-item list and [] an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Sticker> historyList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    historyList.add(STICKER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                dataPojo.historyPasters = historyList;
                return;
            }
            // Any non-array value, such as null or a string, clears the list.
            dataPojo.historyPasters = null;
        } else if ("intro_cn".equals(fieldName)) {
            dataPojo.introCn = jsonParser.getValueAsString(null);
        } else if ("pasters".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Sticker> pasterList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    pasterList.add(STICKER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                dataPojo.pasters = pasterList;
                return;
            }
            dataPojo.pasters = null;
        } else if ("uid".equals(fieldName)) {
            // A missing uid leaves it at 0.
            dataPojo.uid = jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(MyPaster.DataPojo dataPojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (dataPojo.backPic != null) {
            jsonGenerator.writeStringField("back_pic", dataPojo.backPic);
        }
        List<Sticker> historyList = dataPojo.historyPasters;
        if (historyList != null) {
            jsonGenerator.writeFieldName("historyPasters");
            jsonGenerator.writeStartArray();
            for (Sticker sticker : historyList) {
                // Null elements are dropped, so a list [a, null, b] is written as two objects.
                if (sticker != null) {
                    STICKER__JSONOBJECTMAPPER.serialize(sticker, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (dataPojo.introCn != null) {
            jsonGenerator.writeStringField("intro_cn", dataPojo.introCn);
        }
        List<Sticker> pasterList = dataPojo.pasters;
        if (pasterList != null) {
            jsonGenerator.writeFieldName("pasters");
            jsonGenerator.writeStartArray();
            for (Sticker paster : pasterList) {
                if (paster != null) {
                    STICKER__JSONOBJECTMAPPER.serialize(paster, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // uid is written even when it is 0.
        jsonGenerator.writeNumberField("uid", dataPojo.uid);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
