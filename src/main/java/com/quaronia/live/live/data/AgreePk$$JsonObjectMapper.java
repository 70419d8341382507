package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps AgreePk; live_type_info is delegated to the LiveTypeInfo mapper.
 */
public final class AgreePk$$JsonObjectMapper extends JsonMapper<AgreePk> {
  public static final JsonMapper<LiveTypeInfo> COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public AgreePk parse(w22 jsonParser) throws IOException {
    AgreePk instance = new AgreePk();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Any value that isn't an object makes parse return null instead of an instance.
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
  public void parseField(AgreePk instance, String fieldName, w22 jsonParser) throws IOException {
    // Keys that match no branch are ignored.
    if ("begin_time".equals(fieldName)) {
      instance.beginTime = jsonParser.I();
    } else if ("game_type".equals(fieldName)) {
      instance.gameType = jsonParser.K(null);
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
    } else if ("use".equals(fieldName)) {
      instance.use = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(AgreePk object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Primitive fields are always written, even when 0. A missing key also leaves 0 on parse, so
    // absent and zero can't be told apart.
    jsonGenerator.E("begin_time", object.beginTime);
    if (object.gameType != null) {
      jsonGenerator.M("game_type", object.gameType);
    }
    if (object.linkPkId != null) {
      jsonGenerator.M("link_pk_id", object.linkPkId);
    }
    // Null object and string fields are left out, not written as null.
    if (object.liveTypeInfo != null) {
      jsonGenerator.l("live_type_info");
      // The key is written first, then the nested mapper writes a complete object because true is
      // passed.
      COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jsonGenerator, true);
    }
    if (object.nowpart != null) {
      jsonGenerator.M("nowpart", object.nowpart);
    }
    // The three remain times are always written, like begin_time.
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
    if (object.use != null) {
      jsonGenerator.M("use", object.use);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
