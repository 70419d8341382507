/*
 * Maps LiveSessionData, a BaseRespData response with one nested LiveTransaction, to and from JSON.
 * parseField reads "live_transaction" with the LiveTransaction mapper and passes every other key
 * to the BaseRespData mapper. serialize writes the nested object first and then has the base
 * mapper append its fields to the same object.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveSessionData$$JsonObjectMapper extends JsonMapper<LiveSessionData> {

  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  public static final JsonMapper<LiveTransaction> liveTransactionMapper = LoganSquare.mapperFor(LiveTransaction.class);

  @Override
  public LiveSessionData parse(JsonParser jsonParser) throws IOException {
    LiveSessionData instance = new LiveSessionData();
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
  public void parseField(LiveSessionData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("live_transaction".equals(fieldName)) {
      // The nested mapper consumes the value through its END_OBJECT, so the skipChildren in parse
      // does nothing here; a JSON null gives a null liveTransaction.
      instance.liveTransaction = liveTransactionMapper.parse(jsonParser);
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveSessionData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.liveTransaction != null) {
      jsonGenerator.writeFieldName("live_transaction");
      liveTransactionMapper.serialize(object.liveTransaction, jsonGenerator, true);
    }

    // Called with false so the base fields go into this object instead of a new one nested inside
    // it.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
