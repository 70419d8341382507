package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Only coin and game_coin are handled here. Every other key goes to the BaseRespData mapper.
 */
public final class GameCoinData$$JsonObjectMapper extends JsonMapper<GameCoinData> {
   public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

   @Override
   public GameCoinData parse(JsonParser jsonParser) throws IOException {
      GameCoinData object = new GameCoinData();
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
   public void parseField(GameCoinData object, String fieldName, JsonParser jsonParser) throws IOException {
      if("coin".equals(fieldName)) {
         object.coin = jsonParser.G();
      } else if("game_coin".equals(fieldName)) {
         object.gameCoin = jsonParser.G();
      } else {
         baseRespDataMapper.parseField(object, fieldName, jsonParser);
      }

   }

   @Override
   public void serialize(GameCoinData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         jsonGenerator.K();
      }

      // Both are written even when 0, so the output always has both keys.
      jsonGenerator.C("coin", object.coin);
      jsonGenerator.C("game_coin", object.gameCoin);
      // Base fields are written into the same open object, which is why writeStartAndEnd is false
      // here.
      baseRespDataMapper.serialize(object, jsonGenerator, false);
      if(writeStartAndEnd) {
         jsonGenerator.g();
      }

   }
}
