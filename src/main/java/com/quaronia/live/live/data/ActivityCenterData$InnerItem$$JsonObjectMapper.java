/*
 * Reads and writes the four string fields of ActivityCenterData.InnerItem: icon, title, type and
 * url. parse steps through an object's fields and lets parseField assign them by name. Unknown
 * names are ignored and their values skipped. serialize writes each field only when it is
 * non-null, so a field that was absent stays absent.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ActivityCenterData$InnerItem$$JsonObjectMapper extends JsonMapper<ActivityCenterData.InnerItem> {

  @Override
  public ActivityCenterData.InnerItem parse(JsonParser jsonParser) throws IOException {
    ActivityCenterData.InnerItem instance = new ActivityCenterData.InnerItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object token, JSON null included, returns null. The ItemData mapper adds that null to
    // its list unchanged.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array found under a name parseField does not know.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ActivityCenterData.InnerItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string or other scalar. It returns null for
      // JSON null or for an object or array.
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ActivityCenterData.InnerItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The ItemData mapper calls this with true, so each entry is written as its own {...} inside
    // the array.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
