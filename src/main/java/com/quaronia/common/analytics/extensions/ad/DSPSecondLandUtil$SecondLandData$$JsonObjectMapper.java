package com.quaronia.common.analytics.extensions.ad;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class DSPSecondLandUtil$SecondLandData$$JsonObjectMapper extends JsonMapper<DSPSecondLandUtil.SecondLandData> {
  /**
   * The nested Data mapper is looked up once and reused for both parsing and serializing.
   */
  public static final JsonMapper<DSPSecondLandUtil.Data> COM_NICE_COMMON_ANALYTICS_EXTENSIONS_AD_DSPSECONDLANDUTIL_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(DSPSecondLandUtil.Data.class);

  @Override
  public DSPSecondLandUtil.SecondLandData parse(JsonParser jsonParser) throws IOException {
    DSPSecondLandUtil.SecondLandData instance = new DSPSecondLandUtil.SecondLandData();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not a JSON object yields null rather than an empty instance.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(DSPSecondLandUtil.SecondLandData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Delegates to the Data mapper, which returns null when "data" is not an object.
      instance.data = COM_NICE_COMMON_ANALYTICS_EXTENSIONS_AD_DSPSECONDLANDUTIL_DATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("ret".equals(fieldName)) {
      instance.result = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(DSPSecondLandUtil.SecondLandData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Null fields are omitted. "data" is written before "ret".
    if (object.data != null) {
      jsonGenerator.l("data");
      COM_NICE_COMMON_ANALYTICS_EXTENSIONS_AD_DSPSECONDLANDUTIL_DATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.result != null) {
      jsonGenerator.M("ret", object.result);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
