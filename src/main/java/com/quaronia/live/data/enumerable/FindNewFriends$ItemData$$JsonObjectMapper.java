package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps one entry. The JSON key user_info fills the field named user.
 */
public final class FindNewFriends$ItemData$$JsonObjectMapper extends JsonMapper<FindNewFriends.ItemData> {
  private static final JsonMapper<User.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER
      = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public FindNewFriends.ItemData parse(w22 jsonParser) throws IOException {
    FindNewFriends.ItemData instance = new FindNewFriends.ItemData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Returning null here is what puts null entries into FindNewFriends.list.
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
  public void parseField(FindNewFriends.ItemData instance, String fieldName, w22 jsonParser)
      throws IOException {
    // Unknown keys are ignored because this mapper has no parent mapper to hand them to.
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.K(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.K(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.K(null);
    } else if ("user_info".equals(fieldName)) {
      instance.user = COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(FindNewFriends.ItemData object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // Null fields are left out rather than written as JSON null, so a missing key and a null value
    // parse to the same null field.
    String desc = object.desc;
    if (desc != null) {
      jsonGenerator.M("desc", desc);
    }

    String type = object.type;
    if (type != null) {
      jsonGenerator.M("type", type);
    }

    String uid = object.uid;
    if (uid != null) {
      jsonGenerator.M("uid", uid);
    }

    User.Pojo userInfo = object.user;
    if (userInfo != null) {
      // The key is written here, and true lets the User.Pojo mapper open and close the nested
      // object itself.
      jsonGenerator.l("user_info");
      COM_NICE_LIVE_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(userInfo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
