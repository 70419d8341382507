/*
 * Converts the often-look tip banner to and from JSON: four text fields and a list of avatar
 * strings. parse moves onto the object and hands each key to parseField, which ignores unknown
 * keys. serialize writes each non-null field back under the same key, so a round trip keeps the
 * shape except for null avatar entries.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveListData$OftenLookTipData$$JsonObjectMapper extends JsonMapper<LiveListData.OftenLookTipData> {
  @Override
  public LiveListData.OftenLookTipData parse(JsonParser jsonParser) throws IOException {
    LiveListData.OftenLookTipData instance = new LiveListData.OftenLookTipData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and yields null rather than an empty
    // tip.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array left unread, such as the value of an unknown key, so the loop
      // stays on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveListData.OftenLookTipData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatars".equals(fieldName)) {
      // Each array element is read as text, so 12 becomes "12" and a JSON null becomes a null
      // entry. A non-array value sets avatars to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> avatarList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String mappedValue = jsonParser.getValueAsString(null);
          avatarList.add(mappedValue);
        }
        instance.avatars = avatarList;
      } else {
        instance.avatars = null;
      }
    } else if ("goto_txt".equals(fieldName)) {
      instance.gotoTxt = jsonParser.getValueAsString(null);
    } else if ("left_content_tip".equals(fieldName)) {
      instance.leftContentTip = jsonParser.getValueAsString(null);
    } else if ("right_content_tip".equals(fieldName)) {
      instance.rightContentTip = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LiveListData.OftenLookTipData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, for a caller that already
    // opened the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<String> avatars = object.avatars;
    if (avatars != null) {
      jsonGenerator.writeFieldName("avatars");
      jsonGenerator.writeStartArray();
      for (String avatar : avatars) {
        // Null entries are dropped, so ["a", null] is written as ["a"].
        if (avatar != null) {
          jsonGenerator.writeString(avatar);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.gotoTxt != null) {
      jsonGenerator.writeStringField("goto_txt", object.gotoTxt);
    }
    if (object.leftContentTip != null) {
      jsonGenerator.writeStringField("left_content_tip", object.leftContentTip);
    }
    if (object.rightContentTip != null) {
      jsonGenerator.writeStringField("right_content_tip", object.rightContentTip);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
