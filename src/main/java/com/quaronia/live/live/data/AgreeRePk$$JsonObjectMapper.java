package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps AgreeRePk; live_type_info goes through the LiveTypeInfo mapper.
 */
public final class AgreeRePk$$JsonObjectMapper extends JsonMapper<AgreeRePk> {
  public static final JsonMapper<LiveTypeInfo> COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public AgreeRePk parse(w22 jsonParser) throws IOException {
    AgreeRePk instance = new AgreeRePk();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Any value that isn't an object makes parse return null.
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
  public void parseField(AgreeRePk instance, String fieldName, w22 jsonParser) throws IOException {
    // Keys not matched below are ignored.
    if ("game_type".equals(fieldName)) {
      instance.gameType = jsonParser.K(null);
    } else if ("invitee_lid".equals(fieldName)) {
      // The four ids are longs; a missing key leaves them at 0.
      instance.inviteeLid = jsonParser.I();
    } else if ("invitee_uid".equals(fieldName)) {
      instance.inviteeUid = jsonParser.I();
    } else if ("inviter_lid".equals(fieldName)) {
      instance.inviterLid = jsonParser.I();
    } else if ("inviter_uid".equals(fieldName)) {
      instance.inviterUid = jsonParser.I();
    } else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.K(null);
    } else if ("live_type_info".equals(fieldName)) {
      instance.liveTypeInfo = COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("nowpart".equals(fieldName)) {
      instance.nowpart = jsonParser.K(null);
    } else if ("part0_remain_time".equals(fieldName)) {
      instance.part0RemainTime = jsonParser.G();
    } else if ("part1_remain_time".equals(fieldName)) {
      instance.part1RemainTime = jsonParser.G();
    } else if ("part2_remain_time".equals(fieldName)) {
      instance.part2RemainTime = jsonParser.G();
    } else if ("pk_status".equals(fieldName)) {
      instance.pkStatus = jsonParser.K(null);
    } else if ("pk_type".equals(fieldName)) {
      instance.pkType = jsonParser.K(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(AgreeRePk object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.gameType != null) {
      jsonGenerator.M("game_type", object.gameType);
    }
    // All four ids are written even when 0. So output always carries them, whether or not the
    // parsed source did.
    jsonGenerator.E("invitee_lid", object.inviteeLid);
    jsonGenerator.E("invitee_uid", object.inviteeUid);
    jsonGenerator.E("inviter_lid", object.inviterLid);
    jsonGenerator.E("inviter_uid", object.inviterUid);
    if (object.linkPkId != null) {
      jsonGenerator.M("link_pk_id", object.linkPkId);
    }
    // A null liveTypeInfo leaves out the key; otherwise the nested mapper writes a full object
    // because true is passed.
    if (object.liveTypeInfo != null) {
      jsonGenerator.l("live_type_info");
      COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jsonGenerator, true);
    }
    if (object.nowpart != null) {
      jsonGenerator.M("nowpart", object.nowpart);
    }
    // The remain times are likewise always written.
    jsonGenerator.C("part0_remain_time", object.part0RemainTime);
    jsonGenerator.C("part1_remain_time", object.part1RemainTime);
    jsonGenerator.C("part2_remain_time", object.part2RemainTime);
    if (object.pkStatus != null) {
      jsonGenerator.M("pk_status", object.pkStatus);
    }
    if (object.pkType != null) {
      jsonGenerator.M("pk_type", object.pkType);
    }
    if (object.type != null) {
      jsonGenerator.M("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
