/*
 * Reads and writes FullFireTaskInfo as a JSON object using Jackson's streaming parser and
 * generator. parse walks the object one field at a time and hands each name to parseField.
 * parseField fills the matching field, or passes an unknown name to the BaseRespData mapper.
 * Localized texts and task items go through the shared StringWithLan and FullFireTaskItem mappers.
 * serialize writes the four fields of this class first, then lets the BaseRespData mapper add its
 * own fields to the same object.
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

public final class FullFireTaskInfo$$JsonObjectMapper extends JsonMapper<FullFireTaskInfo> {
   public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
   public static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);
   public static final JsonMapper<FullFireTaskItem> FULLFIRETASKITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(FullFireTaskItem.class);

   @Override
   public FullFireTaskInfo parse(JsonParser jsonParser) throws IOException {
      FullFireTaskInfo object = new FullFireTaskInfo();
      // A parser that has not been advanced yet has no current token, so it is stepped once onto
      // the first token before the type check.
      if(jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }

      // Any value other than an object, such as JSON null, a number or an array, is skipped as a
      // whole and yields null rather than an empty object.
      if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         return null;
      } else {
         while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value, which is where parseField expects the
            // parser to sit.
            jsonParser.nextToken();
            this.parseField(object, fieldName, jsonParser);
            // If parseField left a nested object or array unread, this skips past it so the loop
            // resumes at the next field name; after a value that was fully read it does nothing.
            jsonParser.skipChildren();
         }

         return object;
      }
   }

   @Override
   public void parseField(FullFireTaskInfo object, String fieldName, JsonParser jsonParser) throws IOException {
      if("available_hot_time".equals(fieldName)) {
         // getValueAsInt coerces numeric text, so "5" gives 5, and gives 0 for null or non-numeric
         // values.
         object.availableHotTime = jsonParser.getValueAsInt();
      } else if("available_hot_time_content".equals(fieldName)) {
         object.availableHotTimeContent = stringWithLanMapper.parse(jsonParser);
      } else if("task_content".equals(fieldName)) {
         object.taskContent = stringWithLanMapper.parse(jsonParser);
      } else if("task_list".equals(fieldName)) {
         // A JSON null or any non-array value sets taskList to null, while [] gives an empty list.
         if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<FullFireTaskItem> arraylist = new ArrayList<>();

            while(jsonParser.nextToken() != JsonToken.END_ARRAY) {
               // Each nextToken lands on one element; a null element makes the item mapper return
               // null, so [{...}, null] yields a two-entry list whose second entry is null.
               FullFireTaskItem mappedObject = FULLFIRETASKITEM__JSONOBJECTMAPPER.parse(jsonParser);
               arraylist.add(mappedObject);
            }

            object.taskList = arraylist;
         } else {
            object.taskList = null;
         }
      } else {
         // Names not matched above go to the BaseRespData mapper, so inherited fields are filled
         // from the same JSON object.
         baseRespDataMapper.parseField(object, fieldName, jsonParser);
      }

   }

   @Override
   public void serialize(FullFireTaskInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }

      // availableHotTime is an int, so it is always written, 0 included; the object-valued fields
      // below are left out when null.
      jsonGenerator.writeNumberField("available_hot_time", object.availableHotTime);
      if(object.availableHotTimeContent != null) {
         jsonGenerator.writeFieldName("available_hot_time_content");
         stringWithLanMapper.serialize(object.availableHotTimeContent, jsonGenerator, true);
      }

      if(object.taskContent != null) {
         jsonGenerator.writeFieldName("task_content");
         stringWithLanMapper.serialize(object.taskContent, jsonGenerator, true);
      }

      List<FullFireTaskItem> taskList = object.taskList;
      if(taskList != null) {
         jsonGenerator.writeFieldName("task_list");
         jsonGenerator.writeStartArray();

         for(FullFireTaskItem item : taskList) {
            // Null entries are dropped on output, so the two-entry list above is written as a
            // one-element array.
            if(item != null) {
               FULLFIRETASKITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
            }
         }

         jsonGenerator.writeEndArray();
      }

      // false makes the BaseRespData mapper write its fields into this already open object instead
      // of opening a nested one, so this call must come before the closing writeEndObject.
      baseRespDataMapper.serialize(object, jsonGenerator, false);
      if(writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }

   }
}
