/*
 * Converts MultiPkNext to and from JSON using Jackson's streaming parser and generator. parse
 * requires an opening object, then walks each name/value pair and hands it to parseField, which
 * matches the JSON name and sets the matching field. Names it does not know are ignored, and any
 * nested content they carry is skipped. The nested live_type_info object goes to the LiveTypeInfo
 * mapper in both directions. serialize writes string and object fields only when they are
 * non-null, but always writes the four numeric fields, so a number missing from the input is
 * written back as 0.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MultiPkNext$$JsonObjectMapper extends JsonMapper<MultiPkNext> {
  /**
   * Looked up once when the class loads, and shared by parse and serialize for the nested
   * live_type_info value.
   */
  public static final JsonMapper<LiveTypeInfo> liveTypeInfoMapper = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public MultiPkNext parse(JsonParser jsonParser) throws IOException {
    MultiPkNext instance = new MultiPkNext();
    // A fresh parser has no current token yet, so advancing once puts it on the first token before
    // the START_OBJECT check below.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as JSON null or an array, is skipped as a whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // sit.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of an object or array value that parseField did not consume, e.g. an
      // unknown field holding {"a":1}, so the loop resumes at the next field name. On scalars, and
      // on the END_OBJECT left by a nested mapper, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MultiPkNext instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("early_leave_lid".equals(fieldName)) {
      instance.earlyLeaveLid = jsonParser.getValueAsString(null);
    }
    else if ("early_leave_uid".equals(fieldName)) {
      // Jackson coerces the value here: a numeric string such as "12" becomes 12, while null or
      // non-numeric text becomes 0.
      instance.earlyLeaveUid = jsonParser.getValueAsLong();
    }
    else if ("game_type".equals(fieldName)) {
      instance.gameType = jsonParser.getValueAsString(null);
    }
    else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.getValueAsString(null);
    }
    else if ("live_type_info".equals(fieldName)) {
      // The nested mapper reads the whole sub-object and leaves the parser on its closing brace; a
      // JSON null yields null.
      instance.liveTypeInfo = liveTypeInfoMapper.parse(jsonParser);
    }
    else if ("nowpart".equals(fieldName)) {
      instance.nowpart = jsonParser.getValueAsString(null);
    }
    else if ("part0_remain_time".equals(fieldName)) {
      // Same coercion as for the long above: "45" gives 45, and a null or non-numeric value gives
      // 0.
      instance.part0RemainTime = jsonParser.getValueAsInt();
    }
    else if ("part1_remain_time".equals(fieldName)) {
      instance.part1RemainTime = jsonParser.getValueAsInt();
    }
    else if ("part2_remain_time".equals(fieldName)) {
      instance.part2RemainTime = jsonParser.getValueAsInt();
    }
    else if ("pk_status".equals(fieldName)) {
      instance.pkStatus = jsonParser.getValueAsString(null);
    }
    else if ("pk_type".equals(fieldName)) {
      instance.pkType = jsonParser.getValueAsString(null);
    }
    else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MultiPkNext object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.earlyLeaveLid != null) {
      jsonGenerator.writeStringField("early_leave_lid", object.earlyLeaveLid);
    }
    // Primitive fields have no null state, so they are always written, 0 included.
    jsonGenerator.writeNumberField("early_leave_uid", object.earlyLeaveUid);
    if (object.gameType != null) {
      jsonGenerator.writeStringField("game_type", object.gameType);
    }
    if (object.linkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", object.linkPkId);
    }
    if (object.liveTypeInfo != null) {
      jsonGenerator.writeFieldName("live_type_info");
      // true makes the nested mapper emit its own braces, since this method has only written the
      // field name.
      liveTypeInfoMapper.serialize(object.liveTypeInfo, jsonGenerator, true);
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
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
