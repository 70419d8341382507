/*
 * Reads one page of hot users into a TagHotUsersPojo and writes it back. Each "users" element is
 * parsed by the TagHotUserPojo mapper, and "nextkey" is read as text. parse primes the parser,
 * loops over keys through parseField and skips leftover values; serialize writes users and then
 * nextkey, omitting either when null.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

/**
 * Keys are the API's snake_case names (nextKey is "nextkey", as the request sends it);
 * keys without a branch are skipped.
 */
public final class TagHotUsersPojo$$JsonObjectMapper extends JsonMapper<TagHotUsersPojo> {
  /**
   * The shared element mapper is resolved once when the class loads.
   */
  public static final JsonMapper<TagHotUserPojo> tagHotUserPojoMapper = LoganSquare.mapperFor(TagHotUserPojo.class);

  @Override
  public TagHotUsersPojo parse(JsonParser jsonParser) throws IOException {
    TagHotUsersPojo instance = new TagHotUsersPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object page, such as JSON null, gives null rather than a page with no users.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unhandled object or array so the loop's next token is the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagHotUsersPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("users".equals(fieldName)) {
      // Each array element is added exactly as the element mapper returns it, null results
      // included. Any non-array value makes users null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TagHotUserPojo> collection = new ArrayList<TagHotUserPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(tagHotUserPojoMapper.parse(jsonParser));
        }
        instance.users = collection;
      } else {
        instance.users = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagHotUsersPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TagHotUserPojo> users = object.users;
    if (users != null) {
      jsonGenerator.writeFieldName("users");
      jsonGenerator.writeStartArray();
      for (TagHotUserPojo item : users) {
        // Null users are left out of the written array.
        if (item != null) {
          tagHotUserPojoMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A null nextKey leaves the key out entirely rather than writing "nextkey":null.
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
