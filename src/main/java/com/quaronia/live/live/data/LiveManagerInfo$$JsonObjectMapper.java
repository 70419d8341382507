package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveManagerInfo$$JsonObjectMapper extends JsonMapper<LiveManagerInfo> {
  public static final JsonMapper<LiveManagerInfo.LiveManager> LIVE_MANAGER__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveManagerInfo.LiveManager.class);

  /**
   * Returns null when the value isn't a JSON object. count and online_count are kept as the
   * strings received, with no numeric conversion.
   */
  @Override
  public LiveManagerInfo parse(w22 jp) throws IOException {
    LiveManagerInfo object = new LiveManagerInfo();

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
  public void parseField(LiveManagerInfo object, String fieldName, w22 jp)
      throws IOException {
      if ("count".equals(fieldName)) {
            object.count=jp.K(null);
      } else if ("help_url".equals(fieldName)) {
            object.helpUrl=jp.K(null);
      } else if ("list".equals(fieldName)) {
          // A JSON array becomes a new list, so [] gives an empty one. Any other value, null
          // included, sets managers to null.
          if (jp.l() == l32.START_ARRAY) {
            ArrayList<LiveManagerInfo.LiveManager> managers;
            for (managers = new ArrayList<LiveManagerInfo.LiveManager>(); jp.M() != l32.END_ARRAY;) {
                LiveManagerInfo.LiveManager item;
                item = LIVE_MANAGER__JSONOBJECTMAPPER.parse(jp);
                managers.add(item);
            }
            object.managers=managers;
          } else {
            object.managers=null;
          }      } else if ("online_count".equals(fieldName)) {
            object.onlineCount=jp.K(null);
      }
  }

  /**
   * Only the annotated fields are written. The cached user inside each manager is not part of the
   * output.
   */
  @Override
  public void serialize(LiveManagerInfo object, p22 jgen, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jgen.K();
    }
    if (object.count != null) {
      jgen.M("count", object.count);
    }
    if (object.helpUrl != null) {
      jgen.M("help_url", object.helpUrl);
    }
    // A null list omits the "list" key. Null entries are skipped, so the written array can be
    // shorter than the list.
    List<LiveManagerInfo.LiveManager> managerList = object.managers;
    if (managerList != null) {
      jgen.l("list");
      jgen.J();
      for (LiveManagerInfo.LiveManager manager : managerList) {
        if (manager != null) {
          LIVE_MANAGER__JSONOBJECTMAPPER.serialize(manager, jgen, true);
        }
      }
      jgen.f();
    }
    if (object.onlineCount != null) {
      jgen.M("online_count", object.onlineCount);
    }
    if (writeStartAndEnd) {
      jgen.g();
    }
  }
}
