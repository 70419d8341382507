package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class ShortVideo$$JsonObjectMapper extends JsonMapper<ShortVideo> {
  /**
   * A single shared converter, used both for parsing and for serializing disable_audio.
   */
  public static final BooleanTypeConverter booleanConverter = new BooleanTypeConverter();

  @Override
  public ShortVideo parse(JsonParser jsonParser) throws IOException {
    ShortVideo instance = new ShortVideo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not an object yields null instead of a ShortVideo.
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

  /**
   * Unknown keys change nothing. Numeric and boolean fields that are absent keep their Java
   * defaults: 0 and false.
   */
  @Override
  public void parseField(ShortVideo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.K(null);
    } else if ("disable_audio".equals(fieldName)) {
      // The converter's result is unboxed here into the primitive field.
      instance.disableAudio = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("resolution_height".equals(fieldName)) {
      instance.resolutionHeight = jsonParser.G();
    } else if ("upload_cover".equals(fieldName)) {
      instance.uploadCover = jsonParser.K(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.K(null);
    } else if ("vid".equals(fieldName)) {
      instance.vid = jsonParser.I();
    } else if ("watch_num_desc".equals(fieldName)) {
      instance.watchNumDesc = jsonParser.K(null);
    } else if ("resolution_width".equals(fieldName)) {
      instance.resolutionWidth = jsonParser.G();
    }
  }

  @Override
  public void serialize(ShortVideo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // String fields are written only when non-null. Primitive fields are always written, including
    // 0 and false.
    if (object.cover != null) {
      jsonGenerator.M("cover", object.cover);
    }

    // disable_audio is written through the converter, so its JSON form is whatever
    // BooleanTypeConverter produces, not necessarily a plain boolean.
    booleanConverter.serialize(object.disableAudio, "disable_audio", true, jsonGenerator);
    jsonGenerator.C("resolution_height", object.resolutionHeight);
    if (object.uploadCover != null) {
      jsonGenerator.M("upload_cover", object.uploadCover);
    }

    if (object.url != null) {
      jsonGenerator.M("url", object.url);
    }

    jsonGenerator.E("vid", object.vid);
    if (object.watchNumDesc != null) {
      jsonGenerator.M("watch_num_desc", object.watchNumDesc);
    }

    jsonGenerator.C("resolution_width", object.resolutionWidth);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
