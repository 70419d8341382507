/*
 * Reads and writes PkInviteAgree.InviterItem as a flat JSON object: parse walks the keys and calls
 * parseField for each, and serialize writes the fields back under the same keys.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PkInviteAgree$InviterItem$$JsonObjectMapper extends JsonMapper<PkInviteAgree.InviterItem> {
  @Override
  public PkInviteAgree.InviterItem parse(JsonParser jsonParser) throws IOException {
    PkInviteAgree.InviterItem instance = new PkInviteAgree.InviterItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(PkInviteAgree.InviterItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key with no branch is ignored here, and the loop in parse skips its object or array value,
    // if it has one.
    if ("game_type".equals(fieldName)) {
      // getValueAsString(null) turns JSON null into null and gives the text of a number, so
      // "game_type": 3 is stored as "3".
      instance.gameType = jsonParser.getValueAsString(null);
    } else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.getValueAsString(null);
    } else if ("live_id".equals(fieldName)) {
      // getValueAsLong gives 0 for null or a non-numeric string and converts "42" to 42.
      instance.liveId = jsonParser.getValueAsLong();
    } else if ("pk_type".equals(fieldName)) {
      instance.pkType = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(PkInviteAgree.InviterItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.gameType != null) {
      jsonGenerator.writeStringField("game_type", object.gameType);
    }
    if (object.linkPkId != null) {
      jsonGenerator.writeStringField("link_pk_id", object.linkPkId);
    }
    // Long fields are always written, so a live_id that was missing on input comes back out as 0.
    jsonGenerator.writeNumberField("live_id", object.liveId);
    if (object.pkType != null) {
      jsonGenerator.writeStringField("pk_type", object.pkType);
    }
    jsonGenerator.writeNumberField("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
