/*
 * Reads and writes the JSON for a ShowListPojo using LoganSquare over Jackson's streaming parser
 * and generator. parse walks the top-level object key by key and hands each value to parseField.
 * parseField fills the show list itself and passes every other key to the BaseNextKeyListPojo
 * mapper, so inherited fields land on the same instance. serialize mirrors this: it writes the
 * list under "shows", then lets the base mapper add its fields to the same object.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShowListPojo$$JsonObjectMapper extends JsonMapper<ShowListPojo> {
    /**
     * Mappers are looked up once from LoganSquare: baseMapper covers the inherited fields and
     * showMapper each list element.
     */
    public static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    public static final JsonMapper<Show.Pojo> showMapper = LoganSquare.mapperFor(Show.Pojo.class);

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public ShowListPojo parse(JsonParser jsonParser) throws IOException {
        ShowListPojo showListPojo = new ShowListPojo();
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned on a value is used as it is.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, JSON null included, is skipped whole and yields null
        // rather than an empty instance.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(showListPojo, currentName, jsonParser);
            // Consumes any nested value that parseField left unread, so the next loop step lands
            // on a field name or on the closing brace.
            jsonParser.skipChildren();
        }
        return showListPojo;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(ShowListPojo showListPojo, String str, JsonParser jsonParser) throws IOException {
        // Both "shows" and "data" fill the same field, so if a body has both keys, the one read
        // last wins.
        if (!"shows".equals(str) && !"data".equals(str)) {
            baseMapper.parseField(showListPojo, str, jsonParser);
            return;
        }
        // A non-array value, JSON null included, leaves shows null instead of the empty default
        // list.
        if (jsonParser.currentToken() != JsonToken.START_ARRAY) {
            showListPojo.shows = null;
            return;
        }
        ArrayList arrayList = new ArrayList();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            arrayList.add(showMapper.parse(jsonParser));
        }
        showListPojo.shows = arrayList;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(ShowListPojo showListPojo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        List<Show.Pojo> list = showListPojo.shows;
        if (list != null) {
            jsonGenerator.writeFieldName("shows");
            jsonGenerator.writeStartArray();
            Iterator<Show.Pojo> it = list.iterator();
            while (it.hasNext()) {
                Show.Pojo next = it.next();
                // Null elements are dropped, so a list [a, null, b] is written with two entries.
                if (next != null) {
                    showMapper.serialize(next, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false keeps the base fields inside this object instead of opening a nested one.
        baseMapper.serialize(showListPojo, jsonGenerator, false);
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
