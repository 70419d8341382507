package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for FullFireTaskItem. It has no base mapper, so unknown keys are ignored.
 */
public final class FullFireTaskItem$$JsonObjectMapper extends JsonMapper<FullFireTaskItem> {
   public static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);

   @Override
   public FullFireTaskItem parse(JsonParser jsonParser) throws IOException {
      // A non-object value yields null, and the list parser in FullFireTaskInfo adds such nulls as
      // elements.
      FullFireTaskItem object = new FullFireTaskItem();
      if(jsonParser.l() == null) {
         jsonParser.M();
      }

      if(jsonParser.l() != JsonToken.START_OBJECT) {
         jsonParser.N();
         return null;
      } else {
         while(jsonParser.M() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            this.parseField(object, fieldName, jsonParser);
            jsonParser.N();
         }

         return object;
      }
   }

   @Override
   public void parseField(FullFireTaskItem object, String fieldName, JsonParser jsonParser) throws IOException {
      // Keys are matched exactly and case-sensitively. A renamed key on either side silently
      // leaves the field at its default.
      if("content".equals(fieldName)) {
         object.content = stringWithLanMapper.parse(jsonParser);
      } else if("current_gift".equals(fieldName)) {
         object.currentGift = jsonParser.G();
      } else if("current_popularity_value".equals(fieldName)) {
         object.currentPopularityValue = jsonParser.G();
      } else if("gift".equals(fieldName)) {
         object.gift = jsonParser.G();
      } else if("goal_gift_content".equals(fieldName)) {
         object.goalGiftContent = stringWithLanMapper.parse(jsonParser);
      } else if("goal_popularity_content".equals(fieldName)) {
         object.goalPopularityContent = stringWithLanMapper.parse(jsonParser);
      } else if("pic".equals(fieldName)) {
         object.pic = jsonParser.K(null);
      } else if("popularity_value".equals(fieldName)) {
         object.popularityValue = jsonParser.G();
      } else if("reward_id".equals(fieldName)) {
         object.rewardId = jsonParser.K(null);
      } else if("reward_type".equals(fieldName)) {
         object.rewardType = jsonParser.K(null);
      } else if("reward_value".equals(fieldName)) {
         object.rewardValue = jsonParser.K(null);
      } else if("step".equals(fieldName)) {
         object.step = jsonParser.G();
      } else if("step_status".equals(fieldName)) {
         object.stepStatus = jsonParser.K(null);
      } else if("title".equals(fieldName)) {
         object.title = stringWithLanMapper.parse(jsonParser);
      }

   }

   @Override
   public void serialize(FullFireTaskItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.K();
      }

      if(object.content != null) {
         jsonGenerator.l("content");
         stringWithLanMapper.serialize(object.content, jsonGenerator, true);
      }

      // Int fields are written unconditionally, so a round trip turns an absent key into an
      // explicit 0.
      jsonGenerator.C("current_gift", object.currentGift);
      jsonGenerator.C("current_popularity_value", object.currentPopularityValue);
      jsonGenerator.C("gift", object.gift);
      if(object.goalGiftContent != null) {
         jsonGenerator.l("goal_gift_content");
         stringWithLanMapper.serialize(object.goalGiftContent, jsonGenerator, true);
      }

      if(object.goalPopularityContent != null) {
         jsonGenerator.l("goal_popularity_content");
         stringWithLanMapper.serialize(object.goalPopularityContent, jsonGenerator, true);
      }

      // Null strings and null StringWithLan values are left out entirely rather than written as
      // JSON null.
      if(object.pic != null) {
         jsonGenerator.M("pic", object.pic);
      }

      jsonGenerator.C("popularity_value", object.popularityValue);
      if(object.rewardId != null) {
         jsonGenerator.M("reward_id", object.rewardId);
      }

      if(object.rewardType != null) {
         jsonGenerator.M("reward_type", object.rewardType);
      }

      if(object.rewardValue != null) {
         jsonGenerator.M("reward_value", object.rewardValue);
      }

      jsonGenerator.C("step", object.step);
      if(object.stepStatus != null) {
         jsonGenerator.M("step_status", object.stepStatus);
      }

      if(object.title != null) {
         jsonGenerator.l("title");
         stringWithLanMapper.serialize(object.title, jsonGenerator, true);
      }

      if(writeStartAndEnd) {
         jsonGenerator.g();
      }

   }
}
