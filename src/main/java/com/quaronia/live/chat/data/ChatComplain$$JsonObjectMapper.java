/*
 * Reads and writes ChatComplain JSON, a response whose own field is a "list" array of complaint
 * items. Array elements go to the ComplainItem mapper, and every other key goes to the
 * BaseRespData mapper, so the base response fields are read and written in the same JSON object.
 * Both mappers are looked up once through LoganSquare and kept in static fields.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatComplain$$JsonObjectMapper extends JsonMapper<ChatComplain> {
  public static final JsonMapper<ChatComplain.ComplainItem> complainItemMapper = LoganSquare.mapperFor(ChatComplain.ComplainItem.class);
  public static final JsonMapper<BaseRespData> baseRespMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public ChatComplain parse(JsonParser jsonParser) throws IOException {
    ChatComplain instance = new ChatComplain();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped whole and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value the field handler left unread, so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatComplain instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A "list" that is not an array, such as JSON null, sets the field to null and replaces the
      // empty list the class starts with.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ChatComplain.ComplainItem> collection1 = new ArrayList<ChatComplain.ComplainItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ChatComplain.ComplainItem item1;
          // Each element parse starts on the element's first token; a non-object element yields
          // null, and that null is still added.
          item1 = complainItemMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else {
      // Keys other than "list" go to the base response mapper, which fills the inherited fields or
      // ignores the key.
      baseRespMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ChatComplain object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ChatComplain.ComplainItem> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (ChatComplain.ComplainItem lslistItem : lslist) {
        // Null items are dropped from the written array, so a list [a, null, b] is written with
        // two entries.
        if (lslistItem != null) {
          complainItemMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Passing false makes the base mapper write its fields into the object already opened here
    // instead of a nested one.
    baseRespMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
