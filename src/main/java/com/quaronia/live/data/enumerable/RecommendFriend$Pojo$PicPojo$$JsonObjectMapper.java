/*
 * Maps RecommendFriend.Pojo.PicPojo to and from JSON. parse checks for an object and feeds each
 * field to parseField, and serialize writes the fields back. It uses the same token-walking
 * pattern as the other mappers here, reads numbers leniently, and handles its one boolean with a
 * BooleanTypeConverter instance of its own.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class RecommendFriend$Pojo$PicPojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.Pojo.PicPojo> {
  /**
   * This instance is separate from the one in the Pojo mapper and is used only for
   * has_white_border.
   */
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();

  @Override
  public RecommendFriend.Pojo.PicPojo parse(JsonParser jsonParser) throws IOException {
    RecommendFriend.Pojo.PicPojo _result = new RecommendFriend.Pojo.PicPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An element that is not an object, such as a null inside the pics array, yields null, and the
    // Pojo mapper adds that null to its list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_result, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return _result;
  }

  @Override
  public void parseField(RecommendFriend.Pojo.PicPojo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("has_white_border".equals(fieldName)) {
      instance.hasWhiteBorder = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("image_ratio".equals(fieldName)) {
      // The double is narrowed to float, so 1.3333333333 is stored as 1.3333334f. A missing or
      // non-numeric value gives 0.
      instance.imageRatio = (float) jsonParser.getValueAsDouble();
    } else if ("images_count".equals(fieldName)) {
      // getValueAsInt yields 0 for a value it cannot convert and parses numeric strings such as
      // "3".
      instance.imagesCount = jsonParser.getValueAsInt();
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("pic_210_url".equals(fieldName)) {
      instance.pic210 = jsonParser.getValueAsString(null);
    } else if ("pic_320_url".equals(fieldName)) {
      instance.pic320 = jsonParser.getValueAsString(null);
    } else if ("sharp_ratio".equals(fieldName)) {
      instance.sharpRatio = (float) jsonParser.getValueAsDouble();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecommendFriend.Pojo.PicPojo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The flag and all five numeric fields are written even when they were never set, so an empty
    // PicPojo still emits id 0 and image_ratio 0.0. Only the three URL strings are omitted when
    // null.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.hasWhiteBorder, "has_white_border", true, jsonGenerator);
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("image_ratio", object.imageRatio);
    jsonGenerator.writeNumberField("images_count", object.imagesCount);

    String lslocal0 = object.pic;
    if (lslocal0 != null) {
      jsonGenerator.writeStringField("pic", lslocal0);
    }
    String lslocal1 = object.pic210;
    if (lslocal1 != null) {
      jsonGenerator.writeStringField("pic_210_url", lslocal1);
    }
    String lslocal2 = object.pic320;
    if (lslocal2 != null) {
      jsonGenerator.writeStringField("pic_320_url", lslocal2);
    }
    jsonGenerator.writeNumberField("sharp_ratio", object.sharpRatio);
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
