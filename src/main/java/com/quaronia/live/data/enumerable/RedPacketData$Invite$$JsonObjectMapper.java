/*
 * Reads and writes one invite entry: the integer redpack_id plus the invite, money and status
 * strings. parse steps through a single JSON object and passes each key to parseField, which
 * ignores keys it does not know. serialize emits the id every time and each string only when it is
 * non-null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedPacketData$Invite$$JsonObjectMapper extends JsonMapper<RedPacketData.Invite> {

  @Override
  public RedPacketData.Invite parse(JsonParser jsonParser) throws IOException {
    RedPacketData.Invite instance = new RedPacketData.Invite();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key, advances onto its value, then lets parseField consume it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RedPacketData.Invite instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("redpack_id".equals(fieldName)) {
      // getValueAsInt yields 0 when the value cannot be read as an integer, for example null or an
      // object, so such a value and a real 0 look the same.
      instance.id = jsonParser.getValueAsInt();
    } else if ("invite".equals(fieldName)) {
      instance.invite = jsonParser.getValueAsString(null);
    } else if ("money".equals(fieldName)) {
      instance.money = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RedPacketData.Invite object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is a primitive, so it is always written, as 0 when the JSON never supplied it; an entry
    // without redpack_id therefore gains "redpack_id":0 on a round trip.
    jsonGenerator.writeNumberField("redpack_id", object.id);

    String mstringlocalinvite = object.invite;
    if (mstringlocalinvite != null) {
      jsonGenerator.writeStringField("invite", mstringlocalinvite);
    }

    String mstringlocalmoney = object.money;
    if (mstringlocalmoney != null) {
      jsonGenerator.writeStringField("money", mstringlocalmoney);
    }

    String mstringlocalstatus = object.status;
    if (mstringlocalstatus != null) {
      jsonGenerator.writeStringField("status", mstringlocalstatus);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
