package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for LiveSessionData. Keys it does not handle go to the base mapper.
 */
public final class LiveSessionData$$JsonObjectMapper extends JsonMapper<LiveSessionData> {

  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  public static final JsonMapper<LiveTransaction> liveTransactionMapper = LoganSquare.mapperFor(LiveTransaction.class);

  @Override
  public LiveSessionData parse(w22 jsonParser) throws IOException {
    LiveSessionData instance = new LiveSessionData();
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
  public void parseField(LiveSessionData instance, String fieldName, w22 jsonParser) throws IOException {
    if ("live_transaction".equals(fieldName)) {
      // A non-object live_transaction value leaves the field null.
      instance.liveTransaction = liveTransactionMapper.parse(jsonParser);
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LiveSessionData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.liveTransaction != null) {
      jsonGenerator.l("live_transaction");
      // true lets the nested mapper write its own braces.
      liveTransactionMapper.serialize(object.liveTransaction, jsonGenerator, true);
    }

    // false keeps the base fields inside this object.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
