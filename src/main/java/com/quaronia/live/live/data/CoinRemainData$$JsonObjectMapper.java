package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Keys other than coin, star_coin and game_coin go to the BaseRespData mapper.
 */
public final class CoinRemainData$$JsonObjectMapper extends JsonMapper<CoinRemainData> {
  public static final JsonMapper<BaseRespData> parentMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public CoinRemainData parse(JsonParser jsonParser) throws IOException {
    CoinRemainData instance = new CoinRemainData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Returns null for any value that is not an object.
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
  public void parseField(CoinRemainData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coin".equals(fieldName)) {
      instance.coin = jsonParser.G();
    } else if ("game_coin".equals(fieldName)) {
      instance.gameCoin = jsonParser.G();
    } else if ("star_coin".equals(fieldName)) {
      instance.starCoin = jsonParser.G();
    } else {
      parentMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CoinRemainData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // All three counts are always written, so an absent key is emitted as an explicit 0 on a round
    // trip.
    jsonGenerator.C("coin", object.coin);
    jsonGenerator.C("game_coin", object.gameCoin);
    jsonGenerator.C("star_coin", object.starCoin);
    // Passing false merges the inherited fields into this object rather than wrapping them.
    parentMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
