package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class PkMultiBeInvited$$JsonObjectMapper extends JsonMapper<PkMultiBeInvited> {
  public static final JsonMapper<InviteInfo> COM_NICE_LIVE_LIVE_DATA_INVITEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(InviteInfo.class);

  @Override
  public PkMultiBeInvited parse(w22 jsonParser) throws IOException {
    PkMultiBeInvited instance = new PkMultiBeInvited();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input, such as JSON null, returns null instead of an instance.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Every key in the object is offered to parseField, one at a time.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(PkMultiBeInvited instance, String fieldName, w22 jsonParser) throws IOException {
    // A key that matches none of these branches is ignored.
    if ("expire_second".equals(fieldName)) {
      instance.expireSecond = jsonParser.G();
    } else if ("game_type".equals(fieldName)) {
      instance.gameType = jsonParser.K(null);
    } else if ("inviter_info".equals(fieldName)) {
      // inviterInfo ends up null when the nested value is not an object.
      instance.inviterInfo = COM_NICE_LIVE_LIVE_DATA_INVITEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("inviter_lid".equals(fieldName)) {
      instance.inviterLid = jsonParser.I();
    } else if ("inviter_uid".equals(fieldName)) {
      instance.inviterUid = jsonParser.I();
    } else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.K(null);
    } else if ("pk_type".equals(fieldName)) {
      instance.pkType = jsonParser.K(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.K(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.I();
    }
  }

  @Override
  public void serialize(PkMultiBeInvited object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Numbers are always written, so an expire_second that was absent comes back as 0. Null
    // strings and a null inviter_info are omitted.
    jsonGenerator.C("expire_second", object.expireSecond);
    if (object.gameType != null) {
      jsonGenerator.M("game_type", object.gameType);
    }
    if (object.inviterInfo != null) {
      jsonGenerator.l("inviter_info");
      COM_NICE_LIVE_LIVE_DATA_INVITEINFO__JSONOBJECTMAPPER.serialize(object.inviterInfo, jsonGenerator, true);
    }
    jsonGenerator.E("inviter_lid", object.inviterLid);
    jsonGenerator.E("inviter_uid", object.inviterUid);
    if (object.linkPkId != null) {
      jsonGenerator.M("link_pk_id", object.linkPkId);
    }
    if (object.pkType != null) {
      jsonGenerator.M("pk_type", object.pkType);
    }
    if (object.type != null) {
      jsonGenerator.M("type", object.type);
    }
    jsonGenerator.E("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
