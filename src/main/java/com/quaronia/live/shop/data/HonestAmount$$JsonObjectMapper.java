/*
 * Converts HonestAmount to and from JSON. parseField sets amount as a string, amountTip through
 * the StringWithLan mapper for the nested "amount_tip" value, and isEnough through the shared
 * BooleanTypeConverter. serialize writes them back under the same keys, with amountTip nested as
 * its own object.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class HonestAmount$$JsonObjectMapper extends JsonMapper<HonestAmount> {

  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();
  public static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public HonestAmount parse(JsonParser jsonParser) throws IOException {
    HonestAmount instance = new HonestAmount();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null, yields null after it has been stepped over.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any object or array under a key that parseField ignores, so the loop
      // stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HonestAmount instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // A numeric amount such as 12.5 is kept as its text, "12.5".
      instance.amount = jsonParser.getValueAsString(null);
    } else if ("amount_tip".equals(fieldName)) {
      instance.amountTip = stringWithLanMapper.parse(jsonParser);
    } else if ("is_enough".equals(fieldName)) {
      instance.isEnough = booleanConverter.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(HonestAmount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.amount != null) {
      jsonGenerator.writeStringField("amount", object.amount);
    }
    if (object.amountTip != null) {
      // The key is written here, and the nested mapper, called with true, wraps the value in its
      // own braces.
      jsonGenerator.writeFieldName("amount_tip");
      stringWithLanMapper.serialize(object.amountTip, jsonGenerator, true);
    }
    booleanConverter.serialize(object.isEnough, "is_enough", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
