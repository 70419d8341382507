/*
 * Converts AnchorTaskData to and from JSON on a streaming Jackson parser and generator. parse
 * walks one object and hands each key to parseField. parseField fills the six declared fields and
 * forwards any other key to the BaseRespData mapper, so inherited fields land on the same
 * instance. Multilingual texts and task entries are delegated to the StringWithLan and TaskItem
 * mappers kept in static fields. serialize writes the non-null fields, then has the base mapper
 * add its own fields into the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class AnchorTaskData$$JsonObjectMapper extends JsonMapper<AnchorTaskData> {
  public static final JsonMapper<StringWithLan> STRINGWITHLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithLan.class);
  public static final JsonMapper<AnchorTaskData.TaskItem> TASKITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(AnchorTaskData.TaskItem.class);
  public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public AnchorTaskData parse(JsonParser jsonParser) throws IOException {
    AnchorTaskData instance = new AnchorTaskData();
    // A fresh parser has no current token, so it is advanced once; a parser already placed by a
    // caller, such as on an array element, is used as it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null, yields null; skipChildren moves past an
    // array or object so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a name, steps onto its value and dispatches it; skipChildren then jumps over
    // any nested value left unread, so the next pass starts at a field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, s, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AnchorTaskData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("reward_content".equals(fieldName)) {
      instance.rewardContent = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("task_list".equals(fieldName)) {
      // A task_list that is not an array, for example JSON null, sets taskList to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AnchorTaskData.TaskItem> collection1 = new ArrayList<AnchorTaskData.TaskItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element comes back null from the TaskItem mapper and is still added, so
          // [{}, null] gives a two-entry list ending in null.
          AnchorTaskData.TaskItem value1 = TASKITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.taskList = collection1;
      } else {
        instance.taskList = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("toast1".equals(fieldName)) {
      instance.toast1 = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("toast2".equals(fieldName)) {
      instance.toast2 = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("toast3".equals(fieldName)) {
      instance.toast3 = STRINGWITHLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else  {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AnchorTaskData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.rewardContent != null) {
      jsonGenerator.writeFieldName("reward_content");
      STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.rewardContent, jsonGenerator, true);
    }
    List<AnchorTaskData.TaskItem> list1 = object.taskList;
    if (list1 != null) {
      jsonGenerator.writeFieldName("task_list");
      jsonGenerator.writeStartArray();
      for (AnchorTaskData.TaskItem element1 : list1) {
        // Null entries are skipped, so a three-entry list holding one null is written as a
        // two-element array.
        if (element1 != null) {
          TASKITEM__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeFieldName("title");
      STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.title, jsonGenerator, true);
    }
    if (object.toast1 != null) {
      jsonGenerator.writeFieldName("toast1");
      STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.toast1, jsonGenerator, true);
    }
    if (object.toast2 != null) {
      jsonGenerator.writeFieldName("toast2");
      STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.toast2, jsonGenerator, true);
    }
    if (object.toast3 != null) {
      jsonGenerator.writeFieldName("toast3");
      STRINGWITHLAN__JSONOBJECTMAPPER.serialize(object.toast3, jsonGenerator, true);
    }
    // false keeps the base fields inside the object opened above.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
