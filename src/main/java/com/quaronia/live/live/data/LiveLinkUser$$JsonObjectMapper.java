package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveLinkUser$$JsonObjectMapper extends JsonMapper<LiveLinkUser> {

  /**
   * Returns null when the value isn't a JSON object. Unknown keys are ignored and leave their
   * fields at defaults.
   */
  @Override
  public LiveLinkUser parse(w22 jp) throws IOException {
    LiveLinkUser object = new LiveLinkUser();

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
  public void parseField(LiveLinkUser object, String fieldName, w22 jp)
      throws IOException {
      if ("is_follow".equals(fieldName)) {
            object.isFollow=jp.B();
      } else if ("id".equals(fieldName)) {
            object.id=jp.I();
      } else if ("user_avatar".equals(fieldName)) {
            object.userAvatar=jp.K(null);
      } else if ("user_name".equals(fieldName)) {
            object.userName=jp.K(null);
      }
  }

  /**
   * id and is_follow are always written, so an unset id goes out as 0. A null name or avatar omits
   * its key.
   */
  @Override
  public void serialize(LiveLinkUser object, p22 jgen, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jgen.K();
    }
    jgen.e("is_follow", object.isFollow);
    jgen.E("id", object.id);
    if (object.userAvatar != null) {
      jgen.M("user_avatar", object.userAvatar);
    }
    if (object.userName != null) {
      jgen.M("user_name", object.userName);
    }
    if (writeStartAndEnd) {
      jgen.g();
    }
  }
}
