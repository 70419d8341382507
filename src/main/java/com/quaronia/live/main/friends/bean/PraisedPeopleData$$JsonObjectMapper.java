/*
 * Reads and writes PraisedPeopleData as JSON using LoganSquare over Jackson's streaming parser.
 * parse walks the object's keys and hands each value to parseField. parseField maps the key
 * "userinfos" onto userInfos and passes every other key to the BaseNextKeyListPojo mapper.
 * serialize writes the user list first and then the parent's fields, so both share one object.
 */
package com.quaronia.live.main.friends.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.data.enumerable.RecommendFriend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PraisedPeopleData$$JsonObjectMapper extends JsonMapper<PraisedPeopleData> {
    /**
     * Both mappers are looked up once, when the class loads, and reused for every call.
     */
    private static final JsonMapper<BaseNextKeyListPojo> parentMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    private static final JsonMapper<RecommendFriend.Pojo> recommendFriendMapper = LoganSquare.mapperFor(RecommendFriend.Pojo.class);

    @Override
    public final PraisedPeopleData parse(JsonParser jp) throws IOException {
        PraisedPeopleData instance = new PraisedPeopleData();
        // A fresh parser has no current token yet, so it is advanced once before the object check.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // A null, array or scalar value is skipped and gives null, not an empty instance.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            // Skips any object or array value that parseField left unread, such as an unrecognised
            // nested object, so the loop resumes at the next key.
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(PraisedPeopleData instance, String fieldName, JsonParser jp)
            throws IOException {
        if ("userinfos".equals(fieldName)) {
            // The key is matched exactly in lower case. An array fills the list, an empty array
            // gives an empty list, and any other value sets userInfos to null.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<RecommendFriend.Pojo> list = new ArrayList<RecommendFriend.Pojo>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    RecommendFriend.Pojo value = recommendFriendMapper.parse(jp);
                    list.add(value);
                }
                instance.userInfos = list;
            } else {
                instance.userInfos = null;
            }
        } else {
            parentMapper.parseField(instance, fieldName, jp);
        }
    }

    @Override
    public final void serialize(PraisedPeopleData object, JsonGenerator jgen, boolean writeStartAndEnd)
            throws IOException {
        // This is false when an enclosing mapper has already written the opening brace.
        if (writeStartAndEnd) jgen.writeStartObject();
        List<RecommendFriend.Pojo> lslist = object.userInfos;
        // A null list writes no "userinfos" key, and parsing that output leaves userInfos null.
        if (lslist != null) {
            jgen.writeFieldName("userinfos");
            jgen.writeStartArray();
            for (RecommendFriend.Pojo lslistElement : lslist) {
                // Null entries are skipped, so a list of four with two nulls writes two elements.
                if (lslistElement != null) {
                    recommendFriendMapper.serialize(lslistElement, jgen, true);
                }
            }
            jgen.writeEndArray();
        }
        // Passes false so the inherited fields go into this same object.
        parentMapper.serialize(object, jgen, false);
        if (writeStartAndEnd) jgen.writeEndObject();
    }
}
