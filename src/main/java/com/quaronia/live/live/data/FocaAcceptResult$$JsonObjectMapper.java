package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps FocaAcceptResult to and from JSON. Keys other than card_type go to the BaseRespData mapper,
 * so inherited fields fill the same instance.
 */
public final class FocaAcceptResult$$JsonObjectMapper extends JsonMapper<FocaAcceptResult> {
  public static final JsonMapper<BaseRespData> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public FocaAcceptResult parse(JsonParser jsonParser) throws IOException {
    FocaAcceptResult instance = new FocaAcceptResult();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(FocaAcceptResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("card_type".equals(fieldName)) {
      // cardType is a primitive int and stays 0 when the key is absent.
      instance.cardType = jsonParser.G();
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FocaAcceptResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    jsonGenerator.C("card_type", object.cardType);
    // Passing false makes the parent write its fields inside this object instead of opening a new
    // one.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
