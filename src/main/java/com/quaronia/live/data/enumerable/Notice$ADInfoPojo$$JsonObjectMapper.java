package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class Notice$ADInfoPojo$$JsonObjectMapper extends JsonMapper<Notice.ADInfoPojo> {
  @Override
  public Notice.ADInfoPojo parse(w22 jsonParser) throws IOException {
    Notice.ADInfoPojo instance = new Notice.ADInfoPojo();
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
  public void parseField(Notice.ADInfoPojo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("ad_info".equals(fieldName)) {
      // Keys holding JSON null are kept with a null value; an ad_info that is not an object sets
      // adInfo to null.
      if (jsonParser.l() == l32.START_OBJECT) {
        HashMap<String, String> map1 = new HashMap<String, String>();
        while (jsonParser.M() != l32.END_OBJECT) {
          String key1 = jsonParser.y();
          jsonParser.M();
          if (jsonParser.l() == l32.VALUE_NULL) {
            map1.put(key1, null);
            continue;
          }
          String value1 = jsonParser.K(null);
          map1.put(key1, value1);
        }
        instance.adInfo = map1;
      } else {
        instance.adInfo = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.adTip = jsonParser.K(null);
    } else if ("is_advert".equals(fieldName)) {
      // A missing is_advert leaves 0, so isAd() is false.
      int value2 = jsonParser.G();
      instance.isAdvert = value2;
    }
  }

  @Override
  public void serialize(Notice.ADInfoPojo instance, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    Map<String, String> map1 = instance.adInfo;
    if (map1 != null) {
      jsonGenerator.l("ad_info");
      jsonGenerator.K();
      Iterator<Map.Entry<String, String>> iterator1 = map1.entrySet().iterator();
      while (iterator1.hasNext()) {
        Map.Entry<String, String> entry1 = iterator1.next();
        jsonGenerator.l(entry1.getKey().toString());
        if (entry1.getValue() != null) {
          jsonGenerator.L(entry1.getValue());
        }
      }
      jsonGenerator.g();
    }

    String value2 = instance.adTip;
    if (value2 != null) {
      jsonGenerator.M("tips", value2);
    }
    int value1 = instance.isAdvert;
    // is_advert is always written, 0 included, so a round trip keeps isAd() false rather than
    // dropping the key.
    jsonGenerator.C("is_advert", value1);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
