package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class DiscoverSubCategories$$JsonObjectMapper extends JsonMapper<DiscoverSubCategories> {
  private static final JsonMapper<DiscoverDetail.SubCategory> SUBCATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverDetail.SubCategory.class);

  @Override
  public DiscoverSubCategories parse(JsonParser jsonParser) throws IOException {
    DiscoverSubCategories instance = new DiscoverSubCategories();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Returns null instead of an empty instance when this token check fails.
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
  public void parseField(DiscoverSubCategories instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      if (jsonParser.d() == JsonToken.START_ARRAY) {
        List<DiscoverDetail.SubCategory> collection1 = new ArrayList<DiscoverDetail.SubCategory>();
        // Null results from the element mapper are added as they are.
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          DiscoverDetail.SubCategory value1 = SUBCATEGORY__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.content = collection1;
      } else {
        instance.content = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(DiscoverSubCategories object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }

    List<DiscoverDetail.SubCategory> lklist = object.content;
    // A null list writes no "content" key, and null items inside it are skipped.
    if (lklist != null) {
      jsonGenerator.a("content");
      jsonGenerator.a();
      for (DiscoverDetail.SubCategory lkvalue: lklist) {
        if (lkvalue != null) {
          SUBCATEGORY__JSONOBJECTMAPPER.serialize(lkvalue, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }

    if (object.title != null) {
      jsonGenerator.a("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
