/*
 * Converts between PermissionGroupData and JSON with the LoganSquare streaming mapper. parse walks
 * one object's keys and hands each to parseField. parseField builds the "permission_group" list
 * through the item mapper and passes every other key to the BaseRespData mapper. serialize writes
 * the list first, then lets the parent mapper add its own fields inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PermissionGroupData$$JsonObjectMapper extends JsonMapper<PermissionGroupData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<PermissionGroupData.PermissionGroupItem> COM_NICE_LIVE_DATA_ENUMERABLE_PERMISSIONGROUPDATA_PERMISSIONGROUPITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PermissionGroupData.PermissionGroupItem.class);

  @Override
  public PermissionGroupData parse(JsonParser jsonParser) throws IOException {
    PermissionGroupData instance = new PermissionGroupData();
    // A parser that has not been advanced has no current token yet, so it steps onto the first
    // one. When called mid-stream, the parser already sits on the object's start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, is skipped whole and gives null
    // instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an unread object or array start, this skips past it so
      // the loop resumes at the next key. After a consumed array the parser is on END_ARRAY, and
      // nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PermissionGroupData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("permission_group".equals(fieldName)) {
      // A value that is not an array, JSON null included, leaves the list null rather than empty.
      // Elements that are not objects parse to null and are still added, so [1, {}] gives a null
      // followed by one item.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PermissionGroupData.PermissionGroupItem> collection1 = new ArrayList<PermissionGroupData.PermissionGroupItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PermissionGroupData.PermissionGroupItem item1 = COM_NICE_LIVE_DATA_ENUMERABLE_PERMISSIONGROUPDATA_PERMISSIONGROUPITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.permissionGroup = collection1;
      } else {
        instance.permissionGroup = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PermissionGroupData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PermissionGroupData.PermissionGroupItem> permissionGroupList = object.permissionGroup;

    if (permissionGroupList != null) {
      jsonGenerator.writeFieldName("permission_group");
      jsonGenerator.writeStartArray();

      for (PermissionGroupData.PermissionGroupItem permissionGroup : permissionGroupList) {

        if (permissionGroup != null) {
            COM_NICE_LIVE_DATA_ENUMERABLE_PERMISSIONGROUPDATA_PERMISSIONGROUPITEM__JSONOBJECTMAPPER.serialize(permissionGroup, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Passing false makes the parent write its fields into this object instead of opening a nested
    // one. It must run before the closing brace below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
