package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class PkInviteAgree$$JsonObjectMapper extends JsonMapper<PkInviteAgree> {
  /**
   * Covers fields inherited from BaseRespData, both for keys this class does not declare and when
   * writing.
   */
  public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * One InviterItem mapper serves both the invitee and inviter fields.
   */
  public static final JsonMapper<PkInviteAgree.InviterItem> COM_NICE_LIVE_LIVE_DATA_PKINVITEAGREE_INVITERITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PkInviteAgree.InviterItem.class);
  public static final JsonMapper<LiveTypeInfo> COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public PkInviteAgree parse(w22 jsonParser) throws IOException {
    PkInviteAgree instance = new PkInviteAgree();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Anything other than an object, such as a JSON null, yields null rather than an empty
    // instance.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Each key goes to parseField. An object with no keys gives an instance whose three fields
    // stay null.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(PkInviteAgree instance, String fieldName, w22 jsonParser) throws IOException {
    if ("invitee".equals(fieldName)) {
      instance.invitee = COM_NICE_LIVE_LIVE_DATA_PKINVITEAGREE_INVITERITEM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("inviter".equals(fieldName)) {
      instance.inviter = COM_NICE_LIVE_LIVE_DATA_PKINVITEAGREE_INVITERITEM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live_type_info".equals(fieldName)) {
      instance.liveTypeInfo = COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Keys not matched here fall through to the parent mapper, so base fields are read from the
      // same object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PkInviteAgree object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null members are left out rather than written as JSON null.
    if (object.invitee != null) {
      jsonGenerator.l("invitee");
      COM_NICE_LIVE_LIVE_DATA_PKINVITEAGREE_INVITERITEM__JSONOBJECTMAPPER.serialize(object.invitee, jsonGenerator, true);
    }
    if (object.inviter != null) {
      jsonGenerator.l("inviter");
      COM_NICE_LIVE_LIVE_DATA_PKINVITEAGREE_INVITERITEM__JSONOBJECTMAPPER.serialize(object.inviter, jsonGenerator, true);
    }
    if (object.liveTypeInfo != null) {
      jsonGenerator.l("live_type_info");
      COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jsonGenerator, true);
    }
    // Passing false keeps the parent from opening its own object, so base fields are written
    // inside this one, after the nested objects.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
