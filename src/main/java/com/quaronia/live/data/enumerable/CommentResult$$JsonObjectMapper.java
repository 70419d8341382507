package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class CommentResult$$JsonObjectMapper extends JsonMapper<CommentResult> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public CommentResult parse(JsonParser jsonParser) throws IOException {
    CommentResult instance = new CommentResult();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not a JSON object returns null, so callers must handle a null result.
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
  public void parseField(CommentResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cid".equals(fieldName)) {
      instance.cid = jsonParser.I();
    } else {
      // Every key other than cid is handed to the BaseRespData mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CommentResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // cid is always written, 0 included, ahead of the parent's fields, which share this object
    // because writeStartAndEnd is false.
    jsonGenerator.E("cid", object.cid);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
