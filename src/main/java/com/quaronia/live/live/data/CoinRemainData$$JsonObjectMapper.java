/*
 * Converts CoinRemainData objects to and from JSON. parseField fills the three integer counts by
 * key and passes any other key to the BaseRespData mapper. serialize always writes all three
 * counts, then lets the parent mapper add inherited fields inside the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CoinRemainData$$JsonObjectMapper extends JsonMapper<CoinRemainData> {
  /**
   * Superclass mapper, used as the fallback in parseField and as the final step of serialize with
   * writeStartAndEnd false.
   */
  public static final JsonMapper<BaseRespData> parentMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public CoinRemainData parse(JsonParser jsonParser) throws IOException {
    CoinRemainData instance = new CoinRemainData();
    // Moves a fresh parser onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null rather than an instance with zero counts.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under keys that neither this mapper nor the parent mapper consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CoinRemainData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coin".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric values, and a numeric string such as "12"
      // becomes 12.
      instance.coin = jsonParser.getValueAsInt();
    } else if ("game_coin".equals(fieldName)) {
      instance.gameCoin = jsonParser.getValueAsInt();
    } else if ("star_coin".equals(fieldName)) {
      instance.starCoin = jsonParser.getValueAsInt();
    } else {
      parentMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CoinRemainData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All three counts are written on every call, so a zero count looks the same as one the server
    // left out.
    jsonGenerator.writeNumberField("coin", object.coin);
    jsonGenerator.writeNumberField("game_coin", object.gameCoin);
    jsonGenerator.writeNumberField("star_coin", object.starCoin);
    parentMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
