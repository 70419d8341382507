package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LinkBtnAdInfo$Pojo$$JsonObjectMapper extends JsonMapper<LinkBtnAdInfo.Pojo> {
  @Override
  public final LinkBtnAdInfo.Pojo parse(JsonParser parser) throws IOException {
    LinkBtnAdInfo.Pojo instance = new LinkBtnAdInfo.Pojo();
    if (parser.d() == null) {
      parser.a();
    }
    if (parser.d() != JsonToken.START_OBJECT) {
      parser.b();
      return null;
    }
    // Each pass reads one field name and hands its value to parseField.
    while (parser.a() != JsonToken.END_OBJECT) {
      String fieldName = parser.e();
      parser.a();

      // Unknown field names fall through parseField untouched, so extra server keys are ignored.
      parseField(instance, fieldName, parser);

      parser.b();
    }
    return instance;
  }

  @Override
  public final void parseField(LinkBtnAdInfo.Pojo instance, String fieldName, JsonParser parser) throws IOException {
    if ("ad_info".equals(fieldName)) {
      // Any non-object value for ad_info, including JSON null, leaves adInfo null rather than an
      // empty map.
      if (parser.d() == JsonToken.START_OBJECT) {
        HashMap<String, String> map = new HashMap<String, String>();
        while (parser.a() != JsonToken.END_OBJECT) {
          String key = parser.g();
          parser.a();
          // JSON nulls are kept as entries with a null value, so the key stays present in the map.
          if (parser.d() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            map.put(key, parser.a((String) null));
          }
        }
        instance.adInfo = map;
      } else {
        instance.adInfo = null;
      }
    } else if ("is_advert".equals(fieldName)) {
      instance.isAdvert = parser.m();
    } else if ("text".equals(fieldName)) {
      instance.text = parser.a((String) null);
    } else if ("url".equals(fieldName)) {
      instance.url = parser.a((String) null);
    }
  }

  @Override
  public final void serialize(LinkBtnAdInfo.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // ad_info is written only when the map is non-null.
    Map<String, String> adInfoMap = object.adInfo;
    if (adInfoMap != null) {
      jsonGenerator.a("ad_info");
      jsonGenerator.c();
      for (Map.Entry<String, String> entry : adInfoMap.entrySet()) {
        jsonGenerator.a(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.b(entry.getValue());
        }
      }
      jsonGenerator.d();
    }
    // is_advert is always written, even when it is 0, unlike text and url, which are dropped when
    // null.
    jsonGenerator.a("is_advert", object.isAdvert);
    if (object.text != null) {
      jsonGenerator.a("text", object.text);
    }
    if (object.url != null) {
      jsonGenerator.a("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
