package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LivePkResultOld$$JsonObjectMapper extends JsonMapper<LivePkResultOld> {
  /**
   * Keys not handled below go to this mapper, so shared response keys fill the BaseRespData part
   * of the same instance.
   */
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<LivePkResultOld.PkInfo> pkInfoMapper = LoganSquare.mapperFor(LivePkResultOld.PkInfo.class);

  @Override
  public LivePkResultOld parse(JsonParser jsonParser) throws IOException {
    // A fresh instance per parse, so keys absent from the JSON keep their defaults rather than any
    // earlier values.
    LivePkResultOld instance = new LivePkResultOld();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Anything other than an object, such as a JSON null or an array, returns null instead of an
    // instance.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // One pass per key until END_OBJECT, and each key is handed to parseField. Key order in the
    // JSON does not matter.
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(LivePkResultOld instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("end".equals(fieldName)) {
      instance.end = jsonParser.K(null);
    } else if ("is_show_pk_level".equals(fieldName)) {
      instance.showPkLevel = jsonParser.B();
    } else if ("left_pk_level".equals(fieldName)) {
      instance.leftPkLevel = jsonParser.G();
    } else if ("part1_remain_time".equals(fieldName)) {
      instance.part1RemainTime = jsonParser.G();
    } else if ("part2_remain_time".equals(fieldName)) {
      instance.part2RemainTime = jsonParser.G();
    } else if ("pk_info".equals(fieldName)) {
      instance.pkInfo = pkInfoMapper.parse(jsonParser);
    } else if ("result".equals(fieldName)) {
      instance.result = jsonParser.K(null);
    } else if ("right_pk_level".equals(fieldName)) {
      instance.rightPkLevel = jsonParser.G();
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LivePkResultOld object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when another mapper calls this one. No braces are then written,
    // and these fields join the caller's object.
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Strings and pkInfo are left out when null. The ints and the boolean are always written, so a
    // missing key and a sent 0 both come back as 0.
    if (object.end != null) {
      jsonGenerator.M("end", object.end);
    }
    jsonGenerator.e("is_show_pk_level", object.showPkLevel);
    jsonGenerator.C("left_pk_level", object.leftPkLevel);
    jsonGenerator.C("part1_remain_time", object.part1RemainTime);
    jsonGenerator.C("part2_remain_time", object.part2RemainTime);
    if (object.pkInfo != null) {
      jsonGenerator.l("pk_info");
      // true wraps the vitality fields in their own braces under "pk_info".
      pkInfoMapper.serialize(object.pkInfo, jsonGenerator, true);
    }
    if (object.result != null) {
      jsonGenerator.M("result", object.result);
    }
    jsonGenerator.C("right_pk_level", object.rightPkLevel);

    // Base fields are written with false so they join this object instead of opening a second one.
    LivePkResultOld$$JsonObjectMapper.baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
