package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class RedPacketData$Invite$$JsonObjectMapper extends JsonMapper<RedPacketData.Invite> {

  @Override
  public RedPacketData.Invite parse(JsonParser jsonParser) throws IOException {
    RedPacketData.Invite instance = new RedPacketData.Invite();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input yields null, which the RedPacketData list then stores as a null element.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(RedPacketData.Invite instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, and a repeated key overwrites the earlier value.
    if ("redpack_id".equals(fieldName)) {
      instance.id = jsonParser.G();
    } else if ("invite".equals(fieldName)) {
      instance.invite = jsonParser.K(null);
    } else if ("money".equals(fieldName)) {
      instance.money = jsonParser.K(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(RedPacketData.Invite object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // redpack_id is always written, so an Invite parsed without that key serializes with 0.
    jsonGenerator.C("redpack_id", object.id);

    // Null strings are omitted instead of being written as JSON null.
    String mstringlocalinvite = object.invite;
    if (mstringlocalinvite != null) {
      jsonGenerator.M("invite", mstringlocalinvite);
    }

    String mstringlocalmoney = object.money;
    if (mstringlocalmoney != null) {
      jsonGenerator.M("money", mstringlocalmoney);
    }

    String mstringlocalstatus = object.status;
    if (mstringlocalstatus != null) {
      jsonGenerator.M("status", mstringlocalstatus);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
