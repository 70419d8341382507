/*
 * Maps MuteAnchorInfo to and from JSON, reading three strings directly and the mute flag through
 * BooleanTypeConverter. parse requires an opening object, then for each field steps to the value,
 * lets parseField set the matching member and skips any nested content left unconsumed; unknown
 * names are ignored. serialize always writes mute, since a primitive boolean has no missing state,
 * and leaves out null strings.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class MuteAnchorInfo$$JsonObjectMapper extends JsonMapper<MuteAnchorInfo> {
  /**
   * Shared by parse and serialize, and used for the mute field only.
   */
  public static final BooleanTypeConverter muteConverter = new BooleanTypeConverter();

  @Override
  public MuteAnchorInfo parse(JsonParser jsonParser) throws IOException {
    MuteAnchorInfo instance = new MuteAnchorInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input such as JSON null produces null.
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
  public void parseField(MuteAnchorInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lid".equals(fieldName)) {
      instance.lid = jsonParser.getValueAsString(null);
    }
    else if ("link_id".equals(fieldName)) {
      instance.linkId = jsonParser.getValueAsString(null);
    }
    else if ("mute".equals(fieldName)) {
      // Unboxes the converter's Boolean into the primitive field.
      instance.mute = muteConverter.parse(jsonParser).booleanValue();
    }
    else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MuteAnchorInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.lid != null) {
      jsonGenerator.writeStringField("lid", object.lid);
    }
    if (object.linkId != null) {
      jsonGenerator.writeStringField("link_id", object.linkId);
    }
    // true lets the converter write the "mute" name before its value.
    muteConverter.serialize(object.mute, "mute", true, jsonGenerator);
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
