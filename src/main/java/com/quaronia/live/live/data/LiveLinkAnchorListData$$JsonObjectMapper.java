/*
 * Reads and writes a page of anchor items together with the fields inherited from BaseRespData,
 * all in one flat JSON object. parseField handles list and next_key itself and passes every other
 * key to the BaseRespData mapper, which fills the inherited fields on the same instance. serialize
 * writes its own keys and then has that mapper write the inherited ones inside the object that is
 * already open.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveLinkAnchorListData$$JsonObjectMapper extends JsonMapper<LiveLinkAnchorListData> {
   public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
   public static final JsonMapper<LiveLinkAnchorItem> anchorItemMapper = LoganSquare.mapperFor(LiveLinkAnchorItem.class);
   
   @Override
   public LiveLinkAnchorListData parse(JsonParser jsonParser) throws IOException {
      LiveLinkAnchorListData instance = new LiveLinkAnchorListData();
      if (jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }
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
   public void parseField(LiveLinkAnchorListData instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("list".equals(fieldName)) {
         // A list value that is not an array sets list to null.
         if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<LiveLinkAnchorItem> list = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
               LiveLinkAnchorItem item = anchorItemMapper.parse(jsonParser);
               list.add(item);
            }
            instance.list = list;
         } else {
            instance.list = null;
         }
      } else if ("next_key".equals(fieldName)) {
         // A JSON null replaces the model's empty-string default with null, while an absent key
         // keeps "".
         instance.nextKey = jsonParser.getValueAsString(null);
      } else {
         // Any key not handled above goes to the base mapper with this same instance, so inherited
         // fields are filled without a separate pass.
         baseRespDataMapper.parseField(instance, fieldName, jsonParser);
      }
   }
   
   @Override
   public void serialize(LiveLinkAnchorListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }
      List<LiveLinkAnchorItem> list = object.list;
      if (list != null) {
         jsonGenerator.writeFieldName("list");
         jsonGenerator.writeStartArray();
         for (LiveLinkAnchorItem item : list) {
            if (item != null) {
               anchorItemMapper.serialize(item, jsonGenerator, true);
            }
         }
         jsonGenerator.writeEndArray();
      }
      // With the default "" the key is still written, as "next_key":""; only null leaves it out.
      if (object.nextKey != null) {
         jsonGenerator.writeStringField("next_key", object.nextKey);
      }
      // Passing false stops the base mapper from opening or closing an object, so its fields go
      // into the same object as list and next_key, before the closing brace below.
      baseRespDataMapper.serialize(object, jsonGenerator, false);
      if (writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }
   }
}
