/*
 * Maps PunishmentInfo to and from JSON. "max_num" is read as an int, "punishment" and
 * "punishment_content" are parsed by the mappers of their own types, and any other key goes to the
 * BaseRespData mapper. Each nested parse starts with the parser already on the value's first
 * token, so the nested mapper consumes exactly that object and the outer loop then moves to the
 * next key. serialize mirrors this: it writes each nested object under its key and appends the
 * base fields last.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PunishmentInfo$$JsonObjectMapper extends JsonMapper<PunishmentInfo> {
  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * Resolved once when the class loads and reused for every nested value of that type.
   */
  public static final JsonMapper<PkPunishment> PUNISHMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(PkPunishment.class);
  public static final JsonMapper<PunishmentInfo.PunishmentContent> COM_NICE_LIVE_LIVE_DATA_PUNISHMENTINFO_PUNISHMENTCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(PunishmentInfo.PunishmentContent.class);

  @Override
  public PunishmentInfo parse(JsonParser jsonParser) throws IOException {
    PunishmentInfo instance = new PunishmentInfo();
    // Starts an unstarted parser so the object check below sees the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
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
  public void parseField(PunishmentInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("max_num".equals(fieldName)) {
      // The parser coerces the value: a string "3" gives 3, while null, false or text that is not
      // a number give 0.
      instance.setMaxNum(jsonParser.getValueAsInt());
    } else if ("punishment".equals(fieldName)) {
      // A JSON null leaves the nested mapper on a non-object token, so it returns null and the
      // field is set to null.
      instance.setPunishment(PUNISHMENT__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("punishment_content".equals(fieldName)) {
      instance.setPunishmentContent(COM_NICE_LIVE_LIVE_DATA_PUNISHMENTINFO_PUNISHMENTCONTENT__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PunishmentInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, even when 0, because an int has no unset state.
    jsonGenerator.writeNumberField("max_num", object.getMaxNum());

    // Null nested objects are left out rather than written as JSON null.
    if (object.getPunishment() != null) {
      jsonGenerator.writeFieldName("punishment");
      PUNISHMENT__JSONOBJECTMAPPER.serialize(object.getPunishment(), jsonGenerator, true);
    }

    if (object.getPunishmentContent() != null) {
      jsonGenerator.writeFieldName("punishment_content");
      COM_NICE_LIVE_LIVE_DATA_PUNISHMENTINFO_PUNISHMENTCONTENT__JSONOBJECTMAPPER.serialize(object.getPunishmentContent(), jsonGenerator, true);
    }

    // Base fields are appended inside this same object before it is closed.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
