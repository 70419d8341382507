/*
 * Maps LiveShareCallbackData. Its two flags are read and written through a BooleanTypeConverter,
 * gift_remain is handled as plain text, and every other key goes to the BaseRespData mapper. parse
 * walks the object field by field through parseField. serialize always writes both flags, writes
 * gift_remain only when it is not null, then lets the base mapper add the inherited fields inside
 * the same object.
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

public final class LiveShareCallbackData$$JsonObjectMapper extends JsonMapper<LiveShareCallbackData> {
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One converter instance is shared by both flags, for parsing and for writing.
   */
  public static final BooleanTypeConverter boolConverter = new BooleanTypeConverter();

  @Override
  public LiveShareCallbackData parse(JsonParser jsonParser) throws IOException {
    LiveShareCallbackData instance = new LiveShareCallbackData();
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
  public void parseField(LiveShareCallbackData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_free_gift".equals(fieldName)) {
      // The converter returns a Boolean, which is unboxed into the primitive field.
      instance.addFreeGift = boolConverter.parse(jsonParser).booleanValue();
    } else if ("gift_remain".equals(fieldName)) {
      // Stored as text. getValueAsString(null) keeps a JSON null or a nested value as null, which
      // serialize then leaves out.
      instance.giftRemain = jsonParser.getValueAsString(null);
    } else if ("show_share".equals(fieldName)) {
      instance.showShare = boolConverter.parse(jsonParser).booleanValue();
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveShareCallbackData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The flag is boxed for the converter, and true asks it to write the field name as well as the
    // value.
    boolConverter.serialize(Boolean.valueOf(object.addFreeGift), "add_free_gift", true, jsonGenerator);
    if (object.giftRemain != null) {
      jsonGenerator.writeStringField("gift_remain", object.giftRemain);
    }
    boolConverter.serialize(Boolean.valueOf(object.showShare), "show_share", true, jsonGenerator);

    // false keeps the base mapper from opening a second object.
    LiveShareCallbackData$$JsonObjectMapper.baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
