/*
 * Reads and writes AnchorTaskData.TaskItem as a JSON object. type, date, icon and status are plain
 * strings, while title, progress and button go through the StringWithLan mapper. There is no base
 * mapper, so unknown keys are ignored and parse skips their nested values. serialize writes only
 * the non-null fields.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AnchorTaskData$TaskItem$$JsonObjectMapper extends JsonMapper<AnchorTaskData.TaskItem> {
  public static final JsonMapper<StringWithLan> STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);

  @Override
  public AnchorTaskData.TaskItem parse(JsonParser jsonParser) throws IOException {
    AnchorTaskData.TaskItem instance = new AnchorTaskData.TaskItem();
    // Advances only when the parser has not been started; when called for a task_list element the
    // parser already sits on that element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including a JSON null element inside task_list, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      // Skips any nested value of an ignored key so the next pass starts at a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AnchorTaskData.TaskItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button".equals(fieldName)) {
      instance.button = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("date".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null, objects and arrays, while numbers and
      // booleans come back as their text, so "date": 20 becomes "20".
      instance.date = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("progress".equals(fieldName)) {
      instance.progress = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      // Keys not matched above are dropped.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AnchorTaskData.TaskItem object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the caller must already have opened an object; the
    // AnchorTaskData mapper passes true, so each list entry gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.button != null) {
      jsonGenerator.writeFieldName("button");
      STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.button, jsonGenerator, true);
    }
    String string = object.date;
    if (string != null) {
      jsonGenerator.writeStringField("date", string);
    }
    String string1 = object.icon;
    if (string1 != null) {
      jsonGenerator.writeStringField("icon", string1);
    }
    if (object.progress != null) {
      jsonGenerator.writeFieldName("progress");
      STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.progress, jsonGenerator, true);
    }
    String string2 = object.status;
    if (string2 != null) {
      jsonGenerator.writeStringField("status", string2);
    }
    if (object.title != null) {
      jsonGenerator.writeFieldName("title");
      STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.title, jsonGenerator, true);
    }
    String string3 = object.type;
    if (string3 != null) {
      jsonGenerator.writeStringField("type", string3);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
