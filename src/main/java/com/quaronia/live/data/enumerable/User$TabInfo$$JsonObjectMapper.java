/*
 * Converts User.TabInfo to and from JSON: the scalars "count", "link" and "title", plus two
 * arrays, "tag_info" of Brand.Pojo and "userinfos" of User.Pojo. parse walks the object and
 * parseField builds each list element by element, handing every element to the mapper that
 * LoganSquare supplies for its type. serialize writes the scalars and then each list by calling
 * those same mappers once per element.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Brand;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class User$TabInfo$$JsonObjectMapper extends JsonMapper<User.TabInfo> {
  /**
   * Both mappers are looked up once when the class loads and are reused for every element in both
   * directions.
   */
  private static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<Brand.Pojo> BRAND_POJO_MAPPER = LoganSquare.mapperFor(Brand.Pojo.class);

  @Override
  public User.TabInfo parse(JsonParser jsonParser) throws IOException {
    User.TabInfo instance = new User.TabInfo();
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
      // After a list, the parser sits on its closing bracket and this call does nothing. An
      // unknown key holding an object is skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(User.TabInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsInt();
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("tag_info".equals(fieldName)) {
      // Only an array fills tagInfo. JSON null or any other value sets it to null, and an object
      // found here is then stepped over by parse's skipChildren.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Brand.Pojo> collection1 = new ArrayList<Brand.Pojo>();
        // The loop ends at the array's closing bracket. Each element mapper starts on the
        // element's first token, and whatever it returns, null included, is appended.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Brand.Pojo item1 = BRAND_POJO_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        // The list is assigned only after the whole array has been read, so an IOException partway
        // through leaves the earlier tagInfo in place.
        instance.tagInfo = collection1;
      } else {
        instance.tagInfo = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("userinfos".equals(fieldName)) {
      // Handled like "tag_info": an array becomes a new list stored in userInfoPojo, and any other
      // value clears it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> collection1 = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User.Pojo item1 = USER_POJO_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.userInfoPojo = collection1;
      } else {
        instance.userInfoPojo = null;
      }
    }
  }

  @Override
  public void serialize(User.TabInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // count is written even when it is 0.
    jsonGenerator.writeNumberField("count", object.count);

    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }

    // A null list omits the key, while an empty list writes "tag_info": []. Null entries are
    // skipped, so [a, null, b] writes two objects and comes back with size 2.
    List<Brand.Pojo> tagInfoList = object.tagInfo;
    if (tagInfoList != null) {
      jsonGenerator.writeFieldName("tag_info");
      jsonGenerator.writeStartArray();
      for (Brand.Pojo brandPojo : tagInfoList) {
        if (brandPojo != null) {
          // Passing true makes the element mapper write its own braces, so each element is a
          // complete object in the array.
          BRAND_POJO_MAPPER.serialize(brandPojo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    // The same rules as tag_info: a null list is omitted and null users are dropped from the
    // output array.
    List<User.Pojo> userInfoList = object.userInfoPojo;
    if (userInfoList != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      for (User.Pojo userPojo : userInfoList) {
        if (userPojo != null) {
          USER_POJO_MAPPER.serialize(userPojo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
