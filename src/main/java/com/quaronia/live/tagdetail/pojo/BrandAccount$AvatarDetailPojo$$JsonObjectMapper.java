/*
 * Converts BrandAccount.AvatarDetailPojo to and from JSON. width and height are read as ints, and
 * is_thumb is read and written through a BooleanTypeConverter. parse walks one object and
 * dispatches each key to parseField. serialize writes all three fields every time, since none can
 * be null.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BrandAccount$AvatarDetailPojo$$JsonObjectMapper extends JsonMapper<BrandAccount.AvatarDetailPojo> {
  /**
   * A single converter instance shared by parse and serialize across all instances.
   */
  private static final BooleanTypeConverter thumbConverter = new BooleanTypeConverter();

  @Override
  public BrandAccount.AvatarDetailPojo parse(JsonParser jsonParser) throws IOException {
    BrandAccount.AvatarDetailPojo instance = new BrandAccount.AvatarDetailPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null, so BrandAccount.avatarDetail can be null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned when an unknown key holds an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrandAccount.AvatarDetailPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // Jackson gives 0 for JSON null or text that is not a number.
      instance.height = jsonParser.getValueAsInt();
    } else if ("is_thumb".equals(fieldName)) {
      // The converter's Boolean is unboxed here, so its parse must return a non-null value for
      // this key.
      instance.isThumb = thumbConverter.parse(jsonParser).booleanValue();
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BrandAccount.AvatarDetailPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, so a missing height on input comes back out as 0.
    jsonGenerator.writeNumberField("height", object.height);

    // With true, the converter writes the "is_thumb" field name itself before the value.
    thumbConverter.serialize(object.isThumb, "is_thumb", true, jsonGenerator);

    jsonGenerator.writeNumberField("width", object.width);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
