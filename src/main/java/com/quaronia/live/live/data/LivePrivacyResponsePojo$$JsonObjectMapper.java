package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LivePrivacyResponsePojo$$JsonObjectMapper extends JsonMapper<LivePrivacyResponsePojo> {
  public static final JsonMapper<BaseResponsePojo> baseResponsePojoMapper = LoganSquare.mapperFor(BaseResponsePojo.class);
  public static final JsonMapper<LivePrivacy> livePrivacyMapper = LoganSquare.mapperFor(LivePrivacy.class);

  @Override
  public LivePrivacyResponsePojo parse(JsonParser jsonParser) throws IOException {
    LivePrivacyResponsePojo instance = new LivePrivacyResponsePojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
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
  public void parseField(LivePrivacyResponsePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Any value that is not an array, JSON null included, makes the list null rather than empty.
      // An empty array gives an empty list.
      if (jsonParser.l() == JsonToken.START_ARRAY) {
        ArrayList<LivePrivacy> collection208 = new ArrayList<LivePrivacy>();
        while (jsonParser.M() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back from the item mapper as null and is still
          // added, so the list can hold nulls.
          LivePrivacy item208 = livePrivacyMapper.parse(jsonParser);
          collection208.add(item208);
        }
        instance.privacies = collection208;
      } else {
        instance.privacies = null;
      }
    } else {
      // Every other key goes to the BaseResponsePojo mapper on the same instance.
      baseResponsePojoMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LivePrivacyResponsePojo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    List<LivePrivacy> lst = object.privacies;
    // A null list leaves out "data" entirely, while an empty list writes an empty array.
    if (lst != null) {
      jsonGenerator.l("data");
      jsonGenerator.J();
      for (LivePrivacy livePrivacy : lst) {
        // Null elements are skipped, so a parsed list holding nulls comes back shorter after being
        // written and read again.
        if (livePrivacy != null) {
          livePrivacyMapper.serialize(livePrivacy, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }

    LivePrivacyResponsePojo$$JsonObjectMapper.baseResponsePojoMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
