/*
 * Reads and writes PkResult as JSON with Jackson's streaming API for LoganSquare. parse loops over
 * the keys of one object and lets parseField store each recognised value. Keys it does not know
 * are left alone and then stepped over by skipChildren. No base mapper is consulted, so only the
 * six keys listed in parseField are ever read.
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

public final class PkResult$$JsonObjectMapper extends JsonMapper<PkResult> {
  public static final JsonMapper<Vitality> vitalityMapper = LoganSquare.mapperFor(Vitality.class);

  @Override
  public PkResult parse(JsonParser p) throws IOException {
    PkResult obj = new PkResult();
    // With no current token the stream has not started, so it is advanced to the first token.
    // Anything but an object then yields null.
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = p.getCurrentName();
      p.nextToken();
      parseField(obj, fieldName, p);
      p.skipChildren();
    }
    return obj;
  }

  @Override
  public void parseField(PkResult obj, String fieldName, JsonParser p) throws IOException {
    if ("end".equals(fieldName)) {
      obj.end = p.getValueAsString(null);
    } else if ("nowpart".equals(fieldName)) {
      obj.nowPart = p.getValueAsString(null);
    } else if ("part1_remain_time".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "12" into 12, while JSON null or text that is
      // not a number gives 0.
      obj.part1RemainTime = p.getValueAsInt();
    } else if ("part2_remain_time".equals(fieldName)) {
      obj.part2RemainTime = p.getValueAsInt();
    } else if ("result".equals(fieldName)) {
      obj.result = p.getValueAsString(null);
    } else if ("vitality".equals(fieldName)) {
      // The array is read element by element, each element starting at its own START_OBJECT token.
      // A non-array value leaves vitality null.
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Vitality> collection = new ArrayList<Vitality>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          collection.add(vitalityMapper.parse(p));
        }
        obj.vitality = collection;
      } else {
        obj.vitality = null;
      }
    }
  }

  @Override
  public void serialize(PkResult obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (obj.end != null) {
      generator.writeStringField("end", obj.end);
    }

    if (obj.nowPart != null) {
      generator.writeStringField("nowpart", obj.nowPart);
    }

    // Both remaining times are always written, so a time that was missing or unparsable comes back
    // out as 0.
    generator.writeNumberField("part1_remain_time", obj.part1RemainTime);
    generator.writeNumberField("part2_remain_time", obj.part2RemainTime);

    if (obj.result != null) {
      generator.writeStringField("result", obj.result);
    }

    List<Vitality> lists = obj.vitality;
    if (lists != null) {
      generator.writeFieldName("vitality");
      generator.writeStartArray();
      for (Vitality item : lists) {
        // Null list entries are skipped rather than written as JSON null.
        if (item != null) {
          vitalityMapper.serialize(item, generator, true);
        }
      }
      generator.writeEndArray();
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
