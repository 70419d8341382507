/*
 * Converts LinkPkingVitality to and from JSON with Jackson's streaming API, reading and writing
 * its public fields directly. parse steps through one object's fields and routes each to
 * parseField; names other than link_pk_id, pk_type, stage and vitality fall through every branch
 * and are dropped. vitality elements go through the Vitality mapper in both directions.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LinkPkingVitality$$JsonObjectMapper extends JsonMapper<LinkPkingVitality> {
  public static final JsonMapper<Vitality> VITALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Vitality.class);

  @Override
  public LinkPkingVitality parse(JsonParser jsonParser) throws IOException {
    LinkPkingVitality instance = new LinkPkingVitality();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null, so the caller gets no instance at all rather
    // than an empty one.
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
  public void parseField(LinkPkingVitality instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = (jsonParser.getValueAsString(null));
    }
    else if ("pk_type".equals(fieldName)) {
      instance.pkType = (jsonParser.getValueAsString(null));
    }
    else if ("stage".equals(fieldName)) {
      // Reads 0 for a null or non-numeric token; with the int default of 0, an absent stage and a
      // stage of 0 cannot be told apart.
      instance.stage = (jsonParser.getValueAsInt());
    }
    else if ("vitality".equals(fieldName)) {
      // Only a real array builds a list; null or any other token stores null, so [] gives an empty
      // list but null gives none.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Vitality> list = new ArrayList<Vitality>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Vitality item = VITALITY__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.vitality = (list);
      } else {
        instance.vitality = (null);
      }
    }
  }

  @Override
  public void serialize(LinkPkingVitality object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.linkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", object.linkPkId);
    }

    if (object.pkType != null) {
      jsonGenerator.writeStringField("pk_type", object.pkType);
    }

    // Written on every call, unlike the string fields, because an int has no null to test; a
    // parsed object without stage still serializes stage 0.
    jsonGenerator.writeNumberField("stage", object.stage);

    List<Vitality> lslist = object.vitality;
    if (lslist != null) {
      jsonGenerator.writeFieldName("vitality");
      jsonGenerator.writeStartArray();
      for (Vitality lsvitality : lslist) {
        // Null elements are left out, so a list of three with one null writes an array of two.
        if (lsvitality != null) {
          VITALITY__JSONOBJECTMAPPER.serialize(lsvitality, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
