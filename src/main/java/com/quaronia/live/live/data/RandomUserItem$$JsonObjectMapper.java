/*
 * Maps one RandomUserItem to and from JSON and is used for each element of invitee_list. It reads
 * five keys straight into the public fields and ignores any other key, since the type has no base
 * mapper to delegate to. serialize always writes the two long ids and writes the three strings
 * only when they are not null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RandomUserItem$$JsonObjectMapper extends JsonMapper<RandomUserItem> {
  @Override
  public RandomUserItem parse(JsonParser jsonParser) throws IOException {
    RandomUserItem instance = new RandomUserItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here is what leaves a null entry in an invitee list whose element is JSON
      // null.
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
  public void parseField(RandomUserItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("lid".equals(fieldName)) {
      // Both ids are read as longs; null or text that is not a number gives 0.
      instance.lid = jsonParser.getValueAsLong();
    } else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(RandomUserItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }

    // Keys are written in alphabetical order, and the ids are present even when 0.
    jsonGenerator.writeNumberField("lid", object.lid);
    if (object.linkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", object.linkPkId);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    jsonGenerator.writeNumberField("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
