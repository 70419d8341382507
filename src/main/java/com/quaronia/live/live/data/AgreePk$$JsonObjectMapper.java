/*
 * Converts AgreePk to and from JSON field by field. parse walks the object's tokens and hands each
 * value to parseField. parseField matches the key, converts the value to the field's type and
 * delegates "live_type_info" to the LiveTypeInfo mapper; unknown keys are skipped. serialize
 * always writes the long and int fields, and writes string and object fields only when non-null.
 * The left and right users are neither read nor written here.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class AgreePk$$JsonObjectMapper extends JsonMapper<AgreePk> {
  public static final JsonMapper<LiveTypeInfo> COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public AgreePk parse(JsonParser jsonParser) throws IOException {
    AgreePk instance = new AgreePk();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null instead of an AgreePk.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of any key that parseField ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AgreePk instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("begin_time".equals(fieldName)) {
      // getValueAsLong gives 0 when the value is not a number or numeric text, for example "abc"
      // or null. A bad begin_time and a missing one both end up as 0.
      instance.beginTime = jsonParser.getValueAsLong();
    } else if ("game_type".equals(fieldName)) {
      instance.gameType = jsonParser.getValueAsString(null);
    } else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.getValueAsString(null);
    } else if ("live_type_info".equals(fieldName)) {
      // The nested object is parsed by the LiveTypeInfo mapper. A non-object value such as null
      // yields null.
      instance.liveTypeInfo = COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("nowpart".equals(fieldName)) {
      instance.nowpart = jsonParser.getValueAsString(null);
    } else if ("part0_remain_time".equals(fieldName)) {
      // Numeric text converts, so "12" becomes 12, and a value that cannot be converted becomes 0.
      instance.part0RemainTime = jsonParser.getValueAsInt();
    } else if ("part1_remain_time".equals(fieldName)) {
      instance.part1RemainTime = jsonParser.getValueAsInt();
    } else if ("part2_remain_time".equals(fieldName)) {
      instance.part2RemainTime = jsonParser.getValueAsInt();
    } else if ("pk_status".equals(fieldName)) {
      instance.pkStatus = jsonParser.getValueAsString(null);
    } else if ("pk_type".equals(fieldName)) {
      instance.pkType = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("use".equals(fieldName)) {
      instance.use = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AgreePk object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written even at their default value, so the output always contains
    // begin_time and the three part*_remain_time keys, for example "begin_time":0.
    jsonGenerator.writeNumberField("begin_time", object.beginTime);
    if (object.gameType != null) {
      jsonGenerator.writeStringField("game_type", object.gameType);
    }
    if (object.linkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", object.linkPkId);
    }
    if (object.liveTypeInfo != null) {
      // The key is written first. The nested mapper is then called with true so that it opens and
      // closes its own object under that key.
      jsonGenerator.writeFieldName("live_type_info");
      COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jsonGenerator, true);
    }
    if (object.nowpart != null) {
      jsonGenerator.writeStringField("nowpart", object.nowpart);
    }
    jsonGenerator.writeNumberField("part0_remain_time", object.part0RemainTime);
    jsonGenerator.writeNumberField("part1_remain_time", object.part1RemainTime);
    jsonGenerator.writeNumberField("part2_remain_time", object.part2RemainTime);
    if (object.pkStatus != null) {
      jsonGenerator.writeStringField("pk_status", object.pkStatus);
    }
    if (object.pkType != null) {
      jsonGenerator.writeStringField("pk_type", object.pkType);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.use != null) {
      jsonGenerator.writeStringField("use", object.use);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
