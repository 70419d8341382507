/*
 * Converts FullFireTaskItem to and from a JSON object. parse steps through the object's fields and
 * calls parseField for each one. parseField stores ints, strings or nested StringWithLan values by
 * name. serialize writes them back under the same keys. There is no superclass mapper to fall back
 * on, so unknown keys are dropped.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FullFireTaskItem$$JsonObjectMapper extends JsonMapper<FullFireTaskItem> {
   /**
    * Looked up once when the class loads and reused for content, goal_gift_content,
    * goal_popularity_content and title.
    */
   public static final JsonMapper<StringWithLan> stringWithLanMapper = LoganSquare.mapperFor(StringWithLan.class);

   @Override
   public FullFireTaskItem parse(JsonParser jsonParser) throws IOException {
      FullFireTaskItem object = new FullFireTaskItem();
      // Primes a parser that has not yet been advanced, so parse works both at stream start and
      // inside an array loop.
      if(jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }

      // A JSON null element lands here and makes parse return null instead of an item.
      if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         return null;
      } else {
         while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(object, fieldName, jsonParser);
            // Skips any nested value that parseField did not read, such as an object under an
            // unknown key.
            jsonParser.skipChildren();
         }

         return object;
      }
   }

   @Override
   public void parseField(FullFireTaskItem object, String fieldName, JsonParser jsonParser) throws IOException {
      // Names are matched exactly and case-sensitively; an unlisted name changes nothing, and
      // parse then skips its value.
      if("content".equals(fieldName)) {
         object.content = stringWithLanMapper.parse(jsonParser);
      } else if("current_gift".equals(fieldName)) {
         // Numeric text such as "3" is coerced to 3; null or non-numeric values give 0.
         object.currentGift = jsonParser.getValueAsInt();
      } else if("current_popularity_value".equals(fieldName)) {
         object.currentPopularityValue = jsonParser.getValueAsInt();
      } else if("gift".equals(fieldName)) {
         object.gift = jsonParser.getValueAsInt();
      } else if("goal_gift_content".equals(fieldName)) {
         object.goalGiftContent = stringWithLanMapper.parse(jsonParser);
      } else if("goal_popularity_content".equals(fieldName)) {
         object.goalPopularityContent = stringWithLanMapper.parse(jsonParser);
      } else if("pic".equals(fieldName)) {
         // getValueAsString(null) gives null for a JSON null, and for a scalar such as 12 it gives
         // the text "12".
         object.pic = jsonParser.getValueAsString(null);
      } else if("popularity_value".equals(fieldName)) {
         object.popularityValue = jsonParser.getValueAsInt();
      } else if("reward_id".equals(fieldName)) {
         object.rewardId = jsonParser.getValueAsString(null);
      } else if("reward_type".equals(fieldName)) {
         object.rewardType = jsonParser.getValueAsString(null);
      } else if("reward_value".equals(fieldName)) {
         object.rewardValue = jsonParser.getValueAsString(null);
      } else if("step".equals(fieldName)) {
         object.step = jsonParser.getValueAsInt();
      } else if("step_status".equals(fieldName)) {
         object.stepStatus = jsonParser.getValueAsString(null);
      } else if("title".equals(fieldName)) {
         object.title = stringWithLanMapper.parse(jsonParser);
      }

   }

   @Override
   public void serialize(FullFireTaskItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }

      if(object.content != null) {
         jsonGenerator.writeFieldName("content");
         stringWithLanMapper.serialize(object.content, jsonGenerator, true);
      }

      // Int fields are always written, so an item parsed without current_gift is written back with
      // current_gift 0.
      jsonGenerator.writeNumberField("current_gift", object.currentGift);
      jsonGenerator.writeNumberField("current_popularity_value", object.currentPopularityValue);
      jsonGenerator.writeNumberField("gift", object.gift);
      if(object.goalGiftContent != null) {
         jsonGenerator.writeFieldName("goal_gift_content");
         stringWithLanMapper.serialize(object.goalGiftContent, jsonGenerator, true);
      }

      if(object.goalPopularityContent != null) {
         jsonGenerator.writeFieldName("goal_popularity_content");
         stringWithLanMapper.serialize(object.goalPopularityContent, jsonGenerator, true);
      }

      // Null string and localized fields are left out rather than written as JSON null, so parsing
      // and then serializing keeps a missing key missing.
      if(object.pic != null) {
         jsonGenerator.writeStringField("pic", object.pic);
      }

      jsonGenerator.writeNumberField("popularity_value", object.popularityValue);
      if(object.rewardId != null) {
         jsonGenerator.writeStringField("reward_id", object.rewardId);
      }

      if(object.rewardType != null) {
         jsonGenerator.writeStringField("reward_type", object.rewardType);
      }

      if(object.rewardValue != null) {
         jsonGenerator.writeStringField("reward_value", object.rewardValue);
      }

      jsonGenerator.writeNumberField("step", object.step);
      if(object.stepStatus != null) {
         jsonGenerator.writeStringField("step_status", object.stepStatus);
      }

      if(object.title != null) {
         jsonGenerator.writeFieldName("title");
         stringWithLanMapper.serialize(object.title, jsonGenerator, true);
      }

      if(writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }

   }
}
