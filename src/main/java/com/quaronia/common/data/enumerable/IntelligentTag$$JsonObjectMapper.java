package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class IntelligentTag$$JsonObjectMapper extends JsonMapper<IntelligentTag> {
  /**
   * One converter instance is shared by every parse and serialize call.
   */
  public static final BooleanTypeConverter BOOLEAN_CONVERTER = new BooleanTypeConverter();

  @Override
  public IntelligentTag parse(JsonParser jsonParser) throws IOException {
    IntelligentTag instance = new IntelligentTag();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Non-object input returns null. Unknown keys are skipped.
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(IntelligentTag instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.K(null);
    } else if ("icon_pic".equals(fieldName)) {
      instance.iconPic = jsonParser.K(null);
    } else if ("is_personal".equals(fieldName)) {
      // is_personal goes through the converter, not through the parser directly.
      instance.isPersonal = BOOLEAN_CONVERTER.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.K(null);
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.K(null);
    } else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.G();
    } else if ("tag_id".equals(fieldName)) {
      instance.tagId = jsonParser.K(null);
    } else if ("tag_type".equals(fieldName)) {
      instance.tagType = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(IntelligentTag object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null strings are omitted from the output.
    if (object.desc != null) {
      jsonGenerator.M("desc", object.desc);
    }
    if (object.iconPic != null) {
      jsonGenerator.M("icon_pic", object.iconPic);
    }
    // isPersonal and showNum are primitives and always written, so values absent from the input
    // come back out as false and 0.
    BOOLEAN_CONVERTER.serialize(object.isPersonal, "is_personal", true, jsonGenerator);
    if (object.name != null) {
      jsonGenerator.M("name", object.name);
    }
    if (object.sense != null) {
      jsonGenerator.M("sense", object.sense);
    }
    jsonGenerator.C("show_num", object.showNum);
    if (object.tagId != null) {
      jsonGenerator.M("tag_id", object.tagId);
    }
    if (object.tagType != null) {
      jsonGenerator.M("tag_type", object.tagType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
