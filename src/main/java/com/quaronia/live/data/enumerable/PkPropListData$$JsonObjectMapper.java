/*
 * Turns a JSON object into PkPropListData and back. The "oneself" and "opponent" arrays become
 * leftList and rightList through the shared PkPropItem mapper, "h5_url" becomes ruleUrl, and any
 * other key goes to the BaseRespData mapper. parse walks the keys and calls parseField for each
 * one. serialize writes the two arrays, then the URL, then the parent's fields inside the same
 * object.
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

public final class PkPropListData$$JsonObjectMapper extends JsonMapper<PkPropListData> {
  /**
   * Handles every key that parseField does not match, and adds the inherited fields during
   * serialize.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One mapper serves both arrays, so both sides decode their items the same way.
   */
  private static final JsonMapper<PkPropItem> COM_NICE_LIVE_DATA_ENUMERABLE_PKPROPITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PkPropItem.class);

  @Override
  public PkPropListData parse(JsonParser jsonParser) throws IOException {
    PkPropListData instance = new PkPropListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any value that is not an object returns null rather than an empty instance.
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
  public void parseField(PkPropListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("oneself".equals(fieldName)) {
      // A value that is not an array, null included, sets the list to null. An element that is not
      // an object comes back null from the item mapper and is still added, so ["x", {}] gives
      // [null, item].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PkPropItem> collection1 = new ArrayList<PkPropItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PkPropItem item1 = COM_NICE_LIVE_DATA_ENUMERABLE_PKPROPITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.leftList = collection1;
      } else {
        instance.leftList = null;
      }
    } else if ("opponent".equals(fieldName)) {
      // Follows the same rule as the oneself branch but fills rightList.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PkPropItem> collection2 = new ArrayList<PkPropItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PkPropItem item2 = COM_NICE_LIVE_DATA_ENUMERABLE_PKPROPITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.rightList = collection2;
      } else {
        instance.rightList = null;
      }
    } else if ("h5_url".equals(fieldName)) {
      instance.ruleUrl = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PkPropListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PkPropItem> leftList = object.leftList;

    // A null list leaves the key out. Null entries are skipped, so [null, item] is written as a
    // one-element array.
    if (leftList != null) {
      jsonGenerator.writeFieldName("oneself");
      jsonGenerator.writeStartArray();

      for (PkPropItem leftListItem : leftList) {

        if (leftListItem != null) {
            COM_NICE_LIVE_DATA_ENUMERABLE_PKPROPITEM__JSONOBJECTMAPPER.serialize(leftListItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<PkPropItem> rightList = object.rightList;

    if (rightList != null) {
      jsonGenerator.writeFieldName("opponent");
      jsonGenerator.writeStartArray();

      for (PkPropItem rightListItem : rightList) {

        if (rightListItem != null) {
            COM_NICE_LIVE_DATA_ENUMERABLE_PKPROPITEM__JSONOBJECTMAPPER.serialize(rightListItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.ruleUrl != null) {
      jsonGenerator.writeStringField("h5_url", object.ruleUrl);
    }
    // Passing false keeps the parent's fields in this object. It runs before writeEndObject so
    // those fields land before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
