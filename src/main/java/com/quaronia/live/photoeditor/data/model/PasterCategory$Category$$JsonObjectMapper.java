package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class PasterCategory$Category$$JsonObjectMapper extends JsonMapper<PasterCategory.Category> {

  /**
   * Returns null unless the check against START_OBJECT passes. Otherwise each field goes to
   * parseField until END_OBJECT.
   */
  @Override
  public PasterCategory.Category parse(JsonParser jsonParser) throws IOException {
    PasterCategory.Category instance = new PasterCategory.Category();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(PasterCategory.Category instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown field names are ignored. backPic keeps its "" default only when "back_pic" is
    // absent.
    if ("back_pic".equals(fieldName)) {
      instance.backPic = jsonParser.a((String) null);
    } else if ("intro_cn".equals(fieldName)) {
      instance.introCn = jsonParser.a((String) null);
    } else if ("cn".equals(fieldName)) {
      instance.chineseName = jsonParser.a((String) null);
    } else if ("en".equals(fieldName)) {
      instance.englishName = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(PasterCategory.Category object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are written into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    // Null fields are left out, not written as JSON null.
    if (object.backPic != null) {
      jsonGenerator.a("back_pic", object.backPic);
    }
    if (object.introCn != null) {
      jsonGenerator.a("intro_cn", object.introCn);
    }
    if (object.chineseName != null) {
      jsonGenerator.a("cn", object.chineseName);
    }
    if (object.englishName != null) {
      jsonGenerator.a("en", object.englishName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
