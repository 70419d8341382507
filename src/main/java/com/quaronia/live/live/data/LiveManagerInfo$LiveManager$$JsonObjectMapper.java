package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Only online and user_info are handled, so the cached user field is never read or written here.
 */
public final class LiveManagerInfo$LiveManager$$JsonObjectMapper extends JsonMapper<LiveManagerInfo.LiveManager> {
  public static final BooleanTypeConverter ONLINECONVERTER = new BooleanTypeConverter();
  public static final JsonMapper<User.Pojo> USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public LiveManagerInfo.LiveManager parse(w22 jp) throws IOException {
    LiveManagerInfo.LiveManager object = new LiveManagerInfo.LiveManager();

    if (jp.l() == null) {
      jp.M();
    }
    if (jp.l() != l32.START_OBJECT) {
      jp.N();
      return null;
    }
    while (jp.M() != l32.END_OBJECT) {
      String fieldName = jp.g();
      jp.M();
      parseField(object, fieldName, jp);
      jp.N();
    }
    return object;
  }

  @Override
  public void parseField(LiveManagerInfo.LiveManager object, String fieldName, w22 jp)
      throws IOException {
      // The JSON forms accepted for online are whatever ONLINECONVERTER parses, not only
      // true/false literals.
      if ("online".equals(fieldName)) {
            object.online=ONLINECONVERTER.parse(jp);
      } else if ("user_info".equals(fieldName)) {
            object.userInfo=USER_POJO__JSONOBJECTMAPPER.parse(jp);
      }
  }

  @Override
  public void serialize(LiveManagerInfo.LiveManager object, p22 jgen,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.K();
    }
    // online is always written through the converter, even when false. user_info is omitted when
    // null.
    ONLINECONVERTER.serialize(object.online, "online", true, jgen);
    if (object.userInfo != null) {
      jgen.l("user_info");
      USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jgen, true);
    }
    if (writeStartAndEnd) {
      jgen.g();
    }
  }
}
