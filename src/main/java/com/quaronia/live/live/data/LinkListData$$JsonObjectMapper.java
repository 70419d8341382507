/*
 * Converts LinkListData to and from JSON with Jackson's streaming parser and generator. parse
 * walks one object and hands each field to parseField, which sets type and userinfos and passes
 * any other name to the BaseNextKeyListPojo mapper, so inherited fields fill the same instance.
 * serialize writes type and userinfos, then has the parent mapper append its fields inside the
 * same braces.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LinkListData$$JsonObjectMapper extends JsonMapper<LinkListData> {
  /**
   * Looked up once when the class loads and used both as the parseField fallback and in serialize
   * for the fields declared on BaseNextKeyListPojo.
   */
  public static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  public static final JsonMapper<AnchorListData> ANCHOR_LIST_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(AnchorListData.class);

  @Override
  public LinkListData parse(JsonParser jsonParser) throws IOException {
    LinkListData instance = new LinkListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, such as an unknown field's value,
      // so the next token is a field name; after a consumed list the parser sits on END_ARRAY and
      // this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LinkListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
    else if ("userinfos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AnchorListData> list = new ArrayList<AnchorListData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The element parser returns null for a non-object element, and that null is still
          // added, so [{...}, null] gives a two-item list.
          AnchorListData item = ANCHOR_LIST_DATA__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.setUserinfos(list);
      } else {
        instance.setUserinfos(null);
      }
    }
    else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LinkListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }

    List<AnchorListData> lslist = object.getUserinfos();
    if (lslist != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      for (AnchorListData lsanchorlistdata : lslist) {
        if (lsanchorlistdata != null) {
          ANCHOR_LIST_DATA__JSONOBJECTMAPPER.serialize(lsanchorlistdata, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false keeps the parent from opening and closing its own object, so its fields join
    // this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
