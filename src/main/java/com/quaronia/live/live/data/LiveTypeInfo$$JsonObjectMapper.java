/*
 * Converts LiveTypeInfo to and from JSON with a streaming Jackson parser and generator. parse
 * walks the keys of one object and hands each value to parseField, which fills the matching field
 * and ignores unknown keys. Entries of the list field go through the LinkAnchorItem mapper.
 * serialize writes the same keys back: the numeric fields are always written, and string and list
 * fields are left out when null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveTypeInfo$$JsonObjectMapper extends JsonMapper<LiveTypeInfo> {

  /**
   * Looked up once when the class loads and shared by parse and serialize for every element of the
   * list field.
   */
  public static final JsonMapper<LinkAnchorItem> LINKANCHORITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(LinkAnchorItem.class);

  @Override
  public LiveTypeInfo parse(JsonParser jsonParser) throws IOException {
    LiveTypeInfo instance = new LiveTypeInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an outer mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or a number, is skipped and yields null
    // instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume an object or array value, for example an unknown key holding
      // an object, this jumps to its end so the next nextToken lands on the following key; on
      // scalar or end tokens it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveTypeInfo instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("begin_time".equals(fieldName)) {
      // Jackson also converts numeric text here and returns 0 for values it cannot convert, so
      // "begin_time": null gives 0.
      instance.beginTime = jsonParser.getValueAsLong();
    } else if ("link_id".equals(fieldName)) {
      instance.linkId = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A non-array value such as null clears the list rather than keeping a previous one; an
      // empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LinkAnchorItem> collection1 = new ArrayList<LinkAnchorItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is handed to the item mapper while the parser sits on its first token,
          // and whatever it returns, null included, is added.
          collection1.add(LINKANCHORITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("nowpart".equals(fieldName)) {
      instance.nowPart = jsonParser.getValueAsString(null);
    } else if ("part0_remain_time".equals(fieldName)) {
      instance.part0RemainTime = jsonParser.getValueAsInt();
    } else if ("part1_remain_time".equals(fieldName)) {
      instance.part1RemainTime = jsonParser.getValueAsInt();
    } else if ("part2_remain_time".equals(fieldName)) {
      instance.part2RemainTime = jsonParser.getValueAsInt();
    } else if ("pk_type".equals(fieldName)) {
      instance.pkType = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveTypeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written even when zero, so a round trip cannot tell an absent
    // begin_time from 0.
    jsonGenerator.writeNumberField("begin_time", object.beginTime);
    if (object.linkId != null) {
      jsonGenerator.writeStringField("link_id", object.linkId);
    }
    List<LinkAnchorItem> list = object.list;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (LinkAnchorItem _item : list) {
        // Null elements are left out, so a list of three with one null serializes as an array of
        // two.
        if (_item != null) {
          LINKANCHORITEM__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nowPart != null) {
      jsonGenerator.writeStringField("nowpart", object.nowPart);
    }
    jsonGenerator.writeNumberField("part0_remain_time", object.part0RemainTime);
    jsonGenerator.writeNumberField("part1_remain_time", object.part1RemainTime);
    jsonGenerator.writeNumberField("part2_remain_time", object.part2RemainTime);
    if (object.pkType != null) {
      jsonGenerator.writeStringField("pk_type", object.pkType);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
