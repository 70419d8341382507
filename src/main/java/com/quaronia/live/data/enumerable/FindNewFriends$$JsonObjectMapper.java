package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class FindNewFriends$$JsonObjectMapper extends JsonMapper<FindNewFriends> {
  /**
   * Both mappers are looked up once, when the class loads, and are shared by every call.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<FindNewFriends.ItemData> COM_NICE_LIVE_DATA_ENUMERABLE_FINDNEWFRIENDS_ITEMDATA__JSONOBJECTMAPPER
      = LoganSquare.mapperFor(FindNewFriends.ItemData.class);

  @Override
  public FindNewFriends parse(w22 jsonParser) throws IOException {
    FindNewFriends instance = new FindNewFriends();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Any value that is not an object yields null rather than an exception.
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
  public void parseField(FindNewFriends instance, String fieldName, w22 jsonParser)
      throws IOException {
    if ("list".equals(fieldName)) {
      // Any value that is not an array sets list to null instead of keeping an earlier value.
      if (jsonParser.l() == l32.START_ARRAY) {
        List<FindNewFriends.ItemData> collection1 = new ArrayList<FindNewFriends.ItemData>();
        while (jsonParser.M() != l32.END_ARRAY) {
          // A non-object element is added as null because ItemData's parse returns null for it.
          // Serialization skips null elements, so a round trip drops them.
          collection1.add(COM_NICE_LIVE_DATA_ENUMERABLE_FINDNEWFRIENDS_ITEMDATA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else {
      // Unrecognised keys go to the BaseRespData mapper, which owns the inherited fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FindNewFriends object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // A null list writes no key at all, so it parses back as null.
    List<FindNewFriends.ItemData> lsitList = object.list;
    if (lsitList != null) {
      jsonGenerator.l("list");
      jsonGenerator.J();

      for (FindNewFriends.ItemData element : lsitList) {
        if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_FINDNEWFRIENDS_ITEMDATA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.f();
    }

    // Passing false keeps the parent from writing its own start and end, so its fields go into
    // this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
