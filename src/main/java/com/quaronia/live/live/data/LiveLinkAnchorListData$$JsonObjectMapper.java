package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps one page of anchors. Fields inherited from BaseRespData are read and written through that
 * class's own mapper, inside the same JSON object.
 */
public final class LiveLinkAnchorListData$$JsonObjectMapper extends JsonMapper<LiveLinkAnchorListData> {
   public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
   public static final JsonMapper<LiveLinkAnchorItem> anchorItemMapper = LoganSquare.mapperFor(LiveLinkAnchorItem.class);
   
   @Override
   public LiveLinkAnchorListData parse(JsonParser jsonParser) throws IOException {
      LiveLinkAnchorListData instance = new LiveLinkAnchorListData();
      if (jsonParser.l() == null) {
         jsonParser.M();
      }
      if (jsonParser.l() != JsonToken.START_OBJECT) {
         jsonParser.N();
         return null;
      }
      while (jsonParser.M() != JsonToken.END_OBJECT) {
         String fieldName = jsonParser.g();
         jsonParser.M();
         parseField(instance, fieldName, jsonParser);
         jsonParser.N();
      }
      return instance;
   }
   
   @Override
   public void parseField(LiveLinkAnchorListData instance, String fieldName, JsonParser jsonParser) throws IOException {
      // A non-array list sets list to null rather than to an empty list.
      if ("list".equals(fieldName)) {
         if (jsonParser.l() == JsonToken.START_ARRAY) {
            ArrayList<LiveLinkAnchorItem> list = new ArrayList<>();
            while (jsonParser.M() != JsonToken.END_ARRAY) {
               // Non-object elements parse to null and are kept in the list.
               LiveLinkAnchorItem item = anchorItemMapper.parse(jsonParser);
               list.add(item);
            }
            instance.list = list;
         } else {
            instance.list = null;
         }
      } else if ("next_key".equals(fieldName)) {
         instance.nextKey = jsonParser.K(null);
      } else {
         // Any key other than list and next_key goes to the BaseRespData mapper. This is how the
         // inherited fields get filled from the same object.
         baseRespDataMapper.parseField(instance, fieldName, jsonParser);
      }
   }
   
   @Override
   public void serialize(LiveLinkAnchorListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
         jsonGenerator.K();
      }
      List<LiveLinkAnchorItem> list = object.list;
      if (list != null) {
         jsonGenerator.l("list");
         jsonGenerator.J();
         for (LiveLinkAnchorItem item : list) {
            // Null items are dropped on output.
            if (item != null) {
               anchorItemMapper.serialize(item, jsonGenerator, true);
            }
         }
         jsonGenerator.f();
      }
      if (object.nextKey != null) {
         jsonGenerator.M("next_key", object.nextKey);
      }
      // false writes the base fields into this object instead of opening a nested one.
      baseRespDataMapper.serialize(object, jsonGenerator, false);
      if (writeStartAndEnd) {
         jsonGenerator.g();
      }
   }
}
