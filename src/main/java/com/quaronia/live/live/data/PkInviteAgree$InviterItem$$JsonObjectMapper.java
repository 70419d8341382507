package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class PkInviteAgree$InviterItem$$JsonObjectMapper extends JsonMapper<PkInviteAgree.InviterItem> {
  @Override
  public PkInviteAgree.InviterItem parse(w22 jsonParser) throws IOException {
    PkInviteAgree.InviterItem instance = new PkInviteAgree.InviterItem();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input, such as JSON null, returns null instead of an instance.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // A key that matches no branch in parseField is dropped.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(PkInviteAgree.InviterItem instance, String fieldName, w22 jsonParser) throws IOException {
    if ("game_type".equals(fieldName)) {
      instance.gameType = jsonParser.K(null);
    } else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = jsonParser.K(null);
    } else if ("live_id".equals(fieldName)) {
      // liveId and uid are longs; when their keys are absent they stay 0.
      instance.liveId = jsonParser.I();
    } else if ("pk_type".equals(fieldName)) {
      instance.pkType = jsonParser.K(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.I();
    }
  }

  @Override
  public void serialize(PkInviteAgree.InviterItem object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null strings are omitted, but live_id and uid are always written, so an absent id comes back
    // as 0 after a round trip.
    if (object.gameType != null) {
      jsonGenerator.M("game_type", object.gameType);
    }
    if (object.linkPkId != null) {
      jsonGenerator.M("link_pk_id", object.linkPkId);
    }
    jsonGenerator.E("live_id", object.liveId);
    if (object.pkType != null) {
      jsonGenerator.M("pk_type", object.pkType);
    }
    jsonGenerator.E("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
