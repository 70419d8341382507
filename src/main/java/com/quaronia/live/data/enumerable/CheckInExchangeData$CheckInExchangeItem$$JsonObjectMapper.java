/*
 * Converts one exchange option to and from JSON: "conf_id" as text, and "score" and "coin" as
 * ints. There is no parent mapper, so other names are ignored, and the isEnable and isSelected
 * flags are never read from or written to JSON.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class CheckInExchangeData$CheckInExchangeItem$$JsonObjectMapper extends JsonMapper<CheckInExchangeData.CheckInExchangeItem> {
  @Override
  public CheckInExchangeData.CheckInExchangeItem parse(JsonParser jp) throws IOException {
    // The instance is built first and thrown away if the value turns out not to be an object.
    CheckInExchangeData.CheckInExchangeItem instance = new CheckInExchangeData.CheckInExchangeItem();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckInExchangeData.CheckInExchangeItem instance, String fieldName, JsonParser jp) throws IOException {
    // Names other than these three do nothing here; parse's skipChildren then steps over any
    // object or array they hold.
    if ("conf_id".equals(fieldName)) {
      instance.exchangeId = jp.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      // JSON null or a non-numeric value gives 0, the same default an unset int field has.
      instance.integralValue = jp.getValueAsInt();
    } else if ("coin".equals(fieldName)) {
      instance.niceCoinValue = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(CheckInExchangeData.CheckInExchangeItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    String lclocalExchangeId = object.exchangeId;
    if (lclocalExchangeId != null) {
      jgen.writeStringField("conf_id", lclocalExchangeId);
    }
    // Both ints are always written, so an item with an unset score still sends "score": 0.
    jgen.writeNumberField("score", object.integralValue);
    jgen.writeNumberField("coin", object.niceCoinValue);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
