/*
 * Maps a UserLikeShows response to and from JSON. Its own keys are nextkey and a shows array of
 * Show.Pojo, and every other key is passed to the BaseRespData mapper so that inherited fields are
 * read and written too. parse drives the token loop and calls parseField once per key. serialize
 * writes the own fields first and then the parent's fields inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserLikeShows$$JsonObjectMapper extends JsonMapper<UserLikeShows> {
    /**
     * Resolved once at class load; it is used both for keys this class does not own and for
     * writing the inherited fields.
     */
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    private static final JsonMapper<Show.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

    @Override
    public UserLikeShows parse(JsonParser jsonParser) throws IOException {
        UserLikeShows instance = new UserLikeShows();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(UserLikeShows instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("nextkey".equals(fieldName)) {
            instance.nextkey = jsonParser.getValueAsString(null);
        } else if ("shows".equals(fieldName)) {
            // Only a JSON array fills the list, and [] gives an empty list; null or any other
            // value sets shows to null, as does a response that has no shows key at all.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Show.Pojo> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is parsed by the Show.Pojo mapper with the parser on the
                    // element's first token; the loop stops at the array's closing bracket.
                    arrayList.add(COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.shows = arrayList;
                return;
            }
            instance.shows = null;
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(UserLikeShows object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.nextkey != null) {
            jsonGenerator.writeStringField("nextkey", object.nextkey);
        }
        List<Show.Pojo> lista = object.shows;
        if (lista != null) {
            jsonGenerator.writeFieldName("shows");
            jsonGenerator.writeStartArray();
            // Null entries are dropped, so a list of three with one null is written as a
            // two-element array.
            for (Show.Pojo pojo : lista) {
                if (pojo != null) {
                    COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false makes the parent mapper write its fields without its own braces, so they
        // join this object instead of nesting.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
