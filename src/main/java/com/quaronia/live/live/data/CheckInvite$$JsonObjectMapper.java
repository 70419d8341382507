/*
 * Maps CheckInvite to JSON. check_result is read and written by the AgreePk mapper and agree
 * through a BooleanTypeConverter. Other keys go to the BaseRespData mapper so inherited fields
 * land on the same instance. serialize writes check_result only when non-null, always writes
 * agree, then appends the base fields inside the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CheckInvite$$JsonObjectMapper extends JsonMapper<CheckInvite> {
  public static final JsonMapper<AgreePk> AGREEPK__JSONOBJECTMAPPER = LoganSquare.mapperFor(AgreePk.class);
  public static final BooleanTypeConverter BOOLEANTYPECONVERTER = new BooleanTypeConverter();

  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public CheckInvite parse(JsonParser jsonParser) throws IOException {
    CheckInvite instance = new CheckInvite();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for non-object input, skipping any array or object so the parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      // Jumps over nested values left unread, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckInvite instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("check_result".equals(fieldName)) {
      instance.checkResult = AGREEPK__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("agree".equals(fieldName)) {
      instance.agree = BOOLEANTYPECONVERTER.parse(jsonParser);
    } else  {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckInvite object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.checkResult != null) {
      jsonGenerator.writeFieldName("check_result");
      AGREEPK__JSONOBJECTMAPPER.serialize(object.checkResult, jsonGenerator, true);
    }
    // agree is a primitive, so it is always written; true lets the converter write the "agree"
    // name before the value.
    BOOLEANTYPECONVERTER.serialize(object.agree, "agree", true, jsonGenerator);
    // false appends the base fields to this object instead of nesting a new one.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
