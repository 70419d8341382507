package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Reads only avatar and user_id. There is no base mapper to pass other keys to, so they are
 * dropped.
 */
public final class LiveWishCurrentData$Contributor$$JsonObjectMapper extends JsonMapper<LiveWishCurrentData.Contributor> {
  @Override
  public LiveWishCurrentData.Contributor parse(w22 jsonParser) throws IOException {
    LiveWishCurrentData.Contributor instance = new com.quaronia.live.live.data.LiveWishCurrentData.Contributor();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LiveWishCurrentData.Contributor instance, String fieldName, w22 jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.K(null);
    } else if ("user_id".equals(fieldName)) {
      // user_id is read as a long. When the key is absent it stays 0.
      instance.userId = jsonParser.I();
    }
  }

  @Override
  public void serialize(LiveWishCurrentData.Contributor object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.avatar != null) {
      jsonGenerator.M("avatar", object.avatar);
    }
    jsonGenerator.E("user_id", object.userId);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
