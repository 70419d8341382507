package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.RecommendFriend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonToken;
import unnamed.JsonGenerator;
import unnamed.JsonParser;

/**
 * Mapper for RecommendUserListPojoV2. Only "userinfos" is read, and every other key is ignored,
 * "nextkey" included.
 */
public final class RecommendUserListPojoV2$$JsonObjectMapper extends JsonMapper<RecommendUserListPojoV2> {
  public static final JsonMapper<RecommendFriend.PojoV2> COM_NICE_LIVE_DATA_ENUMERABLE_RECOMMENDFRIEND_POJOV2__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendFriend.PojoV2.class);

  @Override
  public RecommendUserListPojoV2 parse(JsonParser jsonParser) throws IOException {
    RecommendUserListPojoV2 instance = new RecommendUserListPojoV2();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Returns null for anything that is not a JSON object.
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
  public void parseField(RecommendUserListPojoV2 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("userinfos".equals(fieldName)) {
        // Anything other than an array, JSON null too, leaves userInfos null. An empty array
        // yields an empty list.
        if (jsonParser.l() == JsonToken.START_ARRAY ) {
            List<RecommendFriend.PojoV2> value = new ArrayList();
            while (jsonParser.M() != JsonToken.END_ARRAY) {
                // Elements are appended in order, even when the element mapper returns null.
                RecommendFriend.PojoV2 tmp = COM_NICE_LIVE_DATA_ENUMERABLE_RECOMMENDFRIEND_POJOV2__JSONOBJECTMAPPER.parse(jsonParser);
                value.add(tmp);
            }
            instance.userInfos = value;
        } else {
            instance.userInfos = null;
        }
    }
  }

  @Override
  public void serialize(RecommendUserListPojoV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    List<RecommendFriend.PojoV2> userinfos = object.userInfos;
    // A null list writes no key. Null entries are skipped, so a list of three with one null is
    // written as two.
    if (userinfos != null) {
        jsonGenerator.l("userinfos");
    jsonGenerator.J();
    for (RecommendFriend.PojoV2 element : userinfos) {
      if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_RECOMMENDFRIEND_POJOV2__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
      }
    }
    
       jsonGenerator.f();
  }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
