package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveLinkPk$$JsonObjectMapper extends JsonMapper<LiveLinkPk> {
  public static final JsonMapper<InviteInfo> INVITER_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(InviteInfo.class);
  public static final JsonMapper<Vitality> VITALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Vitality.class);
  public static final JsonMapper<LiveTypeInfo> LIVE_TYPE_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  /**
   * Returns null, not an empty object, when the value at the current position isn't a JSON object.
   * Keys that parseField doesn't match are left unassigned, so those fields keep their Java
   * defaults (null, 0, false).
   */
  @Override
  public LiveLinkPk parse(w22 jp) throws IOException {
    LiveLinkPk object = new LiveLinkPk();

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
  public void parseField(LiveLinkPk object, String fieldName, w22 jp) throws IOException {
      if ("end".equals(fieldName)) {
            object.end=jp.K(null);
      } else if ("expire_second".equals(fieldName)) {
            object.expireSecond=jp.G();
      } else if ("game_type".equals(fieldName)) {
            object.gameType=jp.K(null);
      } else if ("inviter_info".equals(fieldName)) {
            object.inviterInfo=INVITER_INFO__JSONOBJECTMAPPER.parse(jp);
      } else if ("inviter_lid".equals(fieldName)) {
            object.inviterLid=jp.I();
      } else if ("inviter_uid".equals(fieldName)) {
            object.inviterUid=jp.I();
      } else if ("is_show_pk_level".equals(fieldName)) {
            object.isShowPkLevel=jp.B();
      } else if ("link_pk_id".equals(fieldName)) {
            object.linkPkId=jp.K(null);
      } else if ("live_type_info".equals(fieldName)) {
            object.liveTypeInfo=LIVE_TYPE_INFO__JSONOBJECTMAPPER.parse(jp);
      } else if ("part1_remain_time".equals(fieldName)) {
            object.part1RemainTime=jp.G();
      } else if ("part1_time".equals(fieldName)) {
            object.part1Time=jp.G();
      } else if ("part2_remain_time".equals(fieldName)) {
            object.part2RemainTime=jp.G();
      } else if ("part2_time".equals(fieldName)) {
            object.part2Time=jp.G();
      } else if ("pk_type".equals(fieldName)) {
            object.pkType=jp.K(null);
      } else if ("reason".equals(fieldName)) {
            object.reason=jp.K(null);
      } else if ("result".equals(fieldName)) {
            object.result=jp.K(null);
      } else if ("type".equals(fieldName)) {
            object.type=jp.K(null);
      } else if ("uid".equals(fieldName)) {
            object.uid=jp.I();
      } else if ("use".equals(fieldName)) {
            object.use=jp.K(null);
      } else if ("vitality".equals(fieldName)) {
          // A JSON array becomes a new list, so [] gives an empty list. Any other value, null
          // included, sets vitality to null.
          if (jp.l() == l32.START_ARRAY) {
            ArrayList<Vitality> vitalities;
            for (vitalities = new ArrayList<Vitality>(); jp.M() != l32.END_ARRAY;) {
                Vitality item;
                item = VITALITY__JSONOBJECTMAPPER.parse(jp);
                vitalities.add(item);
            }
            object.vitality=vitalities;
          } else {
            object.vitality=null;
          }      }
  }

  /**
   * writeStartAndEnd decides whether this call opens and closes its own object. Nested objects are
   * written with true so each gets its own braces.
   */
  @Override
  public void serialize(LiveLinkPk object, p22 jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.K();
    }
    // Null strings and null nested objects are left out entirely.
    if (object.end != null) {
      jgen.M("end", object.end);
    }
    // Primitive fields are always written, so an unset expire_second goes out as 0 rather than
    // being absent.
    jgen.C("expire_second", object.expireSecond);
    if (object.gameType != null) {
      jgen.M("game_type", object.gameType);
    }
    if (object.inviterInfo != null) {
      jgen.l("inviter_info");
      INVITER_INFO__JSONOBJECTMAPPER.serialize(object.inviterInfo, jgen, true);
    }
    jgen.E("inviter_lid", object.inviterLid);
    jgen.E("inviter_uid", object.inviterUid);
    jgen.e("is_show_pk_level", object.isShowPkLevel);
    if (object.linkPkId != null) {
      jgen.M("link_pk_id", object.linkPkId);
    }
    if (object.liveTypeInfo != null) {
      jgen.l("live_type_info");
      LIVE_TYPE_INFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jgen, true);
    }
    jgen.C("part1_remain_time", object.part1RemainTime);
    jgen.C("part1_time", object.part1Time);
    jgen.C("part2_remain_time", object.part2RemainTime);
    jgen.C("part2_time", object.part2Time);
    if (object.pkType != null) {
      jgen.M("pk_type", object.pkType);
    }
    if (object.reason != null) {
      jgen.M("reason", object.reason);
    }
    if (object.result != null) {
      jgen.M("result", object.result);
    }
    if (object.type != null) {
      jgen.M("type", object.type);
    }
    jgen.E("uid", object.uid);
    if (object.use != null) {
      jgen.M("use", object.use);
    }
    List<Vitality> vitalityList = object.vitality;
    if (vitalityList != null) {
      jgen.l("vitality");
      jgen.J();
      for (Vitality vitalityItem : vitalityList) {
        // Null entries are dropped. A list of 3 with one null serializes as 2 items and parses
        // back with 2.
        if (vitalityItem != null) {
          VITALITY__JSONOBJECTMAPPER.serialize(vitalityItem, jgen, true);
        }
      }
      jgen.f();
    }
    if (writeStartAndEnd) {
      jgen.g();
    }
  }
}
