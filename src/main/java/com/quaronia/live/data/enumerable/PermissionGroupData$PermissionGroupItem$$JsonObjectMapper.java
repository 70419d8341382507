/*
 * Maps one PermissionGroupItem to and from a JSON object. In that object desc, key and title are
 * strings, and details is an array decoded element by element through the DetailsItem mapper.
 * parse drives the token loop and calls parseField for each key. serialize writes the fields in
 * the fixed order desc, details, key, title.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PermissionGroupData$PermissionGroupItem$$JsonObjectMapper extends JsonMapper<PermissionGroupData.PermissionGroupItem> {
  /**
   * Looked up once when the class loads and reused for every element of the details array.
   */
  private static final JsonMapper<PermissionGroupData.DetailsItem> COM_NICE_LIVE_DATA_ENUMERABLE_PERMISSIONGROUPDATA_DETAILSITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PermissionGroupData.DetailsItem.class);

  @Override
  public PermissionGroupData.PermissionGroupItem parse(JsonParser jsonParser) throws IOException {
    PermissionGroupData.PermissionGroupItem instance = new PermissionGroupData.PermissionGroupItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a null array element, is skipped and returns null. The
    // caller adds that null to its list as it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PermissionGroupData.PermissionGroupItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("details".equals(fieldName)) {
      // The inner loop stops on END_ARRAY and leaves the parser there, so the outer skipChildren
      // has nothing left to skip. An empty array gives an empty list, and a null or scalar value
      // gives a null list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PermissionGroupData.DetailsItem> collection1 = new ArrayList<PermissionGroupData.DetailsItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PermissionGroupData.DetailsItem item1 = COM_NICE_LIVE_DATA_ENUMERABLE_PERMISSIONGROUPDATA_DETAILSITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.details = collection1;
      } else {
        instance.details = null;
      }
    } else if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PermissionGroupData.PermissionGroupItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    List<PermissionGroupData.DetailsItem> detailsList = object.details;

    // A null list leaves the key out entirely, while an empty list writes "details": []. Null
    // entries inside the list are not written.
    if (detailsList != null) {
      jsonGenerator.writeFieldName("details");
      jsonGenerator.writeStartArray();

      for (PermissionGroupData.DetailsItem details : detailsList) {

        if (details != null) {
            COM_NICE_LIVE_DATA_ENUMERABLE_PERMISSIONGROUPDATA_DETAILSITEM__JSONOBJECTMAPPER.serialize(details, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
