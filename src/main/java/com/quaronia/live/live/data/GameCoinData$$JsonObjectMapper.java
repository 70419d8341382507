/*
 * Converts GameCoinData to and from a JSON object holding two int balances, coin and game_coin,
 * plus whatever the BaseRespData mapper handles. parse reads field by field through parseField.
 * serialize writes the two ints and then the inherited fields into the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GameCoinData$$JsonObjectMapper extends JsonMapper<GameCoinData> {
   public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

   @Override
   public GameCoinData parse(JsonParser jsonParser) throws IOException {
      GameCoinData object = new GameCoinData();
      if(jsonParser.getCurrentToken() == null) {
         jsonParser.nextToken();
      }

      // A non-object value, including JSON null, yields null, so callers must handle a null
      // result.
      if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
         jsonParser.skipChildren();
         return null;
      } else {
         while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            this.parseField(object, fieldName, jsonParser);
            // Skips any nested value that was not consumed while handling the field.
            jsonParser.skipChildren();
         }

         return object;
      }
   }

   @Override
   public void parseField(GameCoinData object, String fieldName, JsonParser jsonParser) throws IOException {
      if("coin".equals(fieldName)) {
         // A balance sent as numeric text such as "30" is coerced to 30; null or other text gives
         // 0.
         object.coin = jsonParser.getValueAsInt();
      } else if("game_coin".equals(fieldName)) {
         object.gameCoin = jsonParser.getValueAsInt();
      } else {
         // Every name except coin and game_coin is passed to the BaseRespData mapper, which fills
         // the inherited fields.
         baseRespDataMapper.parseField(object, fieldName, jsonParser);
      }

   }

   @Override
   public void serialize(GameCoinData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.writeStartObject();
      }

      jsonGenerator.writeNumberField("coin", object.coin);
      jsonGenerator.writeNumberField("game_coin", object.gameCoin);
      // false keeps the inherited fields inside this object instead of a nested one, and this call
      // has to come before writeEndObject.
      baseRespDataMapper.serialize(object, jsonGenerator, false);
      if(writeStartAndEnd) {
         jsonGenerator.writeEndObject();
      }

   }
}
