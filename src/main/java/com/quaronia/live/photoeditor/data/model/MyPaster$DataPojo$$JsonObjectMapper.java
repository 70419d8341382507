package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Sticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps MyPaster.DataPojo. Every Sticker in the two lists goes through the shared Sticker mapper.
 */
public final class MyPaster$DataPojo$$JsonObjectMapper extends JsonMapper<MyPaster.DataPojo> {
    public static final JsonMapper<Sticker> STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);

    @Override
    public MyPaster.DataPojo parse(JsonParser jsonParser) throws IOException {
        MyPaster.DataPojo dataPojo = new MyPaster.DataPojo();
        if (jsonParser.g() == null) {
            jsonParser.j0();
        }
        // A value that is not a JSON object yields null instead of a DataPojo.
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
    public void parseField(MyPaster.DataPojo dataPojo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("back_pic".equals(fieldName)) {
            dataPojo.backPic = jsonParser.h0(null);
        } else if ("historyPasters".equals(fieldName)) {
            // Only an array is read. Any other value sets historyPasters to null, so a non-array
            // looks the same as an absent list.
            if (jsonParser.g() == JsonToken.START_ARRAY) {
                ArrayList<Sticker> historyList = new ArrayList<>();
                while (jsonParser.j0() != JsonToken.END_ARRAY) {
                    historyList.add(STICKER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                dataPojo.historyPasters = historyList;
                return;
            }
            dataPojo.historyPasters = null;
        } else if ("intro_cn".equals(fieldName)) {
            dataPojo.introCn = jsonParser.h0(null);
        } else if ("pasters".equals(fieldName)) {
            // pasters follows the same rule: a non-array value leaves it null.
            if (jsonParser.g() == JsonToken.START_ARRAY) {
                ArrayList<Sticker> pasterList = new ArrayList<>();
                while (jsonParser.j0() != JsonToken.END_ARRAY) {
                    pasterList.add(STICKER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                dataPojo.pasters = pasterList;
                return;
            }
            dataPojo.pasters = null;
        } else if ("uid".equals(fieldName)) {
            dataPojo.uid = jsonParser.f0();
        }
    }

    @Override
    public void serialize(MyPaster.DataPojo dataPojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.e0();
        }
        // backPic, introCn and both lists are left out when null. An empty list still writes an
        // empty array.
        if (dataPojo.backPic != null) {
            jsonGenerator.g0("back_pic", dataPojo.backPic);
        }
        List<Sticker> historyList = dataPojo.historyPasters;
        if (historyList != null) {
            jsonGenerator.l("historyPasters");
            jsonGenerator.d0();
            // Null stickers are dropped on write, so a round trip can shorten the list.
            for (Sticker sticker : historyList) {
                if (sticker != null) {
                    STICKER__JSONOBJECTMAPPER.serialize(sticker, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        if (dataPojo.introCn != null) {
            jsonGenerator.g0("intro_cn", dataPojo.introCn);
        }
        List<Sticker> pasterList = dataPojo.pasters;
        if (pasterList != null) {
            jsonGenerator.l("pasters");
            jsonGenerator.d0();
            for (Sticker paster : pasterList) {
                if (paster != null) {
                    STICKER__JSONOBJECTMAPPER.serialize(paster, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        // uid is always written as a long, even when it is zero.
        jsonGenerator.c0("uid", dataPojo.uid);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
